/*
 * Tests the bottom bar tabs of the match screen, using the helpers from MatchScreenTest to open
 * it, switch tabs, read text and pull to refresh. Stats shows one web page per tab, and the
 * playing XI has a list per team with an ad row first. A Test match shows its squad as foldable
 * innings headings, and odds are split by batting team. Each pull must rebuild a list without
 * doubling it, and failed or empty answers must show the no-internet toast or the no-data layout.
 * The helpers read rows by adapter position, so only rows already laid out can be read.
 */
package com.ixleren;

import static com.ixleren.MatchScreenTest.open;
import static com.ixleren.MatchScreenTest.pull;
import static com.ixleren.MatchScreenTest.tab;
import static com.ixleren.MatchScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ixleren.Activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.fixtures.ui.MatchDetailsFragment;
import app.fixtures.ui.MatchSquadFragment;
import app.fixtures.ui.WebViewFragment;
import app.matches.ui.FragmentTabsAdapter;
import app.matches.ui.PlayerScoreAdapter;
import app.models.match.SquadResponse;

/** The match screen's stats, playing XI, Test squad and odds tabs against the stand-in server. */
public class MatchTabsTest extends AppTest {

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, and this then
     * throws a NullPointerException.
     */
    static View row(HomeActivity activity, int recycler, int position) {
        RecyclerView list = activity.findViewById(R.id.main_container).findViewById(recycler);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String tabTitle(HomeActivity activity, int tabs, int index) {
        return ((TabLayout) activity.findViewById(tabs)).getTabAt(index).getText().toString();
    }

    @Test
    public void statsTabShowsHeaderAndOneWebPagePerTab() throws Exception {
        HomeActivity activity = open("101", "India vs Australia", "Live", "T20");
        tab(activity, R.id.navigation_stats);
        // The stats fragment builds its pager after the REST answer, so both the view and its
        // adapter are checked before use.
        waitFor("the stats pages", () -> activity.findViewById(R.id.viewPager) != null
                && ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter() != null);
        ViewPager pages = activity.findViewById(R.id.viewPager);
        assertEquals("Match Stats", text(activity, R.id.matchDetail));
        // Three tabs, each a web page with its own HTML.
        assertEquals(3, ((TabLayout) activity.findViewById(R.id.sliding_tabs)).getTabCount());
        assertEquals("Pitch Report", tabTitle(activity, R.id.sliding_tabs, 2));
        ((TabLayout) activity.findViewById(R.id.sliding_tabs)).getTabAt(2).select();
        // A page's web view exists only once its fragment has built its view, after the tab is
        // selected.
        waitFor("the third page", () -> ((WebViewFragment) ((FragmentTabsAdapter) pages.getAdapter()).getItem(2)).webView != null);
        WebViewFragment third = (WebViewFragment) ((FragmentTabsAdapter) pages.getAdapter()).getItem(2);
        // The HTML is loaded through loadDataWithBaseURL, and the shadow keeps the last data
        // passed in.
        assertEquals("<html><body><p>Flat deck, short boundaries; dew expected later.</p></body></html>",
                shadowOf(third.webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void playingXiListsBothTeamsWithBannersAndReloadsOnPull() throws Exception {
        // A Result match opens straight on the playing XI, with one tab per team.
        HomeActivity activity = open("101", "India vs Australia", "Result", "T20");
        waitFor("both teams", () -> ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabCount() == 2);
        // Each tab title ends in a trailing space after the role.
        assertEquals("Jasprit Bumrah (Bowler) ", tabTitle(activity, R.id.tabLayout, 0));
        assertEquals("Mitchell Marsh (All-rounder) ", tabTitle(activity, R.id.tabLayout, 1));
        // Position 0 of a team list is an ad row, so the players start at position 1.
        assertTrue(((ViewGroup) row(activity, R.id.recyclerTeamA, 0)).getChildAt(0) instanceof AdView);
        View rohit = row(activity, R.id.recyclerTeamA, 1);
        assertEquals("Rohit Sharma", text(rohit, R.id.txtPlayerName));
        assertEquals("c Head b Starc", text(rohit, R.id.outBy));
        assertEquals("38", text(rohit, R.id.txtPlayerBalls));
        assertEquals("3", text(rohit, R.id.txtPlayerSix));
        assertEquals("168.4", text(rohit, R.id.txtPlayerSR));
        View bumrah = row(activity, R.id.recyclerTeamA, 3);
        // This player has no out line, so that view is hidden, and the strike rate shows as
        // "0.00".
        assertEquals("0.00", text(bumrah, R.id.txtPlayerSR));
        assertEquals(View.GONE, bumrah.findViewById(R.id.outBy).getVisibility());
        assertEquals("Travis Head*", text(row(activity, R.id.recyclerTeamB, 1), R.id.txtPlayerName));
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());

        RecyclerView teamA = activity.findViewById(R.id.recyclerTeamA);
        RecyclerView.Adapter<?> before = teamA.getAdapter();
        // A pull installs a new adapter, and the wait checks for a different instance. A count of
        // 4 again shows the reload replaced the rows rather than adding to them.
        pull(activity.findViewById(R.id.swipeRefreshLayout));
        waitFor("the reloaded list", () -> teamA.getAdapter() != before);
        assertEquals(4, teamA.getAdapter().getItemCount());
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout)).isRefreshing());

        // A row shown again for a player without a photo loses the earlier player's photo.
        ImageView photo = row(activity, R.id.recyclerTeamA, 1).findViewById(R.id.img_player);
        Bitmap placeholder = ((BitmapDrawable) activity.getDrawable(R.mipmap.ic_launcher)).getBitmap();
        // The test first waits until the loaded photo differs from the launcher icon, so the reset
        // below can be seen.
        waitFor("Rohit's photo", () -> !((BitmapDrawable) photo.getDrawable()).getBitmap().sameAs(placeholder));
        PlayerScoreAdapter adapter = (PlayerScoreAdapter) teamA.getAdapter();
        // A player with an empty image is bound into the same row view that showed the previous
        // player's photo.
        adapter.items.set(1, new Gson().fromJson("{\"name\":\"Shubman Gill\",\"image\":\"\"}", SquadResponse.SquadPlayer.class));
        adapter.bindViewHolder(teamA.findViewHolderForAdapterPosition(1), 1);
        assertEquals("Shubman Gill", text(row(activity, R.id.recyclerTeamA, 1), R.id.txtPlayerName));
        // Binding must put the placeholder back, or the row would keep the previous player's
        // photo.
        assertTrue(((BitmapDrawable) photo.getDrawable()).getBitmap().sameAs(placeholder));
    }

    static List<String> squadLines(ViewGroup squad) {
        // Headings are written as "# " plus their text. Player rows get " (folded)" when hidden,
        // so a fold shows up in a plain list compare.
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < squad.getChildCount(); i++) {
            View item = squad.getChildAt(i);
            lines.add(item.findViewById(R.id.txtHeading) != null ? "# " + text(item, R.id.txtHeading)
                    : text(item, R.id.txtPlayerName) + (item.getVisibility() == View.VISIBLE ? "" : " (folded)"));
        }
        return lines;
    }

    static boolean arrowIs(View heading, int drawable) {
        // Compares drawable constant states, so the arrow's resource is checked without comparing
        // bitmaps.
        return ((ImageView) heading.findViewById(R.id.imgToggle)).getDrawable().getConstantState()
                .equals(heading.getContext().getDrawable(drawable).getConstantState());
    }

    @Test
    public void testSquadHeadingsFoldTheirRowsAndPullRebuildsWithoutDoubling() throws Exception {
        // A Test match opens on the live line, so the playing XI tab is chosen here and shows the
        // squad.
        HomeActivity activity = open("102", "New Zealand vs England, 1st Test", "Live", "Test");
        tab(activity, R.id.navigation_playing11);
        // 13 children in all, headings and player rows together.
        waitFor("the squad", () -> activity.findViewById(R.id.expandableView) != null
                && ((ViewGroup) activity.findViewById(R.id.expandableView)).getChildCount() == 13);
        ViewGroup squad = activity.findViewById(R.id.expandableView);
        List<String> lines = squadLines(squad);
        // Each innings heading is followed by its own players, in the listed order.
        int teamA1 = lines.indexOf("# Team A - Innings 1");
        assertEquals(List.of("Joe Root", "Zak Crawley"), lines.subList(teamA1 + 1, teamA1 + 3));
        int teamB2 = lines.indexOf("# Team B - Innings 2");
        assertEquals(List.of("Daryl Mitchell", "Kane Williamson*", "Tom Latham"), lines.subList(teamB2 + 1, teamB2 + 4));

        View heading = squad.getChildAt(teamB2);
        // An unfolded heading shows the expand-more arrow, and a click switches it to expand-less
        // while hiding its rows.
        assertTrue(arrowIs(heading, R.drawable.ic_expand_more));
        heading.performClick();
        assertEquals("Daryl Mitchell (folded)", squadLines(squad).get(teamB2 + 1));
        assertTrue(arrowIs(heading, R.drawable.ic_expand_less));
        heading.performClick();
        assertEquals("Daryl Mitchell", squadLines(squad).get(teamB2 + 1));
        assertTrue(arrowIs(heading, R.drawable.ic_expand_more));

        // The heading is left folded before the pull, so the rebuilt list must come back unfolded
        // and must not hold 26 children.
        heading.performClick();
        pull(activity.findViewById(R.id.swipeRefreshLayout));
        waitFor("the rebuilt squad, unfolded and not doubled", () -> squadLines(squad).equals(lines));
    }

    @Test
    public void oddsSplitByBattingTeamWithTimeAndTeamRunsAndReloadOnPull() throws Exception {
        HomeActivity activity = open("101", "India vs Australia", "Live", "T20");
        tab(activity, R.id.navigation_odds);
        waitFor("the odds tabs", () -> activity.findViewById(R.id.tabLayout) != null
                && ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabCount() == 2);
        // One tab per batting team, India first.
        assertEquals("India", tabTitle(activity, R.id.tabLayout, 0));
        assertEquals("Australia", tabTitle(activity, R.id.tabLayout, 1));
        ViewGroup pager = activity.findViewById(R.id.pager);
        RecyclerView india = pager.getChildAt(0).findViewById(R.id.recyclerTeamA);
        RecyclerView australia = pager.getChildAt(1).findViewById(R.id.recyclerTeamA);
        // Three rows: the ad row, then two odds entries.
        assertEquals(3, india.getAdapter().getItemCount());
        assertTrue(((ViewGroup) india.findViewHolderForAdapterPosition(0).itemView).getChildAt(0) instanceof AdView);
        View first = india.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("52", text(first, R.id.SessionA));
        assertEquals("57", text(first, R.id.MrateB));
        assertEquals("6.0", text(first, R.id.oversions));
        assertEquals("58/0", text(first, R.id.Score));
        // The time keeps a leading space, and team runs show only on rows that carry them.
        assertEquals(" 19:25", text(first, R.id.time));
        assertEquals("Team Runs : 176", text(first, R.id.teamrun));
        assertEquals(View.GONE, india.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.teamrun).getVisibility());
        assertEquals("98/3", text(australia.findViewHolderForAdapterPosition(2).itemView, R.id.Score));
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertEquals(1, ((ViewPager) pager).getCurrentItem());

        RecyclerView.Adapter<?> before = india.getAdapter();
        pull(activity.findViewById(R.id.swipeRefreshLayout));
        // The reload installs a new adapter with the same three rows.
        waitFor("the reloaded odds", () -> india.getAdapter() != before);
        assertEquals(3, india.getAdapter().getItemCount());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the pull fails at once, with no call made. The spinner stops and
        // the toast shows without any wait.
        shadowOf(cm).setActiveNetworkInfo(null);
        pull(activity.findViewById(R.id.swipeRefreshLayout));
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedCallsShowTheNoInternetMessage() throws Exception {
        // The server is stopped before the screen opens, so every call fails.
        stopBackend();
        HomeActivity activity = open("101", "India vs Australia", "Result", "Test");
        String noInternet = activity.getString(R.string.no_internet);
        // 0 stands for the first load on opening, which makes no tab click. Each step after that
        // must add exactly one toast.
        int[] tabs = {0, R.id.navigation_stats, R.id.navigation_odds, R.id.navigation_playing11};
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] != 0) {
                tab(activity, tabs[i]);
            }
            // Copied into a final local for the lambda below, because the loop index changes.
            int shown = i + 1;
            waitFor("toast " + shown, () -> ShadowToast.shownToastCount() == shown);
            assertEquals(noInternet, ShadowToast.getTextOfLatestToast());
            SwipeRefreshLayout spinner = activity.findViewById(R.id.swipeRefreshLayout);
            assertTrue(spinner == null || !spinner.isRefreshing());
        }
        // The squad's call fails only after the user has gone on to the odds tab.
        tab(activity, R.id.navigation_stats);
        tab(activity, R.id.navigation_playing11);
        // Runs the pending switch, so findFragmentById returns the squad fragment and not the one
        // before it.
        activity.getSupportFragmentManager().executePendingTransactions();
        MatchSquadFragment squad = (MatchSquadFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The user leaves the squad before its call fails, and the spinner of the squad that was
        // left must still stop.
        tab(activity, R.id.navigation_odds);
        activity.getSupportFragmentManager().executePendingTransactions();
        waitFor("the left squad's spinner stopped", () -> !squad.refreshLayout.isRefreshing());
    }

    @Test
    public void emptyAnswersShowTheNoDataLayouts() throws Exception {
        // Match 999 has no data on the server, so the players answer is empty.
        HomeActivity activity = open("999", "Unknown match", "Result", "T20");
        waitFor("no players", () -> activity.findViewById(R.id.noDataLy).getVisibility() == View.VISIBLE);
        // The no-data layout replaces the list, and the refresh layout is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.swipeRefreshLayout).getVisibility());
        tab(activity, R.id.navigation_odds);
        // The odds tab shows the match details fragment, and its no-data layout appears once its
        // empty answer comes back.
        waitFor("no odds", () -> activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof MatchDetailsFragment
                && activity.findViewById(R.id.noDataLy).getVisibility() == View.VISIBLE);
    }
}

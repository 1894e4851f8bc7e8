/*
 * Tests the match screen, HomeActivity, which is opened with extras for match id, title, status
 * and format. The static helpers build the screen, read text views, press bottom bar items,
 * trigger a pull-to-refresh and count list rows, and the other tab tests share them. The tests
 * check that a live match opens on the live line and a finished one on the playing XI. They cover
 * the bottom bar, share, info and back, and the board filled from REST and then updated by socket
 * pushes filtered by match id. They also check the push listeners added and removed over the
 * screen's lifecycle.
 */
package com.ixleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixleren.Activity.HomeActivity;
import com.ixleren.utility.CricPro;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import app.fixtures.ui.AdHostFragment;
import app.fixtures.ui.MatchStatsFragment;
import app.fixtures.ui.PlayingXiFragment;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import stub.launcher.AppLauncher;

/** The match screen (HomeActivity) and its live line (AdHostFragment) against the stand-in server. */
public class MatchScreenTest extends AppTest {

    /**
     * Returns the activity after a full setup, with the screen created, started and resumed.
     */
    static HomeActivity open(String id, String title, String type, String format) {
        return screen(id, title, type, format).get();
    }

    /**
     * Builds the same intent the home tab's card click sends, using these four extra keys. It
     * returns the controller, so a test can drive pause, stop and destroy itself.
     */
    static ActivityController<HomeActivity> screen(String id, String title, String type, String format) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("MatchId", id)
                .putExtra("Match", title).putExtra("MatchType", type).putExtra("MatchT", format);
        return Robolectric.buildActivity(HomeActivity.class, intent).setup();
    }

    /**
     * Throws a ClassCastException if the id is not a TextView, and a NullPointerException if it is
     * missing from the view tree.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // Searches the whole window, so ids inside fragments and the toolbar are found too.
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Clicks the item's view inside the bottom bar, as a user tap would, rather than only changing
     * the selected item.
     */
    static void tab(Activity activity, int item) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).findViewById(item).performClick();
    }

    /** A pull ends in the layout's refresh listener; Robolectric draws no spinner animation to get there. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        // The listener is read from SwipeRefreshLayout's private field, so the test depends on the
        // library's field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is turned on first, so a test can then check that the screen's own code
        // turned it off again.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    static int rows(Activity activity, int recycler) {
        // Looks only inside the main container, so it sees the list of the fragment shown now. It
        // gives 0 while that list or its adapter does not exist yet, which lets waitFor poll it
        // during a fragment switch.
        RecyclerView list = activity.findViewById(R.id.main_container).findViewById(recycler);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void cardOpensLiveMatchWithTitleMenuFooterAndBackArrow() throws Exception {
        Activity start = AppLauncher.launch().get();
        ViewPager cards = start.findViewById(R.id.viewPager);
        waitFor("match cards", () -> cards.getAdapter().getCount() == 5);
        // The first card is the live 101 match; its click starts the match screen, which is then
        // built from that exact intent.
        cards.getChildAt(0).findViewById(R.id.card_view).performClick();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();

        assertEquals("India vs Australia, 2nd T20I", text(activity, R.id.title));
        // A live match opens on the fragment tagged for the live line.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("LivelineFragment") instanceof AdHostFragment);
        waitFor("the live line", () -> text(activity, R.id.teama).equals("Australia"));
        // The footer uses the settings the home tab saved; its click opens the promo address saved
        // there.
        View footer = activity.findViewById(R.id.adCustomeFooter);
        assertEquals(View.VISIBLE, footer.getVisibility());
        footer.performClick();
        assertEquals("https://example.com/promo", shadowOf(activity).getNextStartedActivity().getDataString());

        // Share wraps an ACTION_SEND intent in a chooser, and the text is checked inside the
        // wrapped intent.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("\nGet live cricket score faster than tv.\n\nhttps://play.google.com/store/apps/details?id=com.ixleren",
                send.getStringExtra(Intent.EXTRA_TEXT));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_info));
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Disclaimer", text(info.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
        // The dialog closes on its positive button, and the looper has to run before isShowing
        // turns false.
        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(info.isShowing());

        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's navigation arrow is an ImageButton among its children; clicking it must
        // finish the screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherMatchOpensOnPlayingXiAndBottomBarSwitchesTabsBackAndForth() throws Exception {
        // A Result match has no live line item in the bottom bar and opens on the playing XI.
        HomeActivity activity = open("101", "India vs Australia", "Result", "T20");
        BottomNavigationView bar = activity.findViewById(R.id.bottom_navigation);
        assertNull(bar.getMenu().findItem(R.id.navigation_home));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof PlayingXiFragment);
        // Four rows for team A is one ad row followed by three players, the same list the playing
        // XI tab test reads.
        waitFor("team A rows", () -> rows(activity, R.id.recyclerTeamA) == 4);

        tab(activity, R.id.navigation_odds);
        // The odds tab reuses the recyclerTeamA id, with three rows there.
        waitFor("odds rows", () -> rows(activity, R.id.recyclerTeamA) == 3);
        tab(activity, R.id.navigation_playing11);
        waitFor("team A rows again", () -> rows(activity, R.id.recyclerTeamA) == 4);
        // After going back to the playing XI, the pager still holds two team pages, so the return
        // does not add pages.
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.pager)).getChildCount());

        // The stats tab is opened twice, so a repeat visit must also set up its fragment and
        // pages. Two attached pages fits ViewPager's default of keeping one page on each side of
        // the current one.
        for (int visit = 0; visit < 2; visit++) {
            tab(activity, R.id.navigation_stats);
            waitFor("stats pages", () -> activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof MatchStatsFragment
                    && ((ViewPager) activity.findViewById(R.id.viewPager)).getChildCount() == 2);
            tab(activity, R.id.navigation_odds);
        }
    }

    @Test
    public void liveLineFillsBoardFromRestAndFollowsPushesForThisMatchOnly() throws Exception {
        // Live 101 T20 match; every value below comes from the server's REST answer for this
        // match.
        HomeActivity activity = open("101", "India vs Australia, 2nd T20I", "Live", "T20");
        waitFor("the live line", () -> text(activity, R.id.teama).equals("Australia"));
        assertEquals("India", text(activity, R.id.teamb));
        assertEquals("98/3", text(activity, R.id.score));
        assertEquals("186/5", text(activity, R.id.scoreb));
        // The target line is computed from the scores: team B's 186 plus 1 is 187, minus 98 gives
        // 89 runs. Overs of 11.4 are 70 balls, so 120 minus 70 leaves 50 balls.
        assertEquals("Australia needs 89 runs in 50 balls to win", text(activity, R.id.target));
        assertEquals("11.4 Overs", text(activity, R.id.overs));
        assertEquals("Bumrah to Head, FOUR! driven through the covers", text(activity, R.id.textView99));
        assertEquals("Travis Head", text(activity, R.id.strikerbatsman));
        assertEquals("Glenn Maxwell", text(activity, R.id.batsman));
        assertEquals("6", text(activity, R.id.striker4s));
        assertEquals("2", text(activity, R.id.strikerSix));
        assertEquals("Current Run Rate 8.40", text(activity, R.id.ccRR));
        assertEquals("R.R.R : 10.68", text(activity, R.id.RRR));
        // The last balls are shown in their own views, and the third is a wicket written as "w".
        assertEquals("w", text(activity, R.id.textThirdballScore));
        assertEquals("Jasprit Bumrah 2.4-0-18-1", text(activity, R.id.bowlerstatus));
        assertEquals("62", text(activity, R.id.rateA));
        assertEquals("172", text(activity, R.id.session));
        assertEquals("Australia need 89 runs in 50 balls", text(activity, R.id.summary));
        // Both of these are hidden for a T20 match, and add content is empty in the REST answer.
        assertEquals(View.GONE, activity.findViewById(R.id.llTest).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.addContent).getVisibility());

        // The speaker click turns on speech, so the pushed ball below is spoken.
        activity.findViewById(R.id.Speaker).performClick();
        waitFor("the push subscription", () -> CricPro.getInstance().socket.hasListeners("broadcastScore"));
        // A push for match 102 goes first. The screen for 101 must ignore it, and must neither
        // show nor speak its "6".
        postScore("{\"matchId\":102,\"commentary\":\"6\",\"scoreA\":\"1/1\"}");
        postScore("{\"matchId\":101,\"commentary\":\"4\",\"scoreA\":\"102/3\",\"overs\":\"11.5\",\"lastSixBalls\":\"4-W-0-0-4-4\"}");
        waitFor("the pushed ball", () -> text(activity, R.id.textView99).equals("4"));
        // A push updates only the fields it carries: team A's score and the overs change, while
        // team B's 186/5 stays from REST.
        assertEquals("102/3", text(activity, R.id.score));
        assertEquals("186/5", text(activity, R.id.scoreb));
        assertEquals("11.5 Overs", text(activity, R.id.overs));
        // "4-W-0-0-4-4" is split on the dashes, and its last entry fills the sixth ball.
        assertEquals("4", text(activity, R.id.textSixthballScore));
        AdHostFragment live = (AdHostFragment) activity.getSupportFragmentManager().findFragmentByTag("LivelineFragment");
        List<String> spoken = shadowOf(live.speech).getSpokenTextList();
        // A commentary of "4" is spoken as "4 run", and nothing was spoken for the other match's
        // push.
        assertEquals("4 run", spoken.get(spoken.size() - 1));
        assertFalse(spoken.contains("6 run"));
    }

    @Test
    public void liveLineRulesForTargetRatesStrikeRatesTestMatchAndAddContent() throws Exception {
        // A live Test match shows the Test odds block instead of the one-day block, with its own
        // rates and a draw rate.
        HomeActivity activity = open("102", "New Zealand vs England, 1st Test", "Live", "Test");
        waitFor("the Test live line", () -> text(activity, R.id.teama).equals("England"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llTest).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llODI).getVisibility());
        assertEquals("New Zealand", text(activity, R.id.TestTeamB));
        assertEquals("310", text(activity, R.id.TestTeamBRate1));
        assertEquals("190", text(activity, R.id.drawRateB));
        // With no total balls in the REST answer there is no target to compute, so the target line
        // is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.target).getVisibility()); // total balls ""

        waitFor("the push subscription", () -> CricPro.getInstance().socket.hasListeners("broadcastScore"));
        // Shared fields of the next two pushes, which switch the screen to T20 rules. Team A is
        // chasing team B's 180 over 120 balls.
        String push = "{\"matchId\":102,\"matchType\":\"T20\",\"teamA\":\"England\",\"scoreA\":\"150/4\",\"scoreB\":\"180/6\","
                + "\"overs\":\"15.3\",\"totalBalls\":\"120\",\"batsmenRunsBalls\":\"12,34|10,25\",";
        // The first push gives both a current and a required rate; the second drops the required
        // one.
        postScore(push + "\"runRates\":\"C.RR: 9.68 R.RR: 11.0|x\",\"commentary\":\"1\"}");
        postScore(push + "\"runRates\":\"C.RR: 9.70|x\",\"commentary\":\"2\"}");
        waitFor("the second push", () -> text(activity, R.id.textView99).equals("2"));
        assertEquals(View.GONE, activity.findViewById(R.id.llTest).getVisibility());
        // Target after 15.3 overs: 180 plus 1 is 181, minus 150 gives 31 runs. 15.3 overs are 93
        // balls, so 120 minus 93 leaves 27.
        assertEquals("England needs 31 runs in 27 balls to win", text(activity, R.id.target));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.target).getVisibility());
        // In "12,34|10,25" runs come before the bar and balls after, and the second entry is the
        // striker, with 34 runs from 25 balls.
        assertEquals("34", text(activity, R.id.strikerruns));
        assertEquals("25", text(activity, R.id.strikerballs));
        assertEquals("12", text(activity, R.id.nonstrikerruns));
        // Striker 34 times 100 divided by 25 gives 136.0; the non-striker's 12 times 100 divided
        // by 10 gives 120.0.
        assertEquals("136.0", text(activity, R.id.srStriker));
        assertEquals("120.0", text(activity, R.id.srOther));
        assertEquals("Current Run Rate 9.70", text(activity, R.id.ccRR));
        // The second push gave no R.RR, so the required rate shows 0.0 rather than keeping the
        // 11.0 from the first push.
        assertEquals("R.R.R : 0.0", text(activity, R.id.RRR));

        // A total of "0" balls hides both the target and the required rate.
        postScore("{\"matchId\":102,\"totalBalls\":\"0\",\"addContent\":\"Day 5 starts 10:30\",\"commentary\":\"3\"}");
        waitFor("the third push", () -> text(activity, R.id.textView99).equals("3"));
        assertEquals(View.GONE, activity.findViewById(R.id.target).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.RRR).getVisibility());
        // Only one balls value is given, so it goes to the non-striker, while the second runs
        // value, 12, is the striker's.
        postScore("{\"matchId\":102,\"batsmenRunsBalls\":\"35,12|26\",\"commentary\":\"4\"}");
        waitFor("balls for one batsman only", () -> text(activity, R.id.textView99).equals("4"));
        assertEquals("26", text(activity, R.id.nonstrikerballs));
        assertEquals("12", text(activity, R.id.strikerruns));
        // A single batsman's runs and balls fill the non-striker's views.
        postScore("{\"matchId\":102,\"batsmenRunsBalls\":\"40|31\",\"commentary\":\"5\"}");
        waitFor("one batsman listed", () -> text(activity, R.id.textView99).equals("5"));
        assertEquals("40", text(activity, R.id.nonstrikerruns));
        assertEquals("31", text(activity, R.id.nonstrikerballs));
        // The push listener is called from a thread other than the main one, as the socket's own
        // thread would call it. The screen must still bring the update onto the UI.
        Thread socketThread = new Thread(() -> {
            for (Emitter.Listener l : CricPro.getInstance().socket.listeners("broadcastScore")) {
                // This push carries team A's image but not team B's, and must still fill the
                // board.
                l.call("{\"matchId\":102,\"matchType\":\"Test\",\"commentary\":\"6\",\"teamAImage\":\"eng.png\","
                        + "\"batsmen\":\"Tom Latham|Daryl Mitchell\",\"batsmenRunsBalls\":\"40,22|91,48\",\"summary\":\"Stumps\"}");
            }
        });
        socketThread.start();
        socketThread.join();
        waitFor("a push without team B's image", () -> text(activity, R.id.summary).equals("Stumps"));
        assertEquals("Tom Latham", text(activity, R.id.strikerbatsman));
        // The add content sent in the third push shows only after the pull's REST reload, and the
        // reload must also stop the spinner.
        pull(activity.findViewById(R.id.swipeRefreshLayout));
        waitFor("the add content after a pull", () -> text(activity, R.id.addContent).equals("Day 5 starts 10:30"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.addContent).getVisibility());
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
    }

    /** Resuming keeps one push subscription, and destroying the screen leaves the shared socket. */
    @Test
    public void liveLineSubscribesOnceAndLeavesTheSocketWhenDestroyed() throws Exception {
        // Uses the controller so the test can drive pause, resume and teardown itself.
        ActivityController<HomeActivity> screen = screen("101", "India vs Australia", "Live", "T20");
        AdHostFragment live = (AdHostFragment) screen.get().getSupportFragmentManager().findFragmentByTag("LivelineFragment");
        Socket socket = CricPro.getInstance().socket;
        waitFor("the push subscription", () -> socket.hasListeners("broadcastScore"));
        // A pause and resume must leave exactly one push listener, the fragment's own.
        screen.pause().resume();
        assertEquals(List.of(live.broadcastScoreListener), socket.listeners("broadcastScore"));
        screen.pause().stop().destroy();
        // After teardown, none of the four events the live line listens to may keep a listener on
        // the shared socket.
        for (String event : new String[]{"broadcastScore", "CONNECTION_ESTABLISHED", "disconnect", "connect_error"}) {
            assertEquals(event, List.of(), socket.listeners(event));
        }
    }
}

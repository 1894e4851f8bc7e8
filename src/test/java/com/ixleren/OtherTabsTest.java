/*
 * Robolectric tests that launch the app, switch the bottom bar to the upcoming or results tab, and
 * check the rows those tabs show, the result pages they request and the intent a row click starts.
 * A static handler on the HTTP client's logger records each GET path into a shared list. openTab
 * waits for the home cards and clears that list before clicking, so assertions count only requests
 * made after the tab switch. Pulls and bottom swipes are played by turning a spinner on and
 * calling the layout's stored listener directly. The offline test clears the active network before
 * launch and expects the list to stay empty.
 */
package com.ixleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.ixleren.Activity.HomeActivity;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import app.fixtures.ui.MatchResultFragment;
import app.matches.ui.MatchResultAdapter;
import app.scores.model.MatchListResponse;
import stub.launcher.AppLauncher;

/** The upcoming and results tabs, reached from the bottom bar, and every tab offline. */
public class OtherTabsTest extends AppTest {

    /** The app's HTTP client logs each request it sends ("--> GET url"): the paths asked for, in order. */
    private static final List<String> sent = new CopyOnWriteArrayList<>();
    /**
     * java.util.logging holds loggers only weakly, so this static reference keeps the logger, and
     * the handler added to it, alive for the whole run.
     */
    private static final Logger okhttp = Logger.getLogger("okhttp3.OkHttpClient");

    static {
        // Added once per JVM, so the handler records across every test in the class; each test
        // clears sent before it relies on it.
        okhttp.addHandler(new Handler() {
            @Override
            public void publish(LogRecord r) {
                String m = r.getMessage();
                if (m != null && m.startsWith("--> GET ")) sent.add(m.substring(m.indexOf("/api/") + 5));
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    /**
     * The results pages asked for. The home tab's socket disconnects when the tab is left, and it
     * reloads its cards then, so other requests may come in between.
     */
    private static List<String> results() {
        return sent.stream().filter(path -> path.startsWith("results?")).collect(Collectors.toList());
    }

    /**
     * Set by openTab or the offline test and read inside the waitFor lambdas, which need a field
     * rather than a local that changes.
     */
    private Activity activity;

    private Activity openTab(int item) throws Exception {
        activity = AppLauncher.launch().get();
        // The home tab's own startup requests must finish before the clear on the next line, or
        // they would be counted against the tab under test.
        waitFor("the home cards", () -> ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount() > 0);
        sent.clear();
        activity.findViewById(R.id.bottom_navigation).findViewById(item).performClick();
        // Runs the work the click posts, such as the fragment switch, so the new tab's views exist
        // when the test looks them up.
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void upcomingTabListsMatchesWithBannersAndReloadsOnPull() throws Exception {
        openTab(R.id.navigation_upcoming);
        RecyclerView list = activity.findViewById(R.id.recyclerUpcoming);
        // Three on-screen children: the first wraps a banner and the other two are match rows, so
        // title(list, 1) reads the first match.
        waitFor("upcoming rows", () -> list.getChildCount() == 3);
        assertTrue(((ViewGroup) list.getChildAt(0)).getChildAt(0) instanceof AdView);
        assertEquals("Australia Vs England Australia vs England, 3rd T20I", title(list, 1));

        postScore("{\"matchId\":105,\"status\":\"Live\"}"); // 105 starts: one upcoming row left
        SwipeRefreshLayout pull = activity.findViewById(R.id.swipeRefreshLayout);
        pull.setRefreshing(true);
        // The listener sits in the layout's private "mListener" field; calling it is what a
        // finished pull does. The spinner is set on first so the later assertFalse shows the
        // reload turned it off.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
        waitFor("the reloaded rows", () -> list.getChildCount() == 2);
        assertEquals("New Zealand Vs England New Zealand vs England, 2nd Test", title(list, 1));
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void resultsTabPagesOnBottomSwipeAndOpensAResult() throws Exception {
        openTab(R.id.navigation_result);
        RecyclerView list = activity.findViewById(R.id.recyclerMatches);
        // Five adapter items: slot 0 holds a banner and slots 1 to 4 hold results, since only slot
        // 0 is a multiple of six.
        waitFor("result rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        // The first page asks for ten results, start 1 to end 10.
        assertEquals("[results?start=1&end=10]", results().toString());
        assertTrue(((MatchResultAdapter) list.getAdapter()).items.get(0) instanceof AdView);

        SwipyRefreshLayout swipy = activity.findViewById(R.id.swipeRefreshLayout);
        for (int page = 2; page <= 4; page++) {
            swipeUp(swipy);
            // The spinner is off right after the swipe, before the requested page has come back.
            assertFalse(swipy.isRefreshing());
            // The lambda needs an effectively final copy of the loop counter.
            int n = page;
            // Each swipe asks for the next ten: page 2 is start=11&end=20, page 4 is
            // start=31&end=40, as checked below.
            waitFor("page " + page, () -> results().size() == n);
        }
        AppLauncher.settle(300);
        assertEquals("results?start=31&end=40", results().get(3));
        // The later pages leave the list at the five items of the first page.
        assertEquals(5, list.getAdapter().getItemCount());

        // Position 1 is the first result, as position 0 is the banner.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card_view).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Result", open.getStringExtra("MatchType"));
        assertEquals("T20", open.getStringExtra("MatchT"));
        assertEquals("India vs England, 1st T20I", open.getStringExtra("Match"));
        assertEquals("104", open.getStringExtra("MatchId"));
    }

    /** A later page with rows is appended behind the earlier ones, banners staying on every 6th slot. */
    @Test
    public void appendedResultPageKeepsBannersOnEverySixthSlot() throws Exception {
        openTab(R.id.navigation_result);
        RecyclerView list = activity.findViewById(R.id.recyclerMatches);
        waitFor("result rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        MatchResultFragment results = (MatchResultFragment) ((AppCompatActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.main_container);
        // pageSize is read from the fragment for the next request; results().get(1) below is that
        // request, index 0 being the first page.
        results.pageSize = 3; // the next page, 4..6, holds the 4th result again
        swipeUp(activity.findViewById(R.id.swipeRefreshLayout));
        // Seven items: banner at 0, four results at 1 to 4, the appended row at 5 and a banner at
        // 6, because 6 % 6 == 0.
        waitFor("the appended row", () -> list.getAdapter().getItemCount() == 7);
        assertEquals("results?start=4&end=6", results().get(1));
        List<Object> items = ((MatchResultAdapter) list.getAdapter()).items;
        for (int i = 0; i < items.size(); i++) {
            assertEquals("slot " + i, i % 6 == 0, items.get(i) instanceof AdView);
        }
        assertEquals("Pakistan vs South Africa, Warm-up ODI", ((MatchListResponse.MatchResultItem) items.get(5)).getTitle());
        list.scrollToPosition(6); // every row binds: a banner on a row slot would fail the adapter's cast
        // Runs the layout pass so the scrolled-to rows are bound.
        shadowOf(activity.getMainLooper()).idle();
    }

    /** Offline no tab sends a request, pulls and swipes included, and the spinners stop. */
    @Test
    public void offlineNoTabSendsARequest() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app sees itself offline; this is set before launch so even
        // the start screen runs without a network.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Cleared before launch, unlike openTab, so requests from the start screen would count
        // too.
        sent.clear();
        activity = AppLauncher.launch().get();
        View bar = activity.findViewById(R.id.bottom_navigation);
        bar.findViewById(R.id.navigation_upcoming).performClick();
        shadowOf(activity.getMainLooper()).idle();
        SwipeRefreshLayout pull = activity.findViewById(R.id.swipeRefreshLayout);
        pull.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
        // Checked straight after onRefresh: offline, the spinner stops without any reload.
        assertFalse(pull.isRefreshing());
        bar.findViewById(R.id.navigation_result).performClick();
        shadowOf(activity.getMainLooper()).idle();
        SwipyRefreshLayout swipy = activity.findViewById(R.id.swipeRefreshLayout);
        swipeUp(swipy);
        assertFalse(swipy.isRefreshing());
        // Gives any delayed request time to go out before the request list is checked.
        AppLauncher.settle(1000);
        // No adapter means the results list was never filled.
        assertNull(((RecyclerView) activity.findViewById(R.id.recyclerMatches)).getAdapter());
        assertEquals("[]", sent.toString());
    }

    /** What a bottom swipe ends in: the spinner shows and the layout calls its listener. */
    private static void swipeUp(SwipyRefreshLayout swipy) {
        // BOTTOM is the direction the results tab treats as a request for the next page.
        swipy.setRefreshing(true);
        ReflectionHelpers.<SwipyRefreshLayout.OnRefreshListener>getField(swipy, "mListener")
                .onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
    }

    /**
     * Indexes on-screen children, so row 0 is the banner row and row 1 the first match.
     */
    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.txtTitle)).getText().toString();
    }
}

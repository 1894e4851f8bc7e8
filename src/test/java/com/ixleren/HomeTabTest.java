/*
 * Covers home tab behaviour beyond the basic load, using the app launcher and the shared test
 * server. A common launch helper waits for five cards and three series rows before each check. The
 * tests cover the settings the home tab saves, the intents its taps start, and how it recovers
 * from socket trouble. They also check that it adds one push listener and removes it when
 * destroyed. For the trouble cases, a helper first spoils the first card's score locally, so only
 * a fresh REST load can bring back the server's value.
 */
package com.ixleren;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixleren.Activity.HomeActivity;
import com.ixleren.Activity.SeriesDetailActivity;
import com.ixleren.utility.CricPro;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.fixtures.ui.UpcomingMatchesFragment;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import stub.launcher.AppLauncher;

/** The home tab beyond its basics: the settings row, series dates, taps, socket trouble. */
public class HomeTabTest extends AppTest {

    /**
     * Cards are found by this title among the pager's attached pages rather than by child index.
     */
    private static final String FIRST = "India vs Australia, 2nd T20I";
    private ViewPager pager;
    private RecyclerView series;

    /**
     * Stores the pager and series list in fields for the helpers below. It returns only after both
     * REST answers have filled their lists.
     */
    private Activity launch() throws Exception {
        Activity activity = AppLauncher.launch().get();
        pager = activity.findViewById(R.id.viewPager);
        series = activity.findViewById(R.id.recyclerUpcommingMatches);
        waitFor("match cards and series rows", () -> pager.getAdapter().getCount() == 5 && series.getChildCount() == 3);
        return activity;
    }

    @Test
    public void homeTabSavesTheSettingsRowAndShowsSeriesDates() throws Exception {
        launch();
        SharedPreferences prefs = CricPro.getInstance().preferences;
        // The settings are written some time after launch, so the test waits for one key before
        // reading the rest. The saved footer URL carries the same port the server was started on.
        waitFor("settings saved", () -> prefs.contains("appversion"));
        assertEquals("http://localhost:" + Integer.getInteger("stub.restPort", 3028) + "/teams/footer.png",
                prefs.getString("footerURL", ""));
        assertEquals("https://example.com/promo", prefs.getString("footerRed", ""));
        assertEquals("Try our new app", prefs.getString("txtAds", ""));
        assertEquals("17", prefs.getString("appversion", ""));
        // The series row shows its start and end dates as a short day-and-month range.
        assertEquals("08 Jan - 28 Jan", ((TextView) series.getChildAt(0).findViewById(R.id.txtFromTo)).getText().toString());
    }

    @Test
    public void tapsOpenTheMatchAndSeriesScreens() throws Exception {
        Activity activity = launch();
        // Passing false skips the smooth scroll, and idling the looper lays out the second card's
        // page before it is clicked.
        pager.setCurrentItem(1, false);
        shadowOf(activity.getMainLooper()).idle();
        pageOf("New Zealand vs England, 1st Test").findViewById(R.id.card_view).performClick();
        // The card's click starts the match screen, whose extras carry the match id as a string,
        // the title, the status and the format.
        Intent match = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), match.getComponent().getClassName());
        assertEquals("102", match.getStringExtra("MatchId"));
        assertEquals("New Zealand vs England, 1st Test", match.getStringExtra("Match"));
        assertEquals("Live", match.getStringExtra("MatchType"));
        assertEquals("Test", match.getStringExtra("MatchT"));

        // The tap goes to the second series row, so the row's own position is what selects series
        // id 2.
        View row = series.getChildAt(1);
        // Centre of the second row, in the list's coordinates, where the touch events are aimed.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, reach the list as a tap does.
        series.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        series.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(SeriesDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("SeriesId"));
        assertEquals("England tour of New Zealand 2024", open.getStringExtra("SeriesTitle"));
    }

    /** Disconnect, connect error and an unreadable push each reload the cards over REST. */
    @Test
    public void socketTroubleReloadsTheCardsOverRest() throws Exception {
        Activity activity = launch();
        UpcomingMatchesFragment home = (UpcomingMatchesFragment) ((AppCompatActivity) activity)
                .getSupportFragmentManager().findFragmentByTag("MultipleMatchFragment");
        Socket socket = CricPro.getInstance().socket;
        // The trouble listeners are read from the socket, so the subscription has to exist first.
        waitFor("the socket subscribed", () -> socket.hasListeners("broadcastScore"));

        // Each of the three cases starts from the spoiled card, so the later wait can pass only
        // through a new REST load.
        spoilFirstCard(home);
        // Calls the registered connect-error listeners directly with an exception, without a real
        // failed connection.
        for (Emitter.Listener l : socket.listeners("connect_error")) l.call(new Exception("refused"));
        waitFor("a reload after a connect error", () -> "98/3 (11.4)".equals(card(FIRST, R.id.txtTeamBScore)));

        spoilFirstCard(home);
        // A plain string that is not score JSON goes to the push listeners; the unreadable payload
        // must also lead to a reload.
        for (Emitter.Listener l : socket.listeners("broadcastScore")) l.call("not a score");
        waitFor("a reload after an unreadable push", () -> "98/3 (11.4)".equals(card(FIRST, R.id.txtTeamBScore)));

        spoilFirstCard(home);
        // This is a real disconnect, so the socket itself fires its disconnect event.
        socket.disconnect();
        waitFor("a reload after a disconnect", () -> "98/3 (11.4)".equals(card(FIRST, R.id.txtTeamBScore)));
    }

    /** A home tab made while the socket is connected subscribes once, and leaves the socket when destroyed after a disconnect. */
    @Test
    public void homeTabSubscribesOnceAndLeavesTheSocketWhenDestroyed() throws Exception {
        Socket socket = CricPro.getInstance().socket;
        // The socket is connected before the launch, so the home tab is created while it is
        // already connected.
        socket.connect();
        waitFor("the socket connected", socket::connected);
        ActivityController<? extends Activity> start = AppLauncher.launch();
        UpcomingMatchesFragment home = (UpcomingMatchesFragment) ((AppCompatActivity) start.get())
                .getSupportFragmentManager().findFragmentByTag("MultipleMatchFragment");
        // Exactly one listener must be present, and it must be the fragment's own. A second
        // subscription made on connect would make this list two long.
        assertEquals(List.of(home.onBroadcastScoreListener), socket.listeners("broadcastScore"));
        socket.disconnect();
        waitFor("the socket disconnected", () -> !socket.connected());
        // Tearing down the activity after the disconnect must still remove the fragment's listener
        // from the shared socket.
        start.pause().stop().destroy();
        assertEquals(List.of(), socket.listeners("broadcastScore"));
    }

    /**
     * Changes the first match's score in the model and refreshes the adapter. Idling the main
     * looper applies the change, and the assert confirms the card really shows "stale" before the
     * trouble starts.
     */
    private void spoilFirstCard(UpcomingMatchesFragment home) {
        home.matches.get(0).setTeamBScore("stale");
        home.pagerAdapter.refresh();
        shadowOf(pager.getContext().getMainLooper()).idle();
        assertEquals("stale", card(FIRST, R.id.txtTeamBScore));
    }

    /** The shown page of the card with that title. */
    private View pageOf(String title) {
        // Only pages the pager has attached are searched; a card outside the attached pages fails
        // with an AssertionError rather than returning null.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (title.equals(((TextView) page.findViewById(R.id.txtTitle)).getText().toString())) return page;
        }
        throw new AssertionError(title + " is not shown");
    }

    private String card(String title, int id) {
        return ((TextView) pageOf(title).findViewById(id)).getText().toString();
    }
}

/*
 * Drives the home tab against the test server from start to push. It launches the app and waits
 * for the REST answers to fill the match cards and series rows, then checks the first card and
 * series row. It then waits until the socket has subscribed to score pushes, posts an update
 * through the server's REST endpoint and waits for the pushed score to reach the first card.
 */
package com.ixleren;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixleren.utility.CricPro;

import org.junit.Test;

import stub.launcher.AppLauncher;

/** The home tab against the stand-in server: REST answers, then a score update pushed over socket.io. */
public class BackendTest extends AppTest {

    @Test
    public void homeTabShowsServerMatchesAndSeriesAndFollowsScoreUpdates() throws Exception {
        Activity activity = AppLauncher.launch().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        RecyclerView series = activity.findViewById(R.id.recyclerUpcommingMatches);
        // Five cards and three series rows are both required, since the two lists come from
        // separate REST answers that can arrive in either order.
        waitFor("match cards and series rows", () -> pager.getAdapter().getCount() == 5 && series.getChildCount() == 3);
        assertEquals("India vs Australia, 2nd T20I", text(pager, R.id.txtTitle));
        assertEquals("98/3 (11.4)", text(pager, R.id.txtTeamBScore));
        assertEquals("T20 Tri-Series 2024", ((TextView) series.getChildAt(0).findViewById(R.id.txtSeriesName)).getText().toString());

        // Posting before the subscription exists could send the push to no listener, and the card
        // would never change.
        waitFor("the push subscription", () -> CricPro.getInstance().socket.hasListeners("broadcastScore"));
        assertEquals(200, postScore("{\"matchId\":101,\"status\":\"Live\",\"teamBScore\":\"104/3 (12.0)\","
                + "\"result\":\"Australia need 83 runs in 48 balls\"}"));
        waitFor("the pushed score on the card", () -> "104/3 (12.0)".equals(text(pager, R.id.txtTeamBScore)));
        assertEquals("Australia need 83 runs in 48 balls", text(pager, R.id.txtResult));
    }

    /**
     * Reads from the pager's first child, which at launch is the page of the first card.
     */
    static String text(ViewPager pager, int id) {
        return ((TextView) pager.getChildAt(0).findViewById(id)).getText().toString();
    }
}

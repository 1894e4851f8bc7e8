/*
 * Robolectric tests of the series screen, opened with "SeriesId" and "SeriesTitle" extras, and of
 * SeriesListFragment hosted alone in a bare AppCompatActivity with the same keys as arguments. The
 * fixtures page fills recyclerUpcoming and the points-table page fills recyclerMatches; tests wait
 * for the expected number of on-screen children and then read their text views. Row clicks are
 * checked through the next started intent, and team images through the request Glide stores on
 * each image view's tag. Series "1" and "2" show rows, "9" shows the no-data layouts on both
 * pages, and with no network nothing loads.
 */
package com.ixleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.ixleren.Activity.HomeActivity;
import com.ixleren.Activity.SeriesDetailActivity;
import com.ixleren.livescores.fragments.BaseFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.fixtures.ui.SeriesListFragment;
import stub.launcher.AppLauncher;

/** The series screen (SeriesDetailActivity) and its two pages hosted by SeriesListFragment. */
public class SeriesScreenTest extends AppTest {

    @Test
    public void seriesScreenListsFixturesAndPointsTableAndOpensAMatch() throws Exception {
        SeriesDetailActivity activity = open("1", "T20 Tri-Series 2024");
        assertEquals("T20 Tri-Series 2024", text(activity.findViewById(R.id.title)));
        RecyclerView fixtures = activity.findViewById(R.id.recyclerUpcoming);
        // Five children on screen: the first wraps a banner and the rest are fixture rows.
        waitFor("fixture rows", () -> fixtures.getChildCount() == 5);
        assertTrue(((ViewGroup) fixtures.getChildAt(0)).getChildAt(0) instanceof AdView); // banner slot
        View row = fixtures.getChildAt(1);
        assertEquals("England Vs Australia England vs Australia, Opening T20I", text(row.findViewById(R.id.txtTitle)));
        assertEquals("Narendra Modi Stadium, Ahmedabad", text(row.findViewById(R.id.txtVenue)));
        assertEquals("2024-01-08 19:00:00", text(row.findViewById(R.id.txtMatchTime)));
        assertEquals("Australia won by 4 wickets", text(row.findViewById(R.id.txtResult)));
        // teamURL comes from the first fragment, the fixtures page; each team image URL is that
        // base followed by a file name such as "eng.png".
        String teamUrl = ((BaseFragment) activity.getSupportFragmentManager().getFragments().get(0)).teamURL();
        // The tag's text names the request's model right after "[model=" and ends it with a comma,
        // so the comma pins the exact file name.
        assertTrue(glideModel(row, R.id.leftSideTeamImg).contains("[model=" + teamUrl + "eng.png,"));
        assertTrue(glideModel(row, R.id.rightSideTeamImg).contains("[model=" + teamUrl + "aus.png,"));

        row.findViewById(R.id.card_view).performClick();
        Intent match = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), match.getComponent().getClassName());
        assertEquals("Result", match.getStringExtra("MatchType"));
        assertEquals("106", match.getStringExtra("MatchId"));
        assertEquals("T20", match.getStringExtra("MatchT"));
        assertEquals("England vs Australia, Opening T20I", match.getStringExtra("Match"));

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Clicking the second tab moves the pager to the points table.
        tabs.getTabAt(1).view.performClick();
        RecyclerView table = activity.findViewById(R.id.recyclerMatches);
        waitFor("points table rows", () -> table.getChildCount() == 3);
        // Three table rows; England is the third.
        View england = table.getChildAt(2);
        assertEquals("England", text(england.findViewById(R.id.teamName)));
        assertEquals("2", text(england.findViewById(R.id.teamPlay)));
        assertEquals("0", text(england.findViewById(R.id.teamWins)));
        assertEquals("2", text(england.findViewById(R.id.teamLoss)));
        assertEquals("0", text(england.findViewById(R.id.teamNrs)));
        assertEquals("0", text(england.findViewById(R.id.teamPoints)));
        assertEquals("-0.780", text(england.findViewById(R.id.teamNRR)));

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The back arrow is the toolbar's only ImageButton child, found by type because the test
        // has no id for it.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick(); // the back arrow
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownSeriesShowsNoDataOnBothPagesAndOfflineLoadsNothing() throws Exception {
        SeriesDetailActivity activity = open("9", "Gone");
        // Held in an array so the waitFor lambda can read both pages' views; index 0 is the
        // fixtures fragment and index 1 the points table.
        View[] noData = {pageView(activity, 0, R.id.noDataLy), pageView(activity, 1, R.id.noDataLy)};
        waitFor("no-data layouts", () -> noData[0].getVisibility() == View.VISIBLE && noData[1].getVisibility() == View.VISIBLE);
        // When a page has no data its list layout is hidden as well as the no-data layout shown.
        assertEquals(View.GONE, pageView(activity, 0, R.id.swipeRefreshLayout).getVisibility());
        assertEquals(View.GONE, pageView(activity, 1, R.id.swipeRefreshLayout).getVisibility());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline from here on, so the series opened next must load nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        SeriesDetailActivity offline = open("1", "T20 Tri-Series 2024");
        AppLauncher.settle(1000);
        RecyclerView fixtures = offline.findViewById(R.id.recyclerUpcoming);
        assertNull(fixtures.getAdapter());
        assertFalse(((SwipeRefreshLayout) offline.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
        // Offline shows neither the list nor the no-data layout on the fixtures page.
        assertEquals(View.GONE, pageView(offline, 0, R.id.noDataLy).getVisibility());
    }

    @Test
    public void seriesListFragmentShowsBothPagesAndHeaderOnlyWithTitle() throws Exception {
        AppCompatActivity host = host("2", "England tour of New Zealand 2024");
        TextView header = host.findViewById(R.id.searTitle);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("England tour of New Zealand 2024", text(header));
        RecyclerView fixtures = host.findViewById(R.id.recyclerUpcoming);
        RecyclerView table = host.findViewById(R.id.recyclerMatches);
        // Series 2 gives three fixture children and two table rows.
        waitFor("fixtures and table of series 2", () -> fixtures.getChildCount() == 3 && table.getChildCount() == 2);
        assertEquals("New Zealand Vs England New Zealand vs England, 2nd Test", text(fixtures.getChildAt(2).findViewById(R.id.txtTitle)));
        assertEquals(View.GONE, fixtures.getChildAt(2).findViewById(R.id.txtResult).getVisibility()); // no result given
        assertEquals("New Zealand", text(table.getChildAt(0).findViewById(R.id.teamName)));

        // A null title hides the header entirely.
        assertEquals(View.GONE, host("3", null).findViewById(R.id.searTitle).getVisibility());
    }

    private static SeriesDetailActivity open(String id, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeriesDetailActivity.class)
                .putExtra("SeriesId", id).putExtra("SeriesTitle", title);
        // setup runs the activity through create, start, resume and becoming visible, so its pages
        // are attached on return.
        return Robolectric.buildActivity(SeriesDetailActivity.class, intent).setup().get();
    }

    private static AppCompatActivity host(String id, String title) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("SeriesId", id);
        args.putString("SeriesTitle", title);
        SeriesListFragment fragment = new SeriesListFragment();
        fragment.setArguments(args);
        // commitNow adds the fragment synchronously to the host's content view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle(); // the pager adds its pages
        return host;
    }

    private static View pageView(AppCompatActivity activity, int page, int id) {
        // Relies on the fragment manager listing the pages in pager order, fixtures first.
        return activity.getSupportFragmentManager().getFragments().get(page).getView().findViewById(id);
    }

    private static String glideModel(View row, int imageId) {
        // Glide keeps the view's current request under this tag key; String.valueOf turns a
        // missing tag into "null", so a contains check fails rather than throwing.
        return String.valueOf(row.findViewById(imageId).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}

/*
 * Starts the activity that the manifest names as launcher, through AppLauncher and Robolectric's
 * setup, then checks its class, its application class, a four-item bottom navigation bar, and the
 * fragment held under the tag MultipleMatchFragment.
 */
package com.ixleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixleren.Activity.MultiHomeActivity;
import com.ixleren.utility.CricPro;

import org.junit.Test;

import app.fixtures.ui.UpcomingMatchesFragment;
import stub.launcher.AppLauncher;

public class StartScreenTest extends AppTest {

    @Test
    public void launcherOpensWithBottomBarAndHomeTab() throws Exception {
        Activity activity = AppLauncher.launch().get();

        assertTrue(activity instanceof MultiHomeActivity);
        assertTrue(activity.getApplication() instanceof CricPro);
        BottomNavigationView bar = activity.findViewById(R.id.bottom_navigation);
        assertEquals(4, bar.getMenu().size());
        // A fragment added under any other tag gives null here, which fails the instanceof check.
        assertTrue(((AppCompatActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("MultipleMatchFragment") instanceof UpcomingMatchesFragment);
    }
}

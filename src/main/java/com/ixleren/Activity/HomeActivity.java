/*
 * Shows one match's screens. onCreate reads the match id, title, type and format from the
 * launching intent, sets the toolbar back action and title, and puts a first fragment into
 * main_container: AdHostFragment for a Live match, otherwise PlayingXiFragment with the home tab
 * removed. Later tab taps go through onNavigationItemSelected, which picks a fragment and tag and
 * passes them to loadFragment, which swaps the container's content. The options menu adds a
 * plain-text share chooser and a disclaimer dialog.
 */
package com.ixleren.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixleren.R;
import com.ixleren.livescores.fragments.BaseFragment;

import androidx.appcompat.app.AlertDialog;

import app.fixtures.ui.AdHostFragment;
import app.fixtures.ui.MatchDetailsFragment;
import app.fixtures.ui.MatchSquadFragment;
import app.fixtures.ui.MatchStatsFragment;
import app.fixtures.ui.PlayingXiFragment;
import app.ui.listeners.ActivityFinishListener;
import app.ui.listeners.DismissDialogListener;
import androidx.fragment.app.FragmentTransaction;

public class HomeActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Static, so every instance shares one value and it stays set after this activity finishes; it
     * holds the id from the most recent onCreate.
     */
    public static String matchId;
    public String matchTitle;
    public String matchType;
    public String matchFormat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //Keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // A missing extra yields null, and matchTitle and matchType are dereferenced just below,
        // so the launching intent has to carry "Match" and "MatchType".
        matchId = getIntent().getStringExtra("MatchId");
        matchTitle = getIntent().getStringExtra("Match");
        matchType = getIntent().getStringExtra("MatchType");
        matchFormat = getIntent().getStringExtra("MatchT");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back));
        toolbar.setNavigationOnClickListener(new ActivityFinishListener(this));

        TextView titleTv = findViewById(R.id.title);
        titleTv.setText(matchTitle.trim());

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        BaseFragment adHostFragment;
        String tag;
        // Only the exact string "Live" selects the live screen; any other value, including a
        // different letter case, takes the else branch.
        if (matchType.equals("Live")) {
            adHostFragment = new AdHostFragment();
            tag = "LivelineFragment";
        } else {
            adHostFragment = new PlayingXiFragment();
            tag = "PlayingXiFragment";
            // With the home item gone, a non-live match has no bar entry that leads to
            // AdHostFragment.
            bottomNavigationView.getMenu().removeItem(R.id.navigation_home);
        }
        loadFragment(adHostFragment, tag);

    }

    /**
     * The return value is also what onNavigationItemSelected returns, so the bar marks a tapped
     * item as selected only when a fragment was actually loaded; a null fragment leaves the
     * container untouched and gives false.
     */
    public final boolean loadFragment(Fragment fragment, String tag) {
        if (fragment != null) {
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // replace removes whatever fragment is in main_container, so only one tab's fragment
            // is shown at a time; the tag lets the shown fragment be looked up by name later.
            ft.replace(R.id.main_container, fragment, tag);
            ft.commit();
            return true;
        }

        return false;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        BaseFragment fragment;
        String tag;
        switch (item.getItemId()) {
            case R.id.navigation_home:
                item.getItemId();
                fragment = new AdHostFragment();
                tag = "LivelineFragment";
                break;
            case R.id.navigation_stats:
                item.getItemId();
                fragment = new MatchStatsFragment();
                tag = "StatFragment";
                break;
            case R.id.navigation_playing11:
                item.getItemId();
                // Any format other than exactly "Test" gets PlayingXiFragment; a "Test" match gets
                // MatchSquadFragment under its own tag.
                if (!matchFormat.equals("Test")) {
                    fragment = new PlayingXiFragment();
                    tag = "PlayingXiFragment";
                } else {
                    fragment = new MatchSquadFragment();
                    tag = "TestPlayingXiFragment";
                }
                break;
            case R.id.navigation_odds:
                item.getItemId();
                fragment = new MatchDetailsFragment();
                tag = "OddsFragment";
                break;
            // An unknown item id gives a null fragment, so loadFragment returns false and the bar
            // keeps its previous selection.
            default:
                fragment = null;
                tag = null;
                break;
        }
        return loadFragment(fragment, tag);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Builds a text/plain send intent with a subject and body and lets the user pick the
        // target app through a chooser.
        if (id == R.id.action_share) {
            try {

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "CRIC PRO Live Line";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                String shareSub = "\nGet live cricket score faster than tv.\n\n";
                shareSub = shareSub + "https://play.google.com/store/apps/details?id=com.ixleren";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareSub);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));


            } catch (Exception e) {
            }
        }
        // The disclaimer is only built while the activity is not destroyed, since a dialog needs a
        // live activity window to attach to.
        if (id == R.id.action_info) {
            if (!isDestroyed()) {
                (HomeActivity.this).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                        builder.setTitle("Disclaimer");
                        String infoText = getString(R.string.info_text);
                        AlertDialog.Builder alertParams = builder;
                        alertParams.setMessage(infoText);
                        DismissDialogListener dismissListener = new DismissDialogListener(HomeActivity.this);
                        alertParams.setPositiveButton("Ok", dismissListener);
                        builder.create().show();
                    }
                });
            }
        }

        // Both menu branches fall through here, so the superclass result is returned even for the
        // items handled above.
        return super.onOptionsItemSelected(item);
    }

}

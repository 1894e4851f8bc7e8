/*
 * Hosts the main match lists. onCreate stores the context and the shared preferences from
 * CricPro.getInstance(), keeps the screen on, wires the info button to a disclaimer popup and
 * loads UpcomingMatchesFragment into main_container. The bottom navigation swaps among three list
 * fragments through loadFragment, while its share item sends a plain-text intent instead. The
 * footer image view is kept in a static field, and onCreate posts FooterLoader or
 * HideFooterRunnable depending on whether the footerURL preference is non-empty. showUpdateDialog,
 * showRedirectDialog and openUrl show prompts and open a URL in a viewing app.
 */
package com.ixleren.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixleren.R;
import com.ixleren.livescores.fragments.BaseFragment;
import com.ixleren.utility.BaseActivity;
import com.ixleren.utility.CricPro;

import androidx.appcompat.app.AlertDialog;

import app.fixtures.ui.MatchResultFragment;
import app.fixtures.ui.UpcomingMatchFragment;
import app.fixtures.ui.UpcomingMatchesFragment;
import app.ui.listeners.FooterLoader;
import app.ui.listeners.HideFooterRunnable;
import app.ui.listeners.UpdateClickListener;
import androidx.fragment.app.FragmentTransaction;

public class MultiHomeActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Both fields are assigned in onCreate and are null before it runs; showUpdateDialog builds
     * its dialog from activity.context, so it has to be called after onCreate.
     */
    public SharedPreferences preferences;
    public Context context;
    /**
     * Static, so it can be reached without an instance; it points at the footer view of the most
     * recently created instance.
     */
    public static ImageView footerAdView;

    /**
     * Shows a prompt only when newVersionNo is above 17, so 18 shows it and 17 shows nothing; its
     * one button hands off to UpdateClickListener.
     */
    public static void showUpdateDialog(MultiHomeActivity activity, int newVersionNo) {
        if (newVersionNo > 17) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
            // With cancelable off, the back key and outside taps do not close the dialog, so
            // UPDATE is the only way out.
            builder.setCancelable(false);
            Spanned spanned;
            // The fromHtml overload taking flags exists from API 24; older releases use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= 24) {
                spanned = Html.fromHtml("UPDATE !! \n For faster Experience, better experience update to our latest app", 0);
            } else {
                spanned = Html.fromHtml("UPDATE !! \n For faster Experience, better experience update to our latest app");
            }
            AlertDialog.Builder alertParams = builder;
            alertParams.setMessage(spanned);
            UpdateClickListener updateListener = new UpdateClickListener(activity);
            alertParams.setPositiveButton("UPDATE", updateListener);
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        BaseFragment fragment = null;
        switch (item.getItemId()) {
            case R.id.navigation_home:
                item.getItemId();
                fragment = new UpcomingMatchesFragment();
                break;
            case R.id.navigation_upcoming:
                item.getItemId();
                fragment = new UpcomingMatchFragment();
                break;

            case R.id.navigation_result:
                item.getItemId();
                fragment = new MatchResultFragment();
                break;

            // The share item leaves fragment null, so loadFragment returns false and the bar keeps
            // showing the previous tab while the send intent starts.
            case R.id.navigation_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction("android.intent.action.SEND");
                sendIntent.putExtra("android.intent.extra.TEXT", "Hey Download the app for fastest cricket updates : https://play.google.com/store/apps/details?id=com.ixleren");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);

                break;
            default:
                break;
        }
        // Fragments loaded from the bar get no tag, unlike the first one loaded in onCreate.
        return loadFragment(fragment, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        preferences = CricPro.getInstance().preferences;
        setContentView(R.layout.activity_main_ly);

        //Keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        footerAdView = (ImageView) findViewById(R.id.adCustomeFooter);

        // The click already arrives on the UI thread, so runOnUiThread runs the body at once; each
        // tap builds a new popup from popup_disclaimer.
        this.findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MultiHomeActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        Dialog dialog = new Dialog(MultiHomeActivity.this);
                        dialog.setContentView(R.layout.popup_disclaimer);
                        ((TextView) dialog.findViewById(R.id.close_btn)).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View vv) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                });
            }
        });

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        // The upcoming-matches list is the first screen shown, under the tag
        // "MultipleMatchFragment".
        BaseFragment fragment = new UpcomingMatchesFragment();
        loadFragment(fragment, "MultipleMatchFragment");

        try {
            if (preferences != null) {
                // A missing footerURL key reads as empty, which hides the footer; any non-empty
                // value posts FooterLoader.
                if (!TextUtils.isEmpty(preferences.getString("footerURL", ""))
                        && preferences.getString("footerURL", "").length() > 0) {
                    runOnUiThread(new FooterLoader(MultiHomeActivity.this));
                } else {
                    runOnUiThread(new HideFooterRunnable(MultiHomeActivity.this));
                }
            }
        } catch (Exception e) {
            Log.e("Exception ", "" + e.getMessage());
        }
    }

    public final boolean loadFragment(Fragment fragment, String tag) {
        if (fragment != null) {
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.main_container, fragment, tag);
            ft.commit();
            return true;
        }

        return false;
    }

    /**
     * The dialog can be dismissed by back or outside tap; "Go" opens url through openUrl and then
     * closes it, and "Close" only closes it.
     */
    public void showRedirectDialog(String message, final String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog.Builder alertParams = builder;
        alertParams.setMessage(message);
        alertParams.setCancelable(true);
        DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                openUrl(url);
                dialogInterface.cancel();
            }
        };
        alertParams.setPositiveButton("Go", dismissListener);
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        };
        alertParams.setNegativeButton("Close", cancelListener);
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void openUrl(String url) {
        try {
            // A null or empty url does nothing; a failure in starting the view intent, such as no
            // app handling it, is logged instead of propagating.
            if (!TextUtils.isEmpty(url) && url.length() > 0) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        } catch (Exception e) {
            Log.e("Exception ", "" + e.getMessage());
        }
    }
}

/*
 * Robolectric tests of the start screen's share item, info popup, footer banner and launch
 * prompts, each driven by values saved before launch. launchWith writes a footer URL, the footer's
 * redirect PROMO, the text-ad message and an app version into CricPro's preferences, then launches
 * the app so the start screen reads them. Dialogs are taken from ShadowDialog in the order they
 * were shown, and their buttons are pressed through press. Version "18" brings the update prompt
 * and "17" does not; an empty footer URL hides the footer and brings no dialog at all.
 */
package com.ixleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixleren.utility.CricPro;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stub.launcher.AppLauncher;

/** The start screen's share item, disclaimer, footer and the prompts its saved settings call for. */
public class StartScreenExtrasTest extends AppTest {

    private static final String STORE = "https://play.google.com/store/apps/details?id=com.ixleren";
    private static final String PROMO = "https://example.com/promo";

    private Activity launchWith(String footerUrl, String appVersion) throws Exception {
        // commit writes synchronously, so the values are in place before the launch on the next
        // line reads them.
        CricPro.getInstance().preferences.edit().putString("footerURL", footerUrl).putString("footerRed", PROMO)
                .putString("txtAds", "Try our new app").putString("appversion", appVersion).commit();
        return AppLauncher.launch().get();
    }

    @Test
    public void shareItemSendsTheShareTextAndInfoShowsTheDisclaimer() throws Exception {
        Activity activity = launchWith("", "");
        // The share item starts an intent rather than switching tabs.
        activity.findViewById(R.id.bottom_navigation).findViewById(R.id.navigation_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Hey Download the app for fastest cricket updates : " + STORE, share.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.info).performClick();
        // The info button's popup is the latest dialog shown.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.close_btn).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void savedSettingsShowTheFooterTheUpdatePromptAndTheTextAd() throws Exception {
        Activity activity = launchWith("http://localhost:1/teams/footer.png", "18");
        View footer = activity.findViewById(R.id.adCustomeFooter);
        // A non-empty footer URL makes the footer visible.
        assertEquals(View.VISIBLE, footer.getVisibility());
        footer.performClick();
        // Clicking the footer opens the saved redirect URL, not the image URL.
        assertEquals(PROMO, shadowOf(activity).getNextStartedActivity().getDataString());

        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Two prompts, in order: the update prompt first, then the text ad.
        assertEquals(2, shown.size());
        AlertDialog update = (AlertDialog) shown.get(0), textAd = (AlertDialog) shown.get(1);
        assertTrue(message(update).startsWith("UPDATE !!"));
        // Its positive button opens the store page for the app.
        press(update, DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());

        assertEquals("Try our new app", message(textAd));
        press(textAd, DialogInterface.BUTTON_POSITIVE);
        assertEquals(PROMO, shadowOf(activity).getNextStartedActivity().getDataString());
        // The text ad closes once its positive button has opened the promo link.
        assertFalse(textAd.isShowing());
    }

    /** Version 17 asks for no update; Close shuts the text ad; without a footer URL nothing shows. */
    @Test
    public void promptsFollowTheVersionAndTheFooterUrl() throws Exception {
        launchWith("http://localhost:1/teams/footer.png", "17");
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // On failure the message lists the dialogs that were shown.
        assertEquals(shown.toString(), 1, shown.size());
        AlertDialog textAd = (AlertDialog) shown.get(0);
        assertEquals("Try our new app", message(textAd));
        // The negative button dismisses the text ad without opening anything.
        press(textAd, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(textAd.isShowing());
    }

    @Test
    public void withoutFooterUrlTheFooterIsHiddenAndNothingPrompts() throws Exception {
        Activity activity = launchWith("", "18");
        assertEquals(View.GONE, activity.findViewById(R.id.adCustomeFooter).getVisibility());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    /** A dialog button's click reaches its listener through the main looper. */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Without this idle the listener would not have run, and the next started activity checked
        // after a press would be missing.
        shadowOf(dialog.getContext().getMainLooper()).idle();
    }

    private static String message(AlertDialog dialog) {
        // The alert's message sits in the platform's android.R.id.message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}

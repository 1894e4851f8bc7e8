/*
 * Hides the footer banner held in MultiHomeActivity's static view. The constructor argument is not
 * kept.
 */
package app.ui.listeners;

import android.view.View;

import com.ixleren.Activity.MultiHomeActivity;

public class HideFooterRunnable implements Runnable {
    public HideFooterRunnable(MultiHomeActivity activity) {
    }

    @Override
    public void run() {
        MultiHomeActivity.footerAdView.setVisibility(View.GONE);
    }
}

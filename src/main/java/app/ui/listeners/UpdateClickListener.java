package app.ui.listeners;

import android.content.DialogInterface;

import com.ixleren.Activity.MultiHomeActivity;

/**
 * The update prompt's UPDATE button: opens the app's store page, the address the share texts use.
 */
public class UpdateClickListener implements DialogInterface.OnClickListener {
    public final MultiHomeActivity activity;

    public UpdateClickListener(MultiHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openUrl("https://play.google.com/store/apps/details?id=com.ixleren");
    }
}

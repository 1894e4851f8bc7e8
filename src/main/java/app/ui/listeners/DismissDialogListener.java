/*
 * Dismisses the dialog whichever button was pressed. The activity passed in is not kept.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.ixleren.Activity.HomeActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(HomeActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

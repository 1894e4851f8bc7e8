/*
 * Closes the given home activity on any click of the view it is set on.
 */
package app.ui.listeners;

import android.view.View;

import com.ixleren.Activity.HomeActivity;

public class ActivityFinishListener implements View.OnClickListener {
    public final HomeActivity activity;

    public ActivityFinishListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

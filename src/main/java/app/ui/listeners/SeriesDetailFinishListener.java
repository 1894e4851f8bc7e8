/*
 * Finishes the given series detail activity whenever the view it is set on is clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.ixleren.Activity.SeriesDetailActivity;

public class SeriesDetailFinishListener implements View.OnClickListener {
    public final SeriesDetailActivity activity;

    public SeriesDetailFinishListener(SeriesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

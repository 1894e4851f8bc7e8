/*
 * Binds series rows by showing the name and turning the start and end date strings into a short
 * day-and-month form through formatDate, joined with a dash. Errors during binding are logged
 * rather than thrown.
 */
package app.matches.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixleren.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.models.SeriesItem;

/**
 * One row per series, showing its name and its start and end dates. The raw list passed in must
 * contain only SeriesItem objects.
 */
public class SeriesAdapter extends RecyclerView.Adapter {

    public ArrayList<SeriesItem> items;

    public SeriesAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_series_adapter, parent, false);
        RecyclerView.ViewHolder holder = new SeriesHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SeriesHolder h = (SeriesHolder) holder;

        try {
            // The element's type is checked only at this assignment, so an item of another type
            // fails inside the try and the row keeps its earlier text.
            SeriesItem item = items.get(position);
            h.seriesName.setText("" + item.getName());
            h.fromTo.setText(formatDate(item.getStartDate()) + " - " + formatDate(item.getEndDate()));

        } catch (Exception ignored) {
            Log.e(" Exception ",""+ignored.getMessage());
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SeriesHolder extends RecyclerView.ViewHolder {
        public TextView seriesName, fromTo;

        public SeriesHolder(View itemView) {
            super(itemView);
            seriesName = (TextView) itemView.findViewById(R.id.txtSeriesName);
            fromTo = (TextView) itemView.findViewById(R.id.txtFromTo);
        }
    }

    public String formatDate(String d) {
        // Parses day, month and year separated by hyphens. The output is the day and the
        // abbreviated month name in the default locale, so the year is dropped. Text that fails to
        // parse returns null, which the caller's concatenation shows as "null".
        SimpleDateFormat sdfSource = new SimpleDateFormat("dd-MM-yyy");
        String returnDate=null;

        try {
            Date date = sdfSource.parse(d);
            SimpleDateFormat sdfDestination = new SimpleDateFormat("dd MMM");
            returnDate=sdfDestination.format(date);
        } catch (ParseException e1) {
            Log.e("Exception ",""+e1.getMessage());
        }
        return returnDate;
    }
}

/*
 * Fills one row per team in a points table, showing name, points, wins, losses, no-results,
 * matches played and net run rate. There is a single row type, so every holder is a
 * PointsTableHolder and no position test is needed.
 */
package app.matches.ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixleren.R;

import java.util.ArrayList;

import app.scores.model.PointsTableResponse;

public class PointsTableAdapter extends RecyclerView.Adapter {

    public ArrayList<PointsTableResponse.PointsTableItem> items;

    /**
     * The list is taken raw and stored as typed without a check, so each element must be a
     * PointsTableItem or the bind for that row fails.
     */
    public PointsTableAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_points_table, parent, false);
        RecyclerView.ViewHolder holder = new PointsTableHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PointsTableHolder h = (PointsTableHolder) holder;

        // A failure while binding is logged, including a wrong element type that surfaces at the
        // assignment below. The row's remaining views keep their earlier text.
        try {
            PointsTableResponse.PointsTableItem item = items.get(position);
            // Prefixing with an empty string turns numbers into text, and a null value shows as
            // the word "null".
            h.teamName.setText("" + item.getTeamName());
            h.points.setText("" + item.getPoints());
            h.wins.setText("" + item.getWins());
            h.losses.setText("" + item.getLoss());
            h.noResults.setText("" + item.getNoResult());
            h.played.setText("" + item.getPlayed());
            h.netRunRate.setText("" + item.getNetRunRate());
        } catch (Exception ignored) {
            Log.e(" ignored ", "" + ignored.getMessage());
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class PointsTableHolder extends RecyclerView.ViewHolder {
        public TextView teamName, points, wins, losses, noResults, played, netRunRate;

        public PointsTableHolder(View itemView) {
            super(itemView);
            teamName = (TextView) itemView.findViewById(R.id.teamName);
            points = (TextView) itemView.findViewById(R.id.teamPoints);
            wins = (TextView) itemView.findViewById(R.id.teamWins);
            losses = (TextView) itemView.findViewById(R.id.teamLoss);
            noResults = (TextView) itemView.findViewById(R.id.teamNrs);
            played = (TextView) itemView.findViewById(R.id.teamPlay);
            netRunRate = (TextView) itemView.findViewById(R.id.teamNRR);
        }
    }
}

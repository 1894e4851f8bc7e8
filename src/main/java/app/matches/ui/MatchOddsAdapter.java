/*
 * Shows a list of betting-odds rows with banner ads mixed in at fixed positions. One shared list
 * holds both kinds of item: every position that is a multiple of adInterval, including position 0,
 * must hold an AdView, and every other position must hold a MatchOddsItem. getItemViewType,
 * onCreateViewHolder and onBindViewHolder each apply the same modulo test, so the holder built for
 * a position always matches the object bound to it.
 */
package app.matches.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.ixleren.R;

import java.util.ArrayList;

import app.ui.model.MatchOddsResponse;

public class MatchOddsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<Object> items;
    /**
     * Must be non-zero, since every position is taken modulo it. With 4, positions 0, 4 and 8 are
     * ads, and 1 to 3 and 5 to 7 are odds rows.
     */
    public int adInterval=0;

    public MatchOddsAdapter(Context context, ArrayList<Object> items, int adInterval) {
        this.items = items;

        this.adInterval =adInterval;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Regular ads
            if (viewType != 0) {
                // Non-zero view types, which getItemViewType gives only for ad slots, get an empty
                // banner container. Type 0 gets the odds row layout.
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.banner_ad_container, parent, false);
                return new MatchOddsAdapter.AdViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_match_odds, parent, false);
                return new MatchOddsHolder(view);
            }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position % adInterval == 0) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            // The AdView comes from the list, not the holder, so each ad slot's view is moved into
            // whichever container is bound to that position.
            AdView adView = (AdView) items.get(position);

            ViewGroup adCardView = (ViewGroup) adHolder.itemView;
            // Emptying the container first keeps a recycled holder from showing its previous ad
            // alongside the new one.
            if (adCardView.getChildCount() > 0) {
                adCardView.removeAllViews();
            }
            // A view can have only one parent, so the AdView is detached from any earlier
            // container before it is added here.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adCardView.addView(adView);
        } else {
            // Any exception, such as a null time or a wrong item type, is logged. Views not yet
            // set keep the text from the holder's earlier binding.
            try {
                MatchOddsHolder matchOddsHolder = (MatchOddsHolder) holder;
                MatchOddsResponse.MatchOddsItem matchOdds = (MatchOddsResponse.MatchOddsItem) items.get(position);

                matchOddsHolder.sessionA.setText(matchOdds.getSessionA());
                matchOddsHolder.sessionB.setText(matchOdds.getSessionB());
                matchOddsHolder.battingTeam.setText(matchOdds.getBattingTeam());
                matchOddsHolder.mrateA.setText(matchOdds.getRateA());
                matchOddsHolder.mrateB.setText(matchOdds.getRateB());
                matchOddsHolder.overs.setText(matchOdds.getOvers());
                matchOddsHolder.score.setText(matchOdds.getScore());

                if(matchOdds.getTime().contains(" ") && matchOdds.getTime().contains(":")){
                    // Keeps the text from the first space up to, but not including, the last
                    // colon: "x 14:30:00" gives " 14:30". Text without a space or colon is
                    // skipped.
                    String tim =  matchOdds.getTime().substring(matchOdds.getTime().indexOf(" "),matchOdds.getTime().lastIndexOf(":"));
                    matchOddsHolder.time.setText(tim);
                }

                // Both branches set the label, but an empty value hides it so that no bare "Team
                // Runs : " prefix shows.
                if(matchOdds.getTeamRuns().length()>0) {
                    matchOddsHolder.teamRuns.setVisibility(View.VISIBLE);
                    matchOddsHolder.teamRuns.setText("Team Runs : " + matchOdds.getTeamRuns());
                }else{
                    matchOddsHolder.teamRuns.setVisibility(View.GONE);
                    matchOddsHolder.teamRuns.setText("Team Runs : " + matchOdds.getTeamRuns());
                }


            } catch (Exception ignored) {
                Log.e(" Exception ", "" + ignored.getMessage());
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns 1 for an ad slot and 0 for an odds row. With adInterval 3, position 6 gives 1 and
     * position 7 gives 0.
     */
    @Override
    public int getItemViewType(int position) {
        /*
         * Returns the int variable in order to differentiate the items
         */
        if ((position % adInterval == 0))
        {
            return 1;
        }
        else
        {
            return 0;
        }
    }


    public static class MatchOddsHolder extends RecyclerView.ViewHolder {
        public TextView sessionA, sessionB, battingTeam, mrateA, mrateB, overs, score,teamRuns,time;

        public MatchOddsHolder(View itemView) {
            super(itemView);
            sessionA = (TextView) itemView.findViewById(R.id.SessionA);
            sessionB = (TextView) itemView.findViewById(R.id.SessionB);
            battingTeam = (TextView) itemView.findViewById(R.id.Battingteam);
            mrateA = (TextView) itemView.findViewById(R.id.MrateA);
            mrateB = (TextView) itemView.findViewById(R.id.MrateB);
            overs = (TextView) itemView.findViewById(R.id.oversions);
            score = (TextView) itemView.findViewById(R.id.Score);
            teamRuns = (TextView) itemView.findViewById(R.id.teamrun);
            time = (TextView) itemView.findViewById(R.id.time);

        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(View itemView) {
            super(itemView);
        }
    }
}

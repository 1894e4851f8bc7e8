/*
 * Recycler adapter that shows match summaries with ad banners mixed into the same list. Positions
 * divisible by adInterval hold AdViews and get an empty ad container, and the rest hold
 * MatchSummary entries bound into the result card layout. getItemViewType and onBindViewHolder
 * apply the same modulo test, so the holder created for a position always fits the cast at bind
 * time. These cards have no click handling.
 */
package app.matches.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.ixleren.R;

import app.data.match.UpcomingMatchResponse;

import java.util.ArrayList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ResultListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller must put an AdView at each index divisible by adInterval and a MatchSummary
     * everywhere else, or the casts in onBindViewHolder fail.
     */
    public final ArrayList<Object> items;
    public Context context;
    /**
     * The constructor overwrites this default. A zero value would make every modulo below throw
     * ArithmeticException.
     */
    public int adInterval=0;

    public ResultListAdapter(Context context, ArrayList<Object> items,int adInterval) {
        this.items = items;
        this.context = context;
        this.adInterval=adInterval;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType != 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ad_container, parent, false);
            RecyclerView.ViewHolder adHolder = new ResultAdHolder(v);
            return adHolder;
        }

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_matches_result, parent, false);
        RecyclerView.ViewHolder itemHolder = new ResultHolder(v);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        boolean isAd = false;
        if (position % adInterval == 0) {
            isAd = true;
        }
        if (isAd) {
            ResultAdHolder adHolder = (ResultAdHolder) holder;
            AdView adView = (AdView) items.get(position);
            ViewGroup adCardView = (ViewGroup) adHolder.itemView;

            // Empties a recycled container and detaches the banner from any previous parent. A
            // View can have only one parent, and addView would throw otherwise.
            if (adCardView.getChildCount() > 0) {
                adCardView.removeAllViews();
            }
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }

            adCardView.addView(adView);
        } else {

            // There is no try block here, so a wrong type or a failing getter on this entry
            // propagates out of the bind.
            ResultHolder itemHolder = (ResultHolder) holder;
            UpcomingMatchResponse.MatchSummary _matchSummary = (UpcomingMatchResponse.MatchSummary) items.get(position);
            // The title joins d(), " Vs ", f() and h(). d() and f() are reused for the side
            // labels.
            itemHolder.titleText.setText(_matchSummary.d() + " Vs " + _matchSummary.f() + " " + _matchSummary.h());
            itemHolder.venueText.setText(_matchSummary.i());
            itemHolder.matchTimeText.setText(_matchSummary.b());
            itemHolder.leftTeamText.setText(_matchSummary.d());
            itemHolder.rightTeamText.setText(_matchSummary.f());

            // Each summary supplies its own URL prefix through a(), with e() appended. A null e()
            // clears the view, so a recycled holder does not keep its earlier image.
            if(_matchSummary.e()!=null) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher)
                        .centerInside()
                        .error(R.mipmap.ic_launcher);

                Glide.with(context)
                        .load(_matchSummary.a()+_matchSummary.e())
                        .apply(options)
                        .into(itemHolder.leftTeamImage);
            } else {
                Glide.with(context).clear(itemHolder.leftTeamImage);
            }

            if(_matchSummary.g()!=null) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher)
                        .centerInside()
                        .error(R.mipmap.ic_launcher);

                Glide.with(context)
                        .load(_matchSummary.a()+_matchSummary.g())
                        .apply(options)
                        .into(itemHolder.rightTeamImage);
            } else {
                Glide.with(context).clear(itemHolder.rightTeamImage);
            }

            // A null or empty c() hides the result line entirely with GONE.
            if(_matchSummary.c()!=null && _matchSummary.c().length()>0) {
                itemHolder.resultText.setText(_matchSummary.c());
                itemHolder.resultText.setVisibility(View.VISIBLE);
            }
            else {
                itemHolder.resultText.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Index 0 is always an ad. With adInterval 3, indices 0, 3 and 6 are ads, and 1, 2, 4 and
        // 5 are cards.
        if (position % adInterval == 0) {
            return 1;
        } else {
            return 0;
        }
    }

    public class ResultAdHolder extends RecyclerView.ViewHolder {

        public ResultAdHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Static holder that looks up the card's views once per inflation, so binding only has to set
     * values.
     */
    public static class ResultHolder extends RecyclerView.ViewHolder {
        public TextView titleText, venueText, resultText, matchTimeText, leftTeamText,
                rightTeamText;
        public ImageView leftTeamImage, rightTeamImage;

        public ResultHolder(View v) {
            super(v);
            titleText = (TextView) v.findViewById(R.id.txtTitle);
            venueText = (TextView) v.findViewById(R.id.txtVenue);
            resultText = (TextView) v.findViewById(R.id.txtResult);
            matchTimeText = (TextView) v.findViewById(R.id.txtMatchTime);
            leftTeamText = (TextView) v.findViewById(R.id.txtLeftSideTeam);
            rightTeamText = (TextView) v.findViewById(R.id.txtRightSideTeam);
            leftTeamImage = (ImageView) v.findViewById(R.id.leftSideTeamImg);
            rightTeamImage = (ImageView) v.findViewById(R.id.rightSideTeamImg);
        }
    }
}

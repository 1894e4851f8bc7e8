/*
 * Recycler adapter for a finished-match list in which ad banners and fixtures share one list. Each
 * position divisible by adInterval holds an AdView, and every other position holds a Fixture.
 * getItemViewType marks those positions as type 1, and onCreateViewHolder inflates an empty ad
 * container for them and the result card otherwise. onBindViewHolder uses the same modulo test to
 * pick the cast and the binding. Tapping a fixture card opens HomeActivity with the match details
 * as extras.
 */
package app.matches.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.ixleren.Activity.HomeActivity;
import com.ixleren.R;

import app.scores.model.Fixture;

import java.util.ArrayList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class MatchResultAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A mixed list read by position. The caller must place an AdView at each index divisible by
     * adInterval, because the ad branch casts without a check.
     */
    public final ArrayList<Object> items;
    public final String imageBaseUrl;
    public Context context;
    /**
     * Spacing of the ads. It must be non-zero, because every position is taken modulo it; for
     * example, 4 makes indices 0, 4 and 8 ads.
     */
    public int adInterval;


    public class MatchResultHolder extends RecyclerView.ViewHolder {
        public TextView titleText, venueText, matchTimeText, leftTeamText,
                rightTeamText,resultText;
        public LinearLayout cardView;
        public ImageView leftTeamImage, rightTeamImage;

        public MatchResultHolder(View v) {
            super(v);

            cardView = (LinearLayout) v.findViewById(R.id.card_view);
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

    public class MatchAdHolder extends RecyclerView.ViewHolder {

        public MatchAdHolder(View itemView) {
            super(itemView);
        }
    }


    public MatchResultAdapter2(Context context,ArrayList<Object> items,String imageUrl,int adInterval) {
        this.items = items;
        this.context=context;
        this.imageBaseUrl=imageUrl;
        this.adInterval=adInterval;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ad_container, parent, false);
            RecyclerView.ViewHolder adHolder = new MatchAdHolder(v);
            return adHolder;
        }

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_matches_result, parent, false);
        RecyclerView.ViewHolder itemHolder = new MatchResultHolder(v);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boolean isAd = false;
        // This is the same test as in getItemViewType, so the holder type created there matches
        // the cast here. Index 0 is always an ad.
        if (position % adInterval == 0) {
            isAd = true;
        }
        if (isAd) {
            MatchAdHolder adHolder = (MatchAdHolder) holder;
            AdView adView = (AdView) items.get(position);
            ViewGroup adCardView = (ViewGroup) adHolder.itemView;

            // A recycled container may still hold an earlier banner. An AdView already attached
            // elsewhere must be detached first, because addView rejects a child that already has a
            // parent.
            if (adCardView.getChildCount() > 0) {
                adCardView.removeAllViews();
            }
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }

            adCardView.addView(adView);
        } else {
            // Any exception while binding a fixture is caught and ignored, so a bad entry leaves
            // the card partly bound instead of breaking the bind.
            try {
                MatchResultHolder itemHolder = (MatchResultHolder) holder;
                final Fixture fixture = (Fixture) items.get(position);
                // The title joins e(), " Vs ", g() and i(). e() and g() also fill the two side
                // labels.
                itemHolder.titleText.setText(fixture.e() + " Vs " + fixture.g() + " " + fixture.i());
                itemHolder.venueText.setText(fixture.j());
                itemHolder.matchTimeText.setText(fixture.b());
                itemHolder.leftTeamText.setText(fixture.e());
                itemHolder.rightTeamText.setText(fixture.g());

                // With a null path no image request is made, and a recycled holder's earlier
                // request is cleared.
                if(fixture.f()!=null) {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.ic_launcher)
                            .centerInside()
                            .error(R.mipmap.ic_launcher);

                    // The path from f() is appended to imageBaseUrl. The placeholder and the error
                    // image both show the launcher icon.
                    Glide.with(context)
                            .load(imageBaseUrl+fixture.f())
                            .apply(options)
                            .into(itemHolder.leftTeamImage);
                } else {
                    Glide.with(context).clear(itemHolder.leftTeamImage);
                }

                if(fixture.h()!=null) {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.ic_launcher)
                            .centerInside()
                            .error(R.mipmap.ic_launcher);

                    Glide.with(context)
                            .load(imageBaseUrl+fixture.h())
                            .apply(options)
                            .into(itemHolder.rightTeamImage);
                } else {
                    Glide.with(context).clear(itemHolder.rightTeamImage);
                }


                // A null or empty d() hides the result line with GONE, so the card keeps no gap.
                // The text is set only when the line is shown.
                if(fixture.d()!=null && fixture.d().length()>0) {
                    itemHolder.resultText.setText(fixture.d());
                    itemHolder.resultText.setVisibility(View.VISIBLE);
                }
                else {
                    itemHolder.resultText.setVisibility(View.GONE);
                }

                // A new listener is set on each bind, so a recycled card always opens the fixture
                // it now shows. fixture is final so the listener can capture it.
                itemHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent mServiceIntent = new Intent(context, HomeActivity.class);
                        // Concatenating with "" turns a() and i() into strings whatever their
                        // type. MatchType is always "Result" here.
                        mServiceIntent.putExtra("MatchId", "" + fixture.a());
                        mServiceIntent.putExtra("MatchType", "Result");
                        mServiceIntent.putExtra("MatchT",  fixture.c());
                        mServiceIntent.putExtra("Match", "" + fixture.i());
                        context.startActivity(mServiceIntent);
                    }
                });

            }
            catch(Exception ex){

            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the ad container and 0 is the result card, matching the branches in
        // onCreateViewHolder.
        if (position % adInterval == 0) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

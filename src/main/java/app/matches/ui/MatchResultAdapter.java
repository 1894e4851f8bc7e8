/*
 * Shows finished-match results with banner ads mixed in, and opens a match screen when a result
 * row is tapped. The list holds AdView objects at every position that is a multiple of adinterval,
 * position 0 included, and MatchResultItem objects everywhere else. getItemViewType,
 * onCreateViewHolder and onBindViewHolder all use the same modulo test to agree on which is which.
 * Result rows get their texts, two team images loaded through Glide, and a click listener that
 * puts the match's details into an Intent for HomeActivity.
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

import java.util.ArrayList;

import app.scores.model.MatchListResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class MatchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<Object> items;

    /**
     * Used both for Glide requests and to start HomeActivity from a row click.
     */
    public Context context;
    /**
     * Must be non-zero. With 6, positions 0, 6 and 12 are ad slots.
     */
    public int adinterval=0;

    public MatchResultAdapter(Context context, ArrayList<Object> items, int interval) {
        this.items = items;
        this.context = context;
        this.adinterval =interval;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Regular ads
        if (viewType != 0) {
            // Non-zero types, returned only for ad slots, get an empty banner container. Type 0
            // gets the result card layout.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.banner_ad_container, parent, false);
            return new MatchResultAdapter.AdViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_matches_result, parent, false);
            return new MatchResultHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position % adinterval == 0) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // The AdView belongs to the list, not the holder, so it moves into whichever container
            // is bound to its position.
            AdView adView = (AdView) items.get(position);

            ViewGroup adCardView = (ViewGroup) adViewHolder.itemView;
            // Clearing the container keeps a recycled ad holder from showing its previous ad next
            // to this one.
            if (adCardView.getChildCount() > 0) {
                adCardView.removeAllViews();
            }
            // An AdView can sit in only one parent, so it is taken out of any earlier container
            // before being added.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adCardView.addView(adView);

        } else {

            // This branch has no try block, so a wrong item type or a failing getter here is
            // thrown out of the bind instead of being logged.
            MatchResultHolder matchResultHolder = (MatchResultHolder) holder;
            MatchListResponse.MatchResultItem matchResult = (MatchListResponse.MatchResultItem) items.get(position);

            matchResultHolder.title.setText(matchResult.getTitle());
            matchResultHolder.venue.setText(matchResult.getVenue());
            matchResultHolder.matchTime.setText(matchResult.getMatchTime());
            matchResultHolder.leftTeam.setText(matchResult.getLeftTeamName());
            matchResultHolder.rightTeam.setText(matchResult.getRightTeamName());
            matchResultHolder.result.setText(matchResult.getResult());

            // Each team image loads only when its name is non-null, from the image base URL
            // followed by that name. Otherwise a recycled holder's earlier request is cleared.
            if (matchResult.getLeftTeamImage() != null) {
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_launcher).centerInside()
                        .error(R.mipmap.ic_launcher);
                Glide.with(context).load(matchResult.getImageBaseUrl() + matchResult.getLeftTeamImage()).apply(options).into(matchResultHolder.leftTeamImage);
            } else {
                Glide.with(context).clear(matchResultHolder.leftTeamImage);
            }

            if (matchResult.getRightTeamImage() != null) {
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_launcher).centerInside()
                        .error(R.mipmap.ic_launcher);
                Glide.with(context).load(matchResult.getImageBaseUrl() + matchResult.getRightTeamImage()).apply(options).into(matchResultHolder.rightTeamImage);
            } else {
                Glide.with(context).clear(matchResultHolder.rightTeamImage);
            }
            // A new listener is set on every bind, so a recycled card opens the match it now shows
            // rather than the one it showed before.
            matchResultHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, HomeActivity.class);
                    // Prefixing with an empty string turns the id and the title into text, so a
                    // null title arrives as the string "null".
                    intent.putExtra("MatchId", "" + matchResult.getMatchId());
                    intent.putExtra("MatchType", "Result");
                    intent.putExtra("MatchT", matchResult.getMatchFormat());
                    intent.putExtra("Match", "" + matchResult.getTitle());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns 1 for an ad slot and 0 for a result row. With adinterval 4, position 8 gives 1 and
     * position 9 gives 0.
     */
    @Override
    public int getItemViewType(int position) {
        /*
         * Returns the int variable in order to differentiate the items
         */
        if ((position % adinterval == 0))
        {
            return 1;
        }
        else
        {
            return 0;
        }
    }

    public static class MatchResultHolder extends RecyclerView.ViewHolder {
        public TextView title, result, venue, matchTime, leftTeam, rightTeam;
        public ImageView leftTeamImage, rightTeamImage;
        public LinearLayout cardView;

        public MatchResultHolder(View itemView) {
            super(itemView);
            cardView = (LinearLayout) itemView.findViewById(R.id.card_view);
            title = (TextView) itemView.findViewById(R.id.txtTitle);
            result = (TextView) itemView.findViewById(R.id.txtResult);
            venue = (TextView) itemView.findViewById(R.id.txtVenue);
            matchTime = (TextView) itemView.findViewById(R.id.txtMatchTime);
            leftTeam = (TextView) itemView.findViewById(R.id.txtLeftSideTeam);
            rightTeam = (TextView) itemView.findViewById(R.id.txtRightSideTeam);
            leftTeamImage = (ImageView) itemView.findViewById(R.id.leftSideTeamImg);
            rightTeamImage = (ImageView) itemView.findViewById(R.id.rightSideTeamImg);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(View itemView) {
            super(itemView);
        }
    }
}

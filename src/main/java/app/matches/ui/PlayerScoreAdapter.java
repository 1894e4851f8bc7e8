/*
 * Shows a squad's batting rows, each with player stats and a photo, with banner ads placed at
 * fixed positions in the same list. Positions that are multiples of interval, position 0 included,
 * must hold AdView objects, and the rest must hold SquadPlayer objects. getItemViewType,
 * onCreateViewHolder and onBindViewHolder all use the same modulo test. The text and colours of a
 * player row come from the static bindPlayer, which works with any PlayerScoreHolder, while the
 * photo is loaded here from imageBaseUrl followed by the player's image name.
 */
package app.matches.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.ixleren.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import app.models.match.SquadResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class PlayerScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<Object> items;
    public Context context;
    /**
     * Must be non-zero, because each position is taken modulo it. With 5, positions 0, 5 and 10
     * are ads.
     */
    public int interval=0;

    /**
     * Prefix placed directly in front of each player's image name to form the load address, with
     * nothing added between them.
     */
    public final String imageBaseUrl;

    public PlayerScoreAdapter(Context context, ArrayList<Object> items, String imageBaseUrl, int interval) {
        this.items = items;
        this.context = context;
        this.imageBaseUrl = imageBaseUrl;
        this.interval =interval;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Regular ads
        if (viewType != 0) {
            // Non-zero types, given only to ad slots, get an empty banner container. Type 0 gets
            // the player row layout.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.banner_ad_container, parent, false);
            return new PlayerScoreAdapter.AdViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.player_sample_item, parent, false);
            return new PlayerScoreHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position % interval == 0) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            // The AdView lives in the list and is moved into whatever container is bound to its
            // slot.
            AdView adView = (AdView) items.get(position);

            ViewGroup adCardView = (ViewGroup) adHolder.itemView;
            // Emptying the container and detaching the AdView from any old parent are both needed:
            // a recycled holder may still hold an ad, and a view can have only one parent.
            if (adCardView.getChildCount() > 0) {
                adCardView.removeAllViews();
            }
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adCardView.addView(adView);
        } else {
            // A wrong item type or a failing getter is logged. Views not yet overwritten keep the
            // values from the holder's earlier binding.
            try {
                PlayerScoreHolder playerScoreHolder = (PlayerScoreHolder) holder;
               SquadResponse.SquadPlayer player = (SquadResponse.SquadPlayer) items.get(position);
                bindPlayer(context, playerScoreHolder, player);

                // The image request is skipped for an empty name, and a recycled holder's earlier
                // request is cleared, so its photo gives way to the placeholder.
                if (!TextUtils.isEmpty(player.getImage())) {
                    RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_launcher).centerInside()
                            .error(R.mipmap.ic_launcher);
                    Glide.with(context).load(imageBaseUrl+ player.getImage()).apply(options).into(playerScoreHolder.playerImage);
                } else {
                    Glide.with(context).clear(playerScoreHolder.playerImage);
                }
            } catch (Exception ignored) {
                Log.e(" Exception ",""+ignored.getMessage());
            }
        }
    }



    /**
     * Fills a player row: name (with * on strike), runs, balls, 4s, 6s, strike rate and out-by.
     * The squad's PlayerItemHandler shows its rows the same way.
     */
    public static void bindPlayer(Context context, PlayerScoreHolder playerScoreHolder, SquadResponse.SquadPlayer player) {
        // A player with onStrike equal to 1 gets a trailing asterisk and the highlight colour on
        // name, runs, balls, fours and sixes; any other value uses white. The strike-rate and
        // out-by texts keep their colour in both cases.
        if (player.getOnStrike() == 1) {
            playerScoreHolder.playerName.setText(player.getName() + "*");
            playerScoreHolder.playerName.setTextColor(context.getResources().getColor(R.color.random));
            playerScoreHolder.score.setTextColor(context.getResources().getColor(R.color.random));
            playerScoreHolder.balls.setTextColor(context.getResources().getColor(R.color.random));
            playerScoreHolder.fours.setTextColor(context.getResources().getColor(R.color.random));
            playerScoreHolder.sixes.setTextColor(context.getResources().getColor(R.color.random));
        } else {
            playerScoreHolder.playerName.setText(player.getName());
            playerScoreHolder.playerName.setTextColor(context.getResources().getColor(R.color.colorWhite));
            playerScoreHolder.score.setTextColor(context.getResources().getColor(R.color.colorWhite));
            playerScoreHolder.balls.setTextColor(context.getResources().getColor(R.color.colorWhite));
            playerScoreHolder.fours.setTextColor(context.getResources().getColor(R.color.colorWhite));
            playerScoreHolder.sixes.setTextColor(context.getResources().getColor(R.color.colorWhite));
        }
        // The out-by line shows only when its text has something besides whitespace. A null or
        // blank value hides it again on a recycled row that showed it before.
        if (player.getOutBy() != null) {
            if(player.getOutBy().trim().length()>0) {
                playerScoreHolder.outBy.setText("" + player.getOutBy());
                playerScoreHolder.outBy.setVisibility(View.VISIBLE);
            }else{
                playerScoreHolder.outBy.setVisibility(View.GONE);
            }
        } else {
            playerScoreHolder.outBy.setVisibility(View.GONE);
        }

        playerScoreHolder.score.setText("" + player.getRuns());
        playerScoreHolder.balls.setText("" + player.getBalls());
        playerScoreHolder.fours.setText("" + player.getFours());
        playerScoreHolder.sixes.setText("" + player.getSixes());
        // Zero runs goes straight to "0.00" with no division. Otherwise runs over balls is scaled
        // by 100 and kept to at most one decimal place: 7 runs off 3 balls gives 233.33 and shows
        // "233.3", while 25 off 20 gives 125.0 and shows "125".
        if (player.getRuns() == 0) {
            playerScoreHolder.strikeRate.setText("0.00");
        } else {
             double d = (double) player.getRuns() / (double) player.getBalls()*100;
            DecimalFormat df_obj = new DecimalFormat("#.#");
            playerScoreHolder.strikeRate.setText("" + df_obj.format(d) + "");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns 1 for an ad slot and 0 for a player row. With interval 3, position 3 gives 1 and
     * position 4 gives 0.
     */
    @Override
    public int getItemViewType(int position) {
        /*
         * Returns the int variable in order to differentiate the items
         */
        if ((position % interval == 0))
        {
            return 1;
        }
        else
        {
        return 0;
        }
    }


    public static class PlayerScoreHolder extends RecyclerView.ViewHolder {
        public TextView playerName, score, balls, fours, sixes, strikeRate ,outBy;
        public ImageView playerImage;

        public PlayerScoreHolder(View itemView) {
            super(itemView);
            playerName = (TextView) itemView.findViewById(R.id.txtPlayerName);
            score = (TextView) itemView.findViewById(R.id.txtPlayerScore);
            balls = (TextView) itemView.findViewById(R.id.txtPlayerBalls);
            fours = (TextView) itemView.findViewById(R.id.txtPlayerFours);
            sixes = (TextView) itemView.findViewById(R.id.txtPlayerSix);
            strikeRate = (TextView) itemView.findViewById(R.id.txtPlayerSR);
            outBy = (TextView) itemView.findViewById(R.id.outBy);
            playerImage = (ImageView) itemView.findViewById(R.id.img_player);

        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(View itemView) {
            super(itemView);
        }
    }
}

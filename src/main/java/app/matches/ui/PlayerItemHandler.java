package app.matches.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixleren.R;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

import java.text.DecimalFormat;

import app.models.match.SquadResponse;

@Layout(R.layout.player_sample_item)
public class PlayerItemHandler {
    public final Context context;
    public final SquadResponse.SquadPlayer model;

    @View(R.id.txtPlayerName)
    public TextView playerName;
    @View(R.id.txtPlayerScore)
    public TextView score;
    @View(R.id.txtPlayerBalls)
    public TextView balls;
    @View(R.id.txtPlayerFours)
    public TextView fours;
    @View(R.id.txtPlayerSix)
    public TextView sixes;
    @View(R.id.txtPlayerSR)
    public TextView strikeRate;
    @View(R.id.outBy)
    public TextView outBy;
    @View(R.id.img_player)
    public ImageView playerImage;

    public PlayerItemHandler(Context context, SquadResponse.SquadPlayer model) {
        this.context = context;
        this.model = model;

    }

    @Resolve
    private void onResolved() {

        try {

            // A null model causes a NullPointerException here, which the catch absorbs.
            String playerID =""+model.a();
            playerName.setText(model.getOnStrike() == 1 ? model.getName() + "*" : model.getName());
            score.setText("" + model.getRuns());
            balls.setText("" + model.getBalls());
            fours.setText("" + model.getFours());
            sixes.setText("" + model.getSixes());
            if (model.getRuns() == 0) {
                strikeRate.setText("0.00");
            } else {
                double d = (double) model.getRuns() / (double) model.getBalls() * 100;
                strikeRate.setText(new DecimalFormat("#.#").format(d));
            }
            if (model.getOutBy() != null && model.getOutBy().trim().length() > 0) {
                outBy.setText(model.getOutBy());
                outBy.setVisibility(android.view.View.VISIBLE);
            } else {
                outBy.setVisibility(android.view.View.GONE);
            }
        } catch (Exception ex) {

        }
    }
}

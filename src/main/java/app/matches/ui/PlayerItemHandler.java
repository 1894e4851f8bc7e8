package app.matches.ui;

import android.content.Context;

import com.ixleren.R;

import app.matches.model.response.SquadResponse;

@e.f.a.q.c_2(R.layout.player_sample_item)
public class PlayerItemHandler {
    public final Context context;
    public final SquadResponse.SquadPlayer model;

    public PlayerItemHandler(Context context, SquadResponse.SquadPlayer model) {
        this.context = context;
        this.model = model;

    }

    @e.f.a.q.g_2
    private void onResolved() {

        try {

            // A null model causes a NullPointerException here, which the catch absorbs.
            String playerID =""+model.a();
        } catch (Exception ex) {

        }
    }
}

/*
 * PlaceHolderView child row for one squad player. Once the library injects the row view, the row
 * is wrapped in a PlayerScoreHolder and passed with the player to PlayerScoreAdapter.bindPlayer,
 * so these rows are filled by that adapter's binding logic.
 */
package app.matches.ui;

import android.content.Context;
import android.widget.LinearLayout;

import com.ixleren.R;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

import app.models.match.SquadResponse;

@Layout(R.layout.player_sample_item)
public class PlayerItemHandler {
    public final Context context;
    public final SquadResponse.SquadPlayer model;

    @View(R.id.player_row)
    public LinearLayout row;

    public PlayerItemHandler(Context context, SquadResponse.SquadPlayer model) {
        this.context = context;
        this.model = model;

    }

    @Resolve
    private void onResolved() {

        // Exceptions from the binding are swallowed, and the row is left as far as it got.
        try {

            String playerID =""+model.a();
            PlayerScoreAdapter.bindPlayer(context, new PlayerScoreAdapter.PlayerScoreHolder(row), model);
        } catch (Exception ex) {

        }
    }
}

/*
 * Expandable heading row for a squad list in PlaceHolderView. The library inflates the annotated
 * layout and injects the two views. It then calls the resolve callback once bound, and the expand
 * and collapse callbacks as the row toggles. Each callback only updates the heading text or the
 * toggle icon.
 */
package app.matches.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixleren.R;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.mindorks.placeholderview.annotations.expand.Collapse;
import com.mindorks.placeholderview.annotations.expand.Expand;
import com.mindorks.placeholderview.annotations.expand.Parent;
import com.mindorks.placeholderview.annotations.expand.SingleTop;

import app.models.match.SquadResponse;

@Layout(R.layout.test_match_playing_heading)
@Parent
@SingleTop
public class HeadingPresenter {
    public final Context context;
    public final SquadResponse.SquadPlayer model;

    @View(R.id.txtHeading)
    public TextView txtHeading;

    @View(R.id.imgToggle)
    public ImageView imgToggle;

    public HeadingPresenter(Context context, SquadResponse.SquadPlayer model) {
        this.context = context;
        this.model = model;
    }

    /**
     * Collapse and expand each swap only the toggle icon. The heading text stays as it was set on
     * resolve.
     */
    @Collapse
    private void onCollapse() {
        imgToggle.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_expand_less));
    }

    @Expand
    private void onExpand() {
        imgToggle.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_expand_more));
    }

    @Resolve
    private void onResolved() {

        // The text is the team, a fixed separator and the innings, so team "A" with innings 2
        // gives "A - Innings 2". Any exception here is swallowed, and the steps after it are
        // skipped.
        try {
            txtHeading.setText(model.getTeam() + " - Innings " + model.getInnings());
            imgToggle.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_expand_more));

        } catch (Exception ex) {

        }
    }
}

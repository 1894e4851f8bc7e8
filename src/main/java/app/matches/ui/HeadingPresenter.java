package app.matches.ui;

import android.content.Context;

import com.ixleren.R;

import app.matches.model.response.SquadResponse;

@e.f.a.q.c_2(R.layout.test_match_playing_heading)
@e.f.a.q.i.d_2
@e.f.a.q.i.f_2
public class HeadingPresenter {
    public final Context context;
    public final SquadResponse.SquadPlayer model;

    public HeadingPresenter(Context context, SquadResponse.SquadPlayer model) {
        this.context = context;
        this.model = model;
    }

    /**
     * The drawable is fetched and discarded before the throw.
     */
    @e.f.a.q.i.b
    private void onCollapse() {
        context.getResources().getDrawable(R.drawable.ic_expand_less);
        // always ends in a NullPointerException
        throw null;
    }

    @e.f.a.q.i.c_2
    private void onExpand() {
        context.getResources().getDrawable(R.drawable.ic_expand_more);
        // always ends in a NullPointerException
        throw null;
    }

    @e.f.a.q.g_2
    private void onResolved() {

        // A failed lookup, such as Resources.NotFoundException for a missing drawable, is caught,
        // so this method does not throw.
        try {
            context.getResources().getDrawable(R.drawable.ic_expand_more);

        } catch (Exception ex) {

        }
    }
}

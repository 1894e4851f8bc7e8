package app.matches.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ixleren.Activity.HomeActivity;
import com.ixleren.R;

import java.util.ArrayList;

import app.models.match.MatchItem;

/**
 * The home tab's pager: one card per match of the given list, which is kept by reference and
 * changed in place by its owner. A tap on a card opens that match in HomeActivity.
 */
public class UpcomingMatchesAdapter extends PagerAdapter {

    public final Context context;
    public final ArrayList<MatchItem> matches;
    /**
     * Base URL of the team images. The card shows no images, so it is only kept.
     */
    public final String teamUrl;

    public UpcomingMatchesAdapter(Context context, ArrayList<MatchItem> matches, String teamUrl) {
        this.context = context;
        this.matches = matches;
        this.teamUrl = teamUrl;
    }

    /**
     * Redraws every page from the list as it is now.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return matches.size();
    }

    /**
     * Every page counts as changed, so notifyDataSetChanged rebuilds the shown pages from the
     * list.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.upcoming_match_item, container, false);
        final MatchItem item = matches.get(position);

        ((TextView) view.findViewById(R.id.txtTitle)).setText(orEmpty(item.getTitle()));
        ((TextView) view.findViewById(R.id.txtTeamA)).setText(orEmpty(item.getTeamA()));
        ((TextView) view.findViewById(R.id.txtTeamB)).setText(orEmpty(item.getTeamB()));
        ((TextView) view.findViewById(R.id.txtTeamAScore)).setText(orEmpty(item.getTeamAScore()));
        ((TextView) view.findViewById(R.id.txtTeamBScore)).setText(orEmpty(item.getTeamBScore()));
        ((TextView) view.findViewById(R.id.txtStatus)).setText(orEmpty(item.getStatus()));
        // Result and subtitle are often empty (a broadcast clears the subtitle), so empty ones
        // are hidden.
        showText((TextView) view.findViewById(R.id.txtResult), item.getResult());
        showText((TextView) view.findViewById(R.id.txtSubtitle), item.getSubtitle());

        view.findViewById(R.id.card_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HomeActivity dereferences "Match" and "MatchType", so they are never null.
                Intent intent = new Intent(context, HomeActivity.class);
                intent.putExtra("MatchId", "" + item.getMatchId());
                intent.putExtra("Match", orEmpty(item.getTitle()));
                intent.putExtra("MatchType", orEmpty(item.getStatus()));
                intent.putExtra("MatchT", orEmpty(item.getMatchFormat()));
                context.startActivity(intent);
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    private static void showText(TextView view, String text) {
        view.setText(orEmpty(text));
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}

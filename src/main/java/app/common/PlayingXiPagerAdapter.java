package app.common;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages are the given fragments, in list order. The list is kept by reference, so the page count
 * follows its size; the tab count is only kept, since it is 0 when the adapter is built.
 */
public class PlayingXiPagerAdapter extends FragmentPagerAdapter {

    public final int tabCount;
    public final List<Fragment> fragments;

    public PlayingXiPagerAdapter(FragmentManager fragmentManager, int tabCount, List<Fragment> fragments) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabCount = tabCount;
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

package app.matches.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import d.n.d.c0;

import java.util.ArrayList;
import java.util.List;

/**
 * Page and title for a position both come from the same index, so fragments and titles must be
 * filled in step and be the same size.
 */
public class FragmentTabsAdapter extends c0 {

    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public FragmentTabsAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment m(int position) {
        return fragments.get(position);
    }

    @Override
    public int c() {
        return fragments.size();
    }

    @Override
    public CharSequence e(int position) {
        return titles.get(position);
    }
}

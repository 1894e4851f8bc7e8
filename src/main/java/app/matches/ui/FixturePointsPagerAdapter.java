/*
 * Serves a two-page pager in which position 0 builds a fresh upcoming-matches fragment and
 * position 1 builds a points-table fragment, each with its own padded tab title.
 */
package app.matches.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import app.fixtures.ui.PointsTableFragment;
import app.fixtures.ui.UpcomingMatchesFragment2;

public class FixturePointsPagerAdapter extends FragmentPagerAdapter {

    public FixturePointsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new UpcomingMatchesFragment2();
        } else if (position == 1) {
            return new PointsTableFragment();
        }
        // Any other position gives null, so the count in getCount() must stay at 2.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The spaces around each title are returned as they stand. Any position past 1 gets no
        // title.
        if (position == 0) {
            return "    Fixture   ";
        } else if (position == 1) {
            return "  Points Table  ";
        }
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }
}

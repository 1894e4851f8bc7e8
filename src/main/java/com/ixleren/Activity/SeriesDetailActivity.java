/*
 * Shows one series screen: onCreate writes the SeriesId extra into the static
 * SeriesListFragment.seriesId, shows the SeriesTitle extra in the toolbar, and attaches a
 * FixturePointsPagerAdapter to a pager linked to the tab layout.
 */
package com.ixleren.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.ixleren.R;
import com.ixleren.utility.BaseActivity;
import com.ixleren.utility.NonSwipeableViewPager;

import app.fixtures.ui.SeriesListFragment;
import app.matches.ui.FixturePointsPagerAdapter;
import app.ui.listeners.SeriesDetailFinishListener;

public class SeriesDetailActivity extends BaseActivity {
    public String seriesTitle;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_list);

        // The id is written before the adapter is attached below, so it is already set when this
        // activity's pager creates its fragments.
        SeriesListFragment.seriesId = getIntent().getStringExtra("SeriesId");
        seriesTitle = getIntent().getStringExtra("SeriesTitle");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back));
        toolbar.setNavigationOnClickListener(new SeriesDetailFinishListener(this));

        TextView titleTv = findViewById(R.id.title);
        titleTv.setText(seriesTitle);

        TabLayout tabLayout = findViewById(R.id.tabLayout);

        NonSwipeableViewPager viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new FixturePointsPagerAdapter(getSupportFragmentManager()));

        // Tabs are created from the adapter's pages, and selecting a tab moves the pager to that
        // page.
        tabLayout.setupWithViewPager(viewPager);

    }


}

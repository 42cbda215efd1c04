/*
 * Shows a two-tab screen of the user's own entries: one tab is a views list and the other a
 * subscriptions list, with a points label above them. The label is read from two stored strings,
 * "POINTS" and "SUBS_POINTS", once on creation and again on every page change, so it matches
 * whichever tab is showing. A ViewPager holds the fragments supplied by MySitesPager. Two
 * listeners keep the tab strip and the pager in step in both directions. The up arrow and back
 * both close the screen.
 */
package com.selvorio.nett.mysites;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvorio.nett.R;
import com.selvorio.nett.Utils.SharedPData;

public class MySitesActivity extends AppCompatActivity {

    private TabLayout tabLayoutMySites;
    private ViewPager viewPager;
    @BindView(R.id.points)
    TextView points;
    private String mPoints = "";
    private String subPoints = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_sites);
        // Must run after setContentView so ButterKnife can find the points view in the inflated
        // layout, and before points is used a few lines below.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        // Any exception here, including a null action bar, is only logged, so the screen still
        // opens, just without a title or up arrow.
        try {
            getSupportActionBar().setTitle(getResources().getString(R.string.my_sites));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPoints = SharedPData.getString(MySitesActivity.this, "POINTS");
        // A null or empty stored value shows as "0" rather than a blank label.
        if (mPoints == null || mPoints.isEmpty()) {
            mPoints = "0";
        }
        // The pager starts on position 0, the views tab, so the label starts with the views
        // points; subPoints is read here but only shown once a page is selected.
        points.setText(mPoints);
        subPoints = SharedPData.getString(MySitesActivity.this, "SUBS_POINTS");
        if (subPoints == null || subPoints.isEmpty()) {
            subPoints = "0";
        }
        tabLayoutMySites = findViewById(R.id.tab_layout);
        tabLayoutMySites.addTab(tabLayoutMySites.newTab().setText(getResources().getString(R.string.mysites_view)));
        tabLayoutMySites.addTab(tabLayoutMySites.newTab().setText(getResources().getString(R.string.mysites_subscribe)));
        // The value is in pixels.
        tabLayoutMySites.setSelectedTabIndicatorHeight(7);
        tabLayoutMySites.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = findViewById(R.id.pager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Both values are read again from storage on each selection instead of reusing
                // those from onCreate, so points saved while the screen is open show up on the
                // next tab switch.
                mPoints = SharedPData.getString(MySitesActivity.this, "POINTS");
                if (mPoints == null || mPoints.isEmpty()) {
                    mPoints = "0";
                }
                points.setText(mPoints);
                subPoints = SharedPData.getString(MySitesActivity.this, "SUBS_POINTS");
                if (subPoints == null || subPoints.isEmpty()) {
                    subPoints = "0";
                }
                // The views tab shows view points, the subscribe tab shows subscription points
                if (position == 0) {
                    points.setText(mPoints);
                } else {
                    points.setText(subPoints);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The page count comes from the tab count, so both tabs must be added before this line;
        // with two tabs the pager holds positions 0 and 1.
        final MySitesPager adapter = new MySitesPager(getSupportFragmentManager(), tabLayoutMySites.getTabCount());
        viewPager.setAdapter(adapter);
        // Swiping the pager moves the tab indicator, while the tab listener below makes tapping a
        // tab move the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutMySites));
        tabLayoutMySites.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // The up arrow enabled in onCreate arrives as android.R.id.home and closes the screen;
        // other items go to the default handling, whose result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}

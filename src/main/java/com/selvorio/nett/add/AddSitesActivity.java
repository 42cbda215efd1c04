/*
 * Hosts two swipeable tabs, a view tab and a subscribe tab, whose pages come from AddSitesPager,
 * plus a label that shows the point balance for the selected tab. The label reads "POINTS" from
 * SharedPData for the first tab and "SUBS_POINTS" for the second, and re-reads both on each page
 * change. Tab taps move the pager and pager swipes move the tab indicator, so the two stay in
 * step.
 */
package com.selvorio.nett.add;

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

public class AddSitesActivity extends AppCompatActivity {

    @BindView(R.id.points)
    TextView points;
    private TabLayout tabLayoutAddSites;
    private ViewPager viewPager;
    private String mPoints="";
    private String subPoints="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sites);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar_default);
        setSupportActionBar(toolbar);
        try {
            getSupportActionBar().setTitle(getResources().getString(R.string.add_sites));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Missing or empty stored values fall back to "0". The first page starts selected, so only
        // the "POINTS" total is shown here, even though subPoints is read too.
        mPoints=SharedPData.getString(this,"POINTS");
        if (mPoints==null || mPoints.isEmpty()){
            mPoints="0";
        }
        points.setText(mPoints);
        subPoints= SharedPData.getString(this,"SUBS_POINTS");
        if (subPoints==null || subPoints.isEmpty()){
            subPoints="0";
        }
        tabLayoutAddSites =  findViewById(R.id.tab_layout);
        tabLayoutAddSites.addTab(tabLayoutAddSites.newTab().setText(getResources().getString(R.string.add_view)));
        tabLayoutAddSites.addTab(tabLayoutAddSites.newTab().setText(getResources().getString(R.string.add_subscribe)));
        tabLayoutAddSites.setSelectedTabIndicatorHeight(7);
        tabLayoutAddSites.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = findViewById(R.id.pager);
        // Runs on each page change; reading both keys again picks up totals saved after onCreate.
        // Position 0 then shows POINTS and any other position shows SUBS_POINTS.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPoints=SharedPData.getString(AddSitesActivity.this,"POINTS");
                if (mPoints==null || mPoints.isEmpty()){
                    mPoints="0";
                }
                points.setText(mPoints);
                subPoints= SharedPData.getString(AddSitesActivity.this,"SUBS_POINTS");
                if (subPoints==null || subPoints.isEmpty()){
                    subPoints="0";
                }
                if(position==0){
                    points.setText(mPoints);
                }else{
                    points.setText(subPoints);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tab count, two after the addTab calls above, sets how many pages the adapter offers,
        // so the tabs must be added before the adapter is built.
        AddSitesPager adapter = new AddSitesPager(getSupportFragmentManager(), tabLayoutAddSites.getTabCount());
        viewPager.setAdapter(adapter);
        // Forwards swipes to the tab strip so its indicator follows the pager; the tab listener
        // below does the reverse.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutAddSites));
        tabLayoutAddSites.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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

    /**
     * The toolbar's Up arrow closes this activity rather than opening a parent screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

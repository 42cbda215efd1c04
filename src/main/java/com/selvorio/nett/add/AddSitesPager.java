/*
 * Supplies the fragments for the two add-sites tabs. Position 0 builds an AddViewFragment and
 * position 1 an AddSubscribeFragment, each created new whenever the pager asks for a page.
 */
package com.selvorio.nett.add;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selvorio.nett.add.fragments.AddSubscribeFragment;
import com.selvorio.nett.add.fragments.AddViewFragment;
import com.selvorio.nett.base.BaseFragment;

public class AddSitesPager extends FragmentStatePagerAdapter {
    // Count number of tabs
    int mNumOfTabs;

    /**
     * NumOfTabs becomes the page count; getItem returns null for any position above 1, so the
     * count must not exceed 2.
     */
    public AddSitesPager(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = new AddViewFragment();
                break;

            case 1:
                fragment = new AddSubscribeFragment();
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}

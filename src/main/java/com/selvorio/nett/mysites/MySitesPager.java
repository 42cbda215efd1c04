/*
 * Supplies the pages of the my-sites pager: a fresh views fragment for position 0 and a fresh
 * subscriptions fragment for position 1. The page count is the tab count the activity passed in,
 * and any other position returns null.
 */
package com.selvorio.nett.mysites;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selvorio.nett.mysites.fragments.MySitesSubscribeFragment;
import com.selvorio.nett.mysites.fragments.MySitesViewFragment;

public class MySitesPager extends FragmentStatePagerAdapter {

    int mNumOfTabs;

    public MySitesPager(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new MySitesViewFragment();
            case 1:
                return new MySitesSubscribeFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}

/*
 * Feeds a ViewPager from a fixed Fragment array that is kept by reference.
 */
package com.lanrerio.wo.framework;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * One pager page per fragment of the given array, in array order.
 */
public class SimplePageViewAdapter extends FragmentPagerAdapter {

    private Fragment[] fragments;

    public SimplePageViewAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter only asks for positions below getCount, so the index stays within
        // the array.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}

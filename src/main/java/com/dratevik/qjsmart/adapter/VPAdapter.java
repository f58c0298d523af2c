/*
 * Hands a ViewPager the fragments from the list given at construction. getItem returns the stored
 * instance for a position, and getCount returns the list size.
 */
package com.dratevik.qjsmart.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments.
 */
public class VPAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;

    public VPAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}

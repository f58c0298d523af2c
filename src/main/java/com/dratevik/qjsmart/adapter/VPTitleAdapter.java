package com.dratevik.qjsmart.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Pages a fixed list of fragments, the title of each page taken from the array at the same index.
 */
public class VPTitleAdapter extends VPAdapter {
    private final String[] mTitles;

    public VPTitleAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments);
        mTitles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < mTitles.length ? mTitles[position] : null;
    }
}

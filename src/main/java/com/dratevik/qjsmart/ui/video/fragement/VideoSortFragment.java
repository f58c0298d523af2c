/*
 * Shows three titled tabs over a ViewPager, each page being a VideoSortListFragment created with
 * index 0, 1 or 2 and the same channel ID. VPTitleAdapter pairs the fragment list with the titles
 * array, and the TabLayout follows the pager. Selecting a page asks that page's fragment to scroll
 * back to its top.
 */
package com.dratevik.qjsmart.ui.video.fragement;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.adapter.VPTitleAdapter;
import com.dratevik.qjsmart.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 : 视频 频道 分类
 */

public class VideoSortFragment extends BaseFragment {

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * The order must match the fragments built in initData, since titles[i] labels page i.
     */
    private String[] titles = {"综合排序", "最新发布", "最多播放"};

    private VPTitleAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_sort;
    }

    @Override
    protected void initViews(View contentView) {

    }

    @Override
    protected void initData() {
        List<Fragment> list = new ArrayList<>();
        // Every page shares this channel ID; only the first argument to newInstance differs
        // between pages.
        int channelID=2;  //视频频道ID
        list.add(VideoSortListFragment.newInstance(0,channelID));
        list.add(VideoSortListFragment.newInstance(1,channelID));
        list.add(VideoSortListFragment.newInstance(2,channelID));
        // The child fragment manager is used because the pages are nested inside this fragment.
        adapter = new VPTitleAdapter(getChildFragmentManager(), list, titles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // The cast holds because list contains only VideoSortListFragment instances, and
                // position indexes the same list the adapter shows.
                VideoSortListFragment fragment= (VideoSortListFragment) list.get(position);
                fragment.onScrollTop();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }



}

/*
 * Builds the document home screen as three tabs inside a ViewPager linked to a TabLayout. Each tab
 * is a DocChildFragment created with its tab index as the sort order. The pages are made in
 * initData, and isOpenLazy returns true to BaseFragment.
 */
package com.dratevik.qjsmart.ui.document;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.adapter.VPTitleAdapter;
import com.dratevik.qjsmart.base.BaseFragment;
import com.dratevik.qjsmart.ui.document.fragment.DocChildFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页文库: one document list per sort order (0 newest, 1 most read, 2 most downloaded).
 */
public class DocumentFragment extends BaseFragment {

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * The number of titles fixes how many child fragments are made, and each title's position is
     * passed as that child's sort order, so this order must stay newest, most read, most
     * downloaded.
     */
    private String[] titles = {"最新", "最热", "下载"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_document;
    }

    @Override
    protected boolean isOpenLazy() {
        return true;
    }

    @Override
    protected void initViews(View contentView) {

    }

    @Override
    protected void initData() {
        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // The loop index doubles as the sort order: 0, 1 and 2 for the three titles.
            list.add(DocChildFragment.newInstance(i));
        }
        // Uses the child fragment manager because the pages live inside this fragment. The adapter
        // gets the same titles array, so setupWithViewPager, called after the adapter is set,
        // labels the tabs from it.
        mViewPager.setAdapter(new VPTitleAdapter(getChildFragmentManager(), list, titles));
        mTabLayout.setupWithViewPager(mViewPager);
    }
}

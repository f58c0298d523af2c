/*
 * Shows search results for one keyword as four swipeable pages with a tab strip above them. The
 * keyword arrives in the arguments bundle from newInstance and is read in initViews. initData then
 * gives it to one child fragment per page before wiring the pager and tabs together.
 */
package com.dratevik.qjsmart.ui.news.search;

import android.os.Bundle;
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
 * Description: 搜索结果页面
 */

public class SearchResultFragment extends BaseFragment {
    private static final String SEARCH_KEY_WORD = "search_key_word";
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Tab titles by position. Their order must match the order in which initData adds the child
     * fragments, or a tab would label the wrong results.
     */
    private String[] tatileArr = {"新闻", "视频", "活动", "文库"};
    private String searKeyWord;

    public static SearchResultFragment newInstance(String keyWord) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SEARCH_KEY_WORD, keyWord);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initViews(View contentView) {
        searKeyWord = getArguments().getString(SEARCH_KEY_WORD);
    }

    @Override
    protected void initData() {
        List<Fragment> list = new ArrayList<>();
        list.add(SearchNewsFragment.newInstance(searKeyWord));
        list.add(SearchVideoFragment.newInstance(searKeyWord));
        list.add(SearchActivateFragment.newInstance(searKeyWord));
        list.add(SearchDocFragment.newInstance(searKeyWord));

        VPTitleAdapter adapter = new VPTitleAdapter(getChildFragmentManager(), list, tatileArr);
        mViewPager.setAdapter(adapter);
        // The limit equals the page count (4), so no page is torn down when the user swipes away
        // and each keeps its loaded results.
        mViewPager.setOffscreenPageLimit(tatileArr.length);

        mTabLayout.setupWithViewPager(mViewPager);

    }
}

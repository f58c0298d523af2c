/*
 * Shows activity search results for one keyword in a paged, pull-to-refresh list inside a
 * StatusLayout that switches between loading, content, empty and error screens. The keyword comes
 * from the fragment arguments and is replaced when a SearchActivity.SearchEvent of the search type
 * arrives over EventBus. Each request goes through ActivateListPresenter with the current keyword
 * and page. The presenter answers through onSuccess or onError, and both use page to decide
 * whether to replace the list or extend it. page is the next page to fetch: it advances only on
 * success, refresh and keyword changes reset it to 1, and a retry reuses it unchanged.
 */
package com.dratevik.qjsmart.ui.news.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.base.BaseFragment;
import com.dratevik.qjsmart.bean.ActivateItem;
import com.dratevik.qjsmart.presenter.activate.ActivateListPresenter;
import com.dratevik.qjsmart.ui.activate.adapter.ActivateAdapter;
import com.dratevik.qjsmart.ui.news.SearchActivity;
import com.dratevik.qjsmart.ui.view.IBaseView;
import com.dratevik.qjsmart.util.LogUtil;
import com.dratevik.qjsmart.util.PrefUtil;
import com.dratevik.qjsmart.widget.CustomLoadMoreView;
import com.dratevik.statuslayout.StatusLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索活动
 */

public class SearchActivateFragment extends BaseFragment implements IBaseView<List<ActivateItem>> {

    private static final String TAG = SearchActivateFragment.class.getSimpleName();
    /**
     * Bundle key used by newInstance to store the starting keyword and by onCreate to read it
     * back.
     */
    private static final String SEARCH_KEY_WORD = "search_key_word";

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mStatusLayout)
    StatusLayout mStatusLayout;
    private ActivateListPresenter presenter;
    private ActivateAdapter adapter;

    /**
     * Next page to request. When a callback runs with page == 1, the answer replaces the list
     * instead of being appended.
     */
    private int page = 1;
    private String keyword;

    /**
     * Builds the fragment with its keyword in the arguments so the value is available again in
     * onCreate.
     */
    public static Fragment newInstance(String keyWord) {
        SearchActivateFragment fragment = new SearchActivateFragment();
        Bundle args = new Bundle();
        args.putString(SEARCH_KEY_WORD, keyWord);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 注册订阅者
        EventBus.getDefault().register(this);
        // Assumes the arguments were set by newInstance; a fragment built without them has no
        // Bundle here.
        keyword = getArguments().getString(SEARCH_KEY_WORD);
    }

    @Override
    protected boolean isOpenLazy() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.status_swipe_list_view;
    }

    @Override
    protected void initViews(View contentView) {
        // The loading screen stays up until onSuccess or onError switches the status layout.
        mStatusLayout.showLoading();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity,DividerItemDecoration.VERTICAL));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting again from page 1 makes onSuccess replace the list and stop the refresh
                // spinner.
                page = 1;
                presenter.onSearchActivate(keyword, page);
            }
        });
    }

    @Override
    protected void initData() {
        LogUtil.e(TAG, "initData-->" + keyword);
        // Uses the saved ticket, or an empty string if none is stored, and passes it to the
        // adapter together with the keyword.
        String ticket = PrefUtil.getString(mActivity, "m_ticket", "");
        adapter = new ActivateAdapter(null, ticket, keyword);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more requests the current page, which onSuccess has already moved one past the last
        // page loaded.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.onSearchActivate(keyword, page);
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        // Created after the adapter so that its callbacks find an adapter to fill; the first page
        // is requested right away.
        presenter = new ActivateListPresenter(this);
        presenter.onSearchActivate(keyword, page);
    }

    @Override
    public void onSuccess(List<ActivateItem> list) {
        // Example: the first answer arrives with page 1, replaces the list, and page becomes 2;
        // the next load-more answer is appended and page becomes 3.
        if (page == 1) {
            adapter.setNewData(list);

            mSwipeRefreshLayout.setRefreshing(false);
            mStatusLayout.showContent();
        } else {
            adapter.addData(list);
            adapter.loadMoreComplete();
        }
        // Only reached on success, so after a failure page still points at the page that failed
        // and a retry asks for it again.
        page++;
    }

    @Override
    public void onError(String error) {
        mSwipeRefreshLayout.setRefreshing(false);
        // The presenter reports "no results" by passing the request_empty resource text. On page 1
        // that means nothing matched; on a later page it means the list has ended.
        if (error.equals(mActivity.getString(R.string.request_empty))) {
            if (page == 1) {
                mStatusLayout.showEmpty("没有相关的活动");
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            if (page == 1) {
                // The retry click shows loading again and re-requests page 1, because page did not
                // advance after the failure.
                mStatusLayout.showError(error, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mStatusLayout.showLoading();
                        // 再次发起请求
                        presenter.onSearchActivate(keyword, page);
                    }
                });
            } else {
                // A failed later page lets the adapter's load-more footer offer another attempt.
                adapter.loadMoreFail();
            }
        }
    }

    /**
     * Because the subscription is sticky, the last posted SearchEvent is also delivered when the
     * fragment registers. MAIN mode runs the view updates on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onChangeKeyword(SearchActivity.SearchEvent event) {
        LogUtil.e(TAG, "old-->" + keyword + " news-->" + event.getKey());
        // Only search events change the keyword here; all other types are ignored.
        if (event.getType() == SearchActivity.SEARCH_EVENT) {
            keyword = event.getKey();
            // Reset so the new keyword's first answer replaces the old results instead of being
            // appended.
            page = 1;
            if (adapter != null) adapter.onSetSearchKey(keyword);

            // presenter is null until initData runs, for example when the sticky event is
            // delivered during registration in onCreate. In that case no request is made here.
            if (presenter != null) {
                mStatusLayout.showLoading();
                presenter.onSearchActivate(keyword, page);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // 解绑
        EventBus.getDefault().unregister(this);
        // Unregistering stops bus delivery to the detached fragment. The presenter is detached
        // only if initData created it.
        if (presenter != null) {
            presenter.detach();
        }
    }
}

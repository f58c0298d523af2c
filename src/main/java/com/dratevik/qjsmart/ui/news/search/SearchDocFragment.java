/*
 * Shows document search results for one keyword in a paged, pull-to-refresh list inside a
 * StatusLayout that switches between loading, content, empty and error screens. The keyword comes
 * from the fragment arguments and is replaced by SearchActivity.SearchEvent posts of the search
 * type over EventBus. Each DocListPresenter request carries the stored ticket, the keyword and the
 * page. Answers come back through onSuccess or onError, which use page to choose between replacing
 * the list and appending to it. page advances only after a success, so a retry asks for the same
 * page again.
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
import com.dratevik.qjsmart.bean.DocList;
import com.dratevik.qjsmart.presenter.document.DocListPresenter;
import com.dratevik.qjsmart.ui.document.adapter.DocListAdapter;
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
 * 搜索文档
 */

public class SearchDocFragment extends BaseFragment implements IBaseView<List<DocList.ObjBean>> {
    private static final String TAG = SearchDocFragment.class.getSimpleName();
    /**
     * Bundle key shared by newInstance and onCreate for the starting keyword.
     */
    private static final String SEARCH_KEY_WORD = "search_key_word";

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mStatusLayout)
    StatusLayout mStatusLayout;
    private DocListPresenter presenter;
    private DocListAdapter adapter;
    /**
     * Read from preferences in initData, defaulting to an empty string. It is sent with every
     * search request and also given to the adapter.
     */
    private String ticket;
    private String keyword;
    /**
     * Next page to fetch. A callback that sees 1 treats the answer as a fresh result set.
     */
    private int page = 1;

    public static Fragment newInstance(String keyWord) {
        SearchDocFragment fragment = new SearchDocFragment();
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
        // Requires the Bundle set by newInstance; without it getArguments() yields nothing to read
        // from.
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
        // Loading stays visible until a callback shows content, the empty screen or the error
        // screen.
        mStatusLayout.showLoading();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity,DividerItemDecoration.VERTICAL));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onSuccess replace the list and clear the refresh
                // spinner.
                page = 1;
                presenter.onSearchDoc(ticket, keyword,  page);
            }
        });
    }

    @Override
    protected void initData() {
        // The ticket must be set before the adapter and the first request, because both use it.
        ticket = PrefUtil.getString(mActivity, "m_ticket", "");
        LogUtil.e(TAG, "initData()-->" + keyword);
        adapter = new DocListAdapter(null, ticket, keyword);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more sends the current page, which onSuccess already advanced past the last page
        // loaded.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.onSearchDoc(ticket, keyword, page);
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        // Built after the adapter its callbacks update, then page 1 is requested.
        presenter = new DocListPresenter(this);
        presenter.onSearchDoc(ticket, keyword, page);
    }

    @Override
    public void onSuccess(List<DocList.ObjBean> list) {
        // Example: page 1 answers with ten documents, which replace the list, and page becomes 2;
        // the next scroll-triggered answer is appended and page becomes 3.
        if (page == 1) {
            adapter.setNewData(list);
            mStatusLayout.showContent();
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            adapter.addData(list);
            adapter.loadMoreComplete();
        }
        // Skipped on failure, so page keeps pointing at the page that failed.
        page++;
    }

    @Override
    public void onError(String error) {
        mSwipeRefreshLayout.setRefreshing(false);
        // An answer matching the request_empty text means no matches on page 1, or no more pages
        // once the list already has results.
        if (error.equals(mActivity.getString(R.string.request_empty))) {
            if (page == 1) {
                mStatusLayout.showEmpty("没有相关的文档");
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            if (page == 1) {
                // The retry click re-requests page 1, which page still holds after the failed
                // first request.
                mStatusLayout.showError(error, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mStatusLayout.showLoading();
                        // 再次发起请求
                        presenter.onSearchDoc(ticket, keyword, page);
                    }
                });
            } else {
                // The adapter's load-more footer then lets the user try the same page again.
                adapter.loadMoreFail();
            }
        }
    }

    /**
     * The sticky subscription also receives the last posted SearchEvent at registration time, and
     * MAIN mode keeps the view calls on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onChangeKeyword(SearchActivity.SearchEvent event) {
        LogUtil.e(TAG, "old-->" + keyword + "  new-->" + event.getKey());
        // Only search events change the keyword.
        if (event.getType() == SearchActivity.SEARCH_EVENT) {
            keyword = event.getKey();
            // The adapter receives the new keyword before the reload so that the rows it binds use
            // the current keyword.
            if (adapter != null) adapter.setSearKey(keyword);
            page = 1;

            // Without a presenter (before initData, for example during registration in onCreate)
            // nothing is requested.
            if (presenter != null) {
                mStatusLayout.showLoading();
                presenter.onSearchDoc(ticket, keyword, page);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // 解绑
        EventBus.getDefault().unregister(this);
        // Unregisters from the bus and, if initData ran, detaches the presenter when the fragment
        // leaves its activity.
        if (presenter != null) {
            presenter.detach();
        }
    }
}

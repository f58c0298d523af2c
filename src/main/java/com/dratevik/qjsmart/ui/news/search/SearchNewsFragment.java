/*
 * Shows news search results for one keyword in a paged, pull-to-refresh list inside a
 * StatusLayout. The search key comes from the fragment arguments and is replaced by search-type
 * SearchActivity.SearchEvent posts over EventBus. NewsListPresenter fetches one page per call and
 * answers through onSuccess or onError. onSuccess first gives each item a layout type from its
 * position within that page, then either replaces the adapter data (page 1) or appends it. page is
 * the next page to load: success advances it, refresh and keyword changes reset it to 1, and a
 * retry keeps it.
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
import com.dratevik.qjsmart.bean.NewsList;
import com.dratevik.qjsmart.presenter.news.NewsListPresenter;
import com.dratevik.qjsmart.ui.news.SearchActivity;
import com.dratevik.qjsmart.ui.news.adapter.NewsAdapter;
import com.dratevik.qjsmart.ui.view.IBaseView;
import com.dratevik.qjsmart.util.LogUtil;
import com.dratevik.qjsmart.widget.CustomLoadMoreView;
import com.dratevik.statuslayout.StatusLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索新闻
 */

public class SearchNewsFragment extends BaseFragment implements IBaseView<List<NewsList>> {
    private static final String TAG = SearchNewsFragment.class.getSimpleName();
    /**
     * Bundle key for the starting search key, written by newInstance and read in onCreate.
     */
    private static final String SEARCH_KEY_WORD = "search_key_word";

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mStatusLayout)
    StatusLayout mStatusLayout;
    private NewsListPresenter presenter;
    private NewsAdapter adapter;

    /**
     * Next page to request; 1 means the following answer replaces the list.
     */
    private int page = 1;
    private String searchKey;

    public static Fragment newInstance(String keyWord) {
        SearchNewsFragment fragment = new SearchNewsFragment();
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
        // Relies on the arguments Bundle created by newInstance.
        searchKey = getArguments().getString(SEARCH_KEY_WORD);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.status_swipe_list_view;
    }

    @Override
    protected void initViews(View contentView) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity,DividerItemDecoration.VERTICAL));
        // A refresh restarts at page 1, so the answer replaces the list and the page 1 branch of
        // onSuccess stops the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                presenter.onSearNewsList(searchKey, page);
            }
        });
        // Loading is shown until the first callback changes the status layout.
        mStatusLayout.showLoading();
    }

    @Override
    protected void initData() {
        LogUtil.e(TAG, "执行 initData()");
        adapter = new NewsAdapter(null, true, searchKey);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more asks for page, which the last success has already advanced.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.onSearNewsList(searchKey, page);
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        // Built after the adapter, then the first page is requested with the starting key.
        presenter = new NewsListPresenter(true, this);
        presenter.onSearNewsList(searchKey, page);
    }

    @Override
    public void onSuccess(List<NewsList> list) {
        LogUtil.e(TAG, "访问成功-->" + page);
        // Items have their type changed in place and are then copied into a new list that is
        // handed to the adapter.
        List<NewsList> data = new ArrayList<>();
        // Indexes restart at 0 on every page, so the pattern repeats per page. For example, a
        // page-2 answer of seven items gives index 0 left, 3 and 6 right, 5 center, and 1, 2 and 4
        // left.
        for (int i = 0; i < list.size(); i++) {

            // Order matters: a multiple of 3 wins over a multiple of 5. Index 0 gets TYPE_CENTER
            // only on page 1. Indexes 3, 6, 9 and 15 get TYPE_RIGHT. Indexes 5 and 10 get
            // TYPE_CENTER. Everything else, including index 0 on later pages, gets TYPE_LEFT.
            if (i == 0 && page == 1) {
                list.get(i).setItemType(NewsAdapter.TYPE_CENTER);
            } else if (i != 0 && i % 3 == 0) {
                list.get(i).setItemType(NewsAdapter.TYPE_RIGHT);
            } else if (i != 0 && i % 5 == 0) {
                list.get(i).setItemType(NewsAdapter.TYPE_CENTER);
            } else {
                list.get(i).setItemType(NewsAdapter.TYPE_LEFT);
            }
        }
        data.addAll(list);

        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(false);
            adapter.setNewData(data);
            mStatusLayout.showContent();
        } else {
            adapter.addData(data);
            adapter.loadMoreComplete();
        }
        // Not reached when a request fails, so a retry asks for the same page.
        page++;
    }

    @Override
    public void onError(String error) {
        // The request_empty text marks an answer with no items. On page 1 the spinner stops and
        // the empty screen appears; on later pages load-more ends.
        if (error.equals(mActivity.getString(R.string.request_empty))) {
            if (page == 1) {
                mSwipeRefreshLayout.setRefreshing(false);
                mStatusLayout.showEmpty("没有相关的新闻");
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            if (page == 1) {
                // The retry click re-requests page 1 with the current search key.
                mStatusLayout.showError(error, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mStatusLayout.showLoading();
                        // 再次发起请求
                        presenter.onSearNewsList(searchKey, page);
                    }
                });
            } else {
                // Lets the load-more footer retry the page that failed.
                adapter.loadMoreFail();
            }
        }
    }

    /**
     * The sticky subscription also delivers the last posted SearchEvent at registration, and MAIN
     * mode runs the handler on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onChangeKeyword(SearchActivity.SearchEvent event) {
        LogUtil.e(TAG, "keyword-->" + searchKey + "new keyword-->" + event.getKey());
        // Only search events change the keyword.
        if (event.getType() == SearchActivity.SEARCH_EVENT) {
            searchKey = event.getKey();
            // Reset so the new key's results replace the list instead of being appended to the old
            // ones.
            page = 1;
            if (adapter != null) adapter.setSearchKey(searchKey);

            // Before initData there is no presenter, for example during registration in onCreate,
            // so no request is sent.
            if (presenter != null) {
                mStatusLayout.showLoading();
                presenter.onSearNewsList(searchKey, page);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // 解绑订阅者
        EventBus.getDefault().unregister(this);
        // Stops bus delivery and detaches the presenter only when initData created one.
        if (presenter != null) {
            presenter.detach();
        }
    }
}

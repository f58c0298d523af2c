/*
 * Lists video results for a search keyword page by page, with pull-to-refresh, load-more and a
 * status layout for the loading, empty and error states. The presenter fetches a page and calls
 * back onSuccess or onError, and the field page tracks which page the next request asks for. The
 * keyword comes from the arguments and can later be replaced by a sticky event, which restarts
 * from page 1. The fragment registers with the event bus in onCreate and unregisters in onDetach.
 */
package com.dratevik.qjsmart.ui.news.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.base.BaseFragment;
import com.dratevik.qjsmart.bean.VideoItem;
import com.dratevik.qjsmart.presenter.video.VideoListPresenter;
import com.dratevik.qjsmart.ui.news.SearchActivity;
import com.dratevik.qjsmart.ui.video.adapter.VideoAdapter;
import com.dratevik.qjsmart.ui.view.IBaseView;
import com.dratevik.qjsmart.util.LogUtil;
import com.dratevik.qjsmart.widget.CustomLoadMoreView;
import com.dratevik.statuslayout.StatusLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 搜索视频结果页面
 */

public class SearchVideoFragment extends BaseFragment implements IBaseView<List<VideoItem>> {

    private static final String TAG = SearchVideoFragment.class.getSimpleName();
    private static final String SEARCH_KEY_WORD = "search_key_word";

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mStatusLayout)
    StatusLayout mStatusLayout;

    private VideoAdapter adapter;
    private VideoListPresenter presenter;

    /**
     * Next page to request. It is reset to 1 for a fresh search or refresh and advanced only after
     * a successful load.
     */
    private int page = 1;
    private String searchKey;

    public static SearchVideoFragment newInstance(String keyWord) {
        SearchVideoFragment fragment = new SearchVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SEARCH_KEY_WORD, keyWord);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        searchKey = getArguments().getString(SEARCH_KEY_WORD);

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
        mStatusLayout.showLoading();
        // The lambda reads presenter when the user pulls, so it relies on initData having created
        // it by then.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            presenter.onSearchVideo(searchKey, page);
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    protected void initData() {
        adapter = new VideoAdapter(null, searchKey);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more asks for the current page value, which onSuccess has already moved past the
        // last loaded page.
        adapter.setOnLoadMoreListener(() -> presenter.onSearchVideo(searchKey, page),
                mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        presenter = new VideoListPresenter(this);
        presenter.onSearchVideo(searchKey, page);
    }

    @Override
    public void onSuccess(List<VideoItem> videoItems) {
        // Page 1 replaces the list and stops the refresh spinner, while later pages append. For
        // example, a first load with page 1 sets the data and leaves page at 2, so the next
        // load-more requests page 2.
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(false);
            mStatusLayout.showContent();
            adapter.setNewData(videoItems);
        } else {
            adapter.addData(videoItems);
            adapter.loadMoreComplete();
        }
        page++;
    }

    @Override
    public void onError(String error) {
        mSwipeRefreshLayout.setRefreshing(false);
        // An error text equal to the request_empty string means there are no results. On page 1
        // the empty view shows; on a later page the list is marked as having no more data.
        if (error.equals(mActivity.getString(R.string.request_empty))) {
            if (page == 1) {
                mStatusLayout.showEmpty("没有相关的视频");
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            if (page == 1) {
                // The retry handler asks again for the same page, because page was not advanced on
                // failure.
                mStatusLayout.showError(error, view -> {
                    mStatusLayout.showLoading();
                    presenter.onSearchVideo(searchKey, page);
                });
            } else {
                adapter.loadMoreFail();
            }
        }
    }

    /**
     * Because the event is sticky, the last one is delivered as soon as the fragment registers in
     * onCreate, before initData has built the adapter and presenter, hence the null checks. The
     * new key set here is then used when initData runs.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onChangeKeyword(SearchActivity.SearchEvent event) {
        LogUtil.e(TAG, "old-->" + searchKey + " new-->" + event.getKey());
        if (event.getType() == SearchActivity.SEARCH_EVENT) {
            searchKey = event.getKey();
            page = 1;
            if (adapter != null) adapter.setSearchKey(searchKey);
            if (presenter != null) {
                mStatusLayout.showLoading();
                presenter.onSearchVideo(searchKey, page);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.detach();
        }
    }
}

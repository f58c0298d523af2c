/*
 * Shows one news list, chosen by the newsID string in its arguments, in a RecyclerView with
 * pull-to-refresh, load-more and a StatusLayout for the loading, empty and error states. initData
 * starts the first request through NewsListPresenter, and onSuccess or onError receive the reply.
 * The page field decides whether data replaces the list or extends it. When the fragment is not
 * lazy, initViews also builds a banner header fed by a second presenter, and initData attaches
 * that header to the adapter. Both presenters are detached in onDestroy.
 */
package com.dratevik.qjsmart.ui.news;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.base.BaseFragment;
import com.dratevik.qjsmart.bean.NewsList;
import com.dratevik.qjsmart.presenter.news.NewsListPresenter;
import com.dratevik.qjsmart.ui.news.activity.NewsDetailActivity;
import com.dratevik.qjsmart.ui.news.adapter.NewsAdapter;
import com.dratevik.qjsmart.ui.view.IBaseView;
import com.dratevik.qjsmart.util.BannerImageLoader;
import com.dratevik.qjsmart.util.LogUtil;
import com.dratevik.qjsmart.util.ToastUtil;
import com.dratevik.qjsmart.widget.CustomLoadMoreView;
import com.dratevik.statuslayout.StatusLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class NewsChildFragment extends BaseFragment implements IBaseView<List<NewsList>> {

    private static final String TAG = NewsChildFragment.class.getSimpleName();

    private static final String NEWS_ID = "news_id";

    /**
     * 是否延迟加载
     */
    private static final String IS_LAZY = "is_lazy";

    @BindView(R.id.mStatusLayout)
    StatusLayout mStatusLayout;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private NewsListPresenter presenter;
    private String newsID;
    private NewsAdapter adapter;
    private int page = 1;
    private boolean isLazy = false;
    private View bannerView;
    Banner banner;
    private NewsListPresenter bannerPresenter;

    public static NewsChildFragment newInstance(String newsID,boolean isLazy) {
        NewsChildFragment fragment = new NewsChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString(NEWS_ID, newsID);
        bundle.putBoolean(IS_LAZY, isLazy);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isOpenLazy() {
        // isLazy is only assigned here, so it stays false until this method runs; initViews and
        // initData both read it to decide on the banner and the adapter mode.
        isLazy = getArguments().getBoolean(IS_LAZY, false);
        return isLazy;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.status_swipe_list_view;
    }

    @Override
    protected void initViews(View contentView) {
        LogUtil.e(TAG, "initViews()");
        mStatusLayout.showLoading();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        // Refresh restarts at page 1 so that onSuccess replaces the list instead of appending to
        // it.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            presenter.onGetNewsList(newsID, page);
        });

        if (!isLazy) {
            bannerView = LayoutInflater.from(mActivity).inflate(R.layout.item_new_banner, mRecyclerView, false);
            banner = (Banner) bannerView.findViewById(R.id.banner);
            // The banner presenter is built with true as its first argument, as the main presenter
            // is for any newsID other than "0". Its errors are ignored.
            bannerPresenter = new NewsListPresenter(true,new IBaseView<List<NewsList>>() {
                @Override
                public void onSuccess(List<NewsList> newsLists) {
                    List<String> bannerImages = new ArrayList<>();
                    List<String> bannerTitles = new ArrayList<>();
                    int size = newsLists.size();
                    // Only the first five items become slides; a shorter list uses all of its
                    // items, e.g. 3 items give 3 slides.
                    if (size >= 5){
                        for (int i = 0; i < 5; i++) {
                            bannerImages.add(newsLists.get(i).getTitleImage());
                            bannerTitles.add(newsLists.get(i).getTitle());
                        }
                    }else {
                        for (NewsList news : newsLists) {
                            bannerImages.add(news.getTitleImage());
                            bannerTitles.add(news.getTitle());
                        }
                    }
                    banner.setImageLoader(new BannerImageLoader())
                            .setBannerStyle(5)
                            .setBannerAnimation(Transformer.FlipHorizontal)
                            .setDelayTime(3500).setBannerTitles(bannerTitles).update(bannerImages);

                    // position indexes the reply list directly, which matches because the slides
                    // were taken from its start in order.
                    banner.setOnBannerListener(position -> {
                        NewsList news = newsLists.get(position);
                        NewsDetailActivity.newInstance(mActivity, news.getNewsID(), news.getCommentCount(), true, news.getTitleImage());
                    });
                }
                @Override
                public void onError(String msg) {

                }
            });
            // The banner always asks for page 1 with this fixed id, whatever newsID is.
            bannerPresenter.onGetNewsList("1334",1);
        }
    }

    @Override
    protected void initData() {
        newsID = getArguments().getString(NEWS_ID);
        // A newsID of "0" makes networkDirectly false; every other id passes true to the
        // presenter.
        boolean networkDirectly = !newsID.equals("0");
        presenter = new NewsListPresenter(networkDirectly, this);
        presenter.onGetNewsList(newsID, page);
        // The adapter starts with no data and is filled by the first onSuccess.
        adapter = new NewsAdapter(null,isLazy);
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(1);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(() -> presenter.onGetNewsList(newsID, page), mRecyclerView);
        // bannerView exists only when initViews ran its non-lazy branch, so the header is added
        // only then.
        if (!isLazy && bannerView != null) adapter.setHeaderView(bannerView);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Autoplay is stopped while paused and restarted on resume; banner stays null for lazy
        // fragments, hence the null checks.
        if (banner != null) banner.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) banner.startAutoPlay();
    }

    @Override
    public void onSuccess(List<NewsList> list) {
        LogUtil.e(TAG, "this page-->" + page);
        //根据情况设置 不同的Item显示模式
        List<NewsList> dataList = new ArrayList<>();
        // Item types are set by index. On page 1, index 0 is set to TYPE_LEFT only when lazy and
        // is otherwise kept as received. Other indexes divisible by 3 get TYPE_RIGHT, the remaining
        // ones divisible by 5 get TYPE_CENTER, and the rest get TYPE_LEFT. Example: indexes 3 and
        // 15 get TYPE_RIGHT, 5 and 10 get TYPE_CENTER, and index 0 on page 2 falls through to
        // TYPE_LEFT.
        for (int i = 0; i < list.size(); i++) {
            if (page == 1 && i == 0) {
                if (isLazy) {
                    list.get(i).setItemType(NewsAdapter.TYPE_LEFT);
                }
            } else if (i != 0 && i % 3 == 0) {
                list.get(i).setItemType(NewsAdapter.TYPE_RIGHT);
            } else if (i != 0 && i % 5 == 0) {
                list.get(i).setItemType(NewsAdapter.TYPE_CENTER);
            } else {
                list.get(i).setItemType(NewsAdapter.TYPE_LEFT);
            }
        }
        // dataList is a fresh list holding the same item objects.
        dataList.addAll(list);
        if (page == 1) {
            mStatusLayout.showContent();
            mSwipeRefreshLayout.setRefreshing(false);
            adapter.setNewData(dataList);
        } else {
            adapter.addData(dataList);
            adapter.loadMoreComplete();
        }
        page++;
    }

    @Override
    public void onError(String msg) {
        // The request_empty message means no data and anything else is a real error; each case is
        // then split on whether page is still 1.
        if (msg.equals(mActivity.getString(R.string.request_empty))) {
            if (page == 1) {
                mSwipeRefreshLayout.setRefreshing(false);
                mStatusLayout.showEmpty("没有该类别的新闻");
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            if (page == 1) {
                mSwipeRefreshLayout.setRefreshing(false);
                // The retry shows loading again and repeats the page-1 request, since page is not
                // raised on failure.
                mStatusLayout.showError(msg, view -> {
                    mStatusLayout.showLoading();
                    presenter.onGetNewsList(newsID,page);
                });
            } else {
                // On later pages the existing list stays in place; the message is toasted and the
                // footer is marked failed.
                ToastUtil.showToast(msg);
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // bannerPresenter is null for lazy fragments, hence the separate checks.
        if (presenter != null) presenter.detach();
        if (bannerPresenter != null) bannerPresenter.detach();
    }
}

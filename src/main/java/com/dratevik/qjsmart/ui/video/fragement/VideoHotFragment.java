/*
 * Shows a list of hot videos under a banner header, filled by two presenters that report back
 * through IBaseView callbacks. The fragment itself receives the video list from
 * VideoListPresenter, while an anonymous IBaseView receives banner entries from
 * VideoBannerPresenter. initViews sets up the refresh spinner and inflates the header, and
 * initData uses that header while creating both presenters and starting both requests, so it must
 * run after initViews. A pull to refresh repeats both requests, banner auto-play follows onResume
 * and onPause, and both presenters are detached in onDestroy.
 */
package com.dratevik.qjsmart.ui.video.fragement;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.base.BaseFragment;
import com.dratevik.qjsmart.bean.VideoBanner;
import com.dratevik.qjsmart.bean.VideoItem;
import com.dratevik.qjsmart.presenter.video.VideoBannerPresenter;
import com.dratevik.qjsmart.presenter.video.VideoListPresenter;
import com.dratevik.qjsmart.ui.video.VideoPlayerActivity;
import com.dratevik.qjsmart.ui.video.adapter.VideoAdapter;
import com.dratevik.qjsmart.ui.view.IBaseView;
import com.dratevik.qjsmart.util.BannerImageLoader;
import com.dratevik.qjsmart.util.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 : 视频 超清更热门
 */

public class VideoHotFragment extends BaseFragment implements IBaseView<List<VideoItem>> {

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private VideoAdapter adapter;
    private VideoListPresenter listPresenter;

    private VideoBannerPresenter bannerPresenter;

    private View headView;
    /**
     * Kept as a field so the banner callback and the lifecycle methods reach the same instance.
     */
    Banner banner;

    public static VideoHotFragment newInstance() {
        return new VideoHotFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.swipe_list_view;
    }

    @Override
    protected void initViews(View contentView) {
        // post defers the call until the layout is attached, so the spinner shows for the first
        // load; onSuccess or onError of the list clears it.
        mSwipeRefreshLayout.post(() -> mSwipeRefreshLayout.setRefreshing(true));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Only the list callbacks turn the spinner off, so a banner result alone never ends the
        // refresh.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            listPresenter.onGetVideoHotList();
            bannerPresenter.onGetVideoBanner();
        });
        // The RecyclerView is passed as parent with attachToRoot false, so the header gets that
        // parent's layout params while the adapter adds it as a header.
        headView= LayoutInflater.from(mActivity).inflate(R.layout.banner_view, mRecyclerView, false);
        banner=headView.findViewById(R.id.banner);
    }

    @Override
    protected void initData() {
        listPresenter = new VideoListPresenter(this);
        listPresenter.onGetVideoHotList();
        // Starts with no rows; the list arrives later through onSuccess.
        adapter = new VideoAdapter(null);
        adapter.openLoadAnimation();
        // Load more stays off because each success replaces the whole list.
        adapter.setEnableLoadMore(false);
        mRecyclerView.setAdapter(adapter);
        //banner
        adapter.setHeaderView(headView);
        // Banner results go to this separate callback because the fragment's own IBaseView is
        // typed for lists of VideoItem.
        bannerPresenter=new VideoBannerPresenter(new IBaseView<List<VideoBanner>>() {
            @Override
            public void onSuccess(List<VideoBanner> list) {
                List<String> images = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                // Images and titles are added in the same order, so index i in both lists and
                // list.get(i) describe the same VideoBanner, which lets the click position map
                // back to its ID.
                for (VideoBanner bean : list) {
                    images.add(bean.getImageUrl());
                    titles.add(bean.getTitle());
                }
                //设置图片加载
                banner.setImageLoader(new BannerImageLoader())
                        //设置banner样式
                        .setBannerStyle(4)
                        //设置轮播样式
                        .setBannerAnimation(Transformer.FlipHorizontal)
                        //设置轮播时间
                        .setDelayTime(3500)
                        //设置图片集合
                        .update(images, titles);
                //设置点击事件
                banner.setOnBannerListener(position -> VideoPlayerActivity.newInstance(mActivity, list.get(position).getID()));
            }

            @Override
            public void onError(String error) {
                // A banner failure only shows a toast; the list and spinner are left as they are.
                ToastUtil.showToast(error);
            }
        });
        bannerPresenter.onGetVideoBanner();

    }

    @Override
    public void onResume() {
        super.onResume();
        // banner is only assigned in initViews, so it is null if the fragment resumes before that
        // runs.
        if (banner!=null){
            banner.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner!=null){
            banner.stopAutoPlay();
        }
    }


    @Override
    public void onSuccess(List<VideoItem> videoItems) {
        // setNewData replaces all rows, so a refresh does not append to the old list.
        adapter.setNewData(videoItems);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(String error) {
        mSwipeRefreshLayout.setRefreshing(false);
        // An empty result is recognised by comparing the message with the request_empty string;
        // that case marks loading as ended, and any other message marks it as failed.
        if(error.equals(mActivity.getString(R.string.request_empty))){
            adapter.loadMoreEnd();
        }else{
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenters are detached so late responses do not reach a destroyed fragment.
        if (listPresenter != null) {
            listPresenter.detach();
        }
        if (bannerPresenter != null) {
            bannerPresenter.detach();
        }
    }
}

/*
 * Shows one category's video list in a pull-to-refresh RecyclerView, with a collapsible header of
 * eight category tabs. Arguments from newInstance fix the sort value and starting type id. Every
 * load goes through VideoListPresenter, which reports back via onSuccess or onError. The shared
 * page counter decides whether a result replaces the list or is appended. A refresh or a tab
 * switch resets the counter to 1.
 */
package com.dratevik.qjsmart.ui.video.fragement;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dratevik.expandable.ExpandableLayout;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.base.BaseFragment;
import com.dratevik.qjsmart.bean.VideoItem;
import com.dratevik.qjsmart.presenter.video.VideoListPresenter;
import com.dratevik.qjsmart.ui.video.adapter.VideoAdapter;
import com.dratevik.qjsmart.ui.view.IBaseView;
import com.dratevik.qjsmart.util.LogUtil;
import com.dratevik.qjsmart.widget.CustomLoadMoreView;

import java.util.List;

/**
 * 视频分类列表
 */
public class VideoSortListFragment extends BaseFragment implements IBaseView<List<VideoItem>> {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * page is the next page to request, starting at 1. sort and typeID are only filled in when
     * isOpenLazy reads the arguments.
     */
    private int page = 1, sort;
    private static final String SORT = "sort";
    private static final String TYPE_ID = "type_id";
    private VideoListPresenter listPresenter;
    private VideoAdapter adapter;
    private View headView;
    private ExpandableLayout expandableLayout;
    private TextView tvInterView, tvConstruction, tvTestVideo, tvProjectTest,
            tvProduct, tvSkill, tvBrand, tvTrain;
    private int typeID;

    /**
     * Stores both values in the arguments bundle, so they are read back from there rather than
     * kept in fields set here.
     */
    public static VideoSortListFragment newInstance(int sort, int typeId) {
        VideoSortListFragment fragment = new VideoSortListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SORT, sort);
        bundle.putInt(TYPE_ID, typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads sort (default 0) and typeID (default 2) from the arguments. Lazy loading is on for any
     * sort other than 0.
     */
    @Override
    protected boolean isOpenLazy() {
        sort = getArguments().getInt(SORT, 0);
        typeID = getArguments().getInt(TYPE_ID, 2);
        return sort == 0 ? false : true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.swipe_list_view;
    }

    @Override
    protected void initViews(View contentView) {
        // Posting defers the spinner until the layout has been attached. Calling setRefreshing
        // directly during setup may not show it.
        mSwipeRefreshLayout.post(() -> mSwipeRefreshLayout.setRefreshing(true));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // 初始化标题头
        headView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_video_sort_head, mRecyclerView, false);
        expandableLayout = headView.findViewById(R.id.expandLayout);

        // A pull-to-refresh reloads page 1 of the current type and sort. It relies on
        // listPresenter having been created in initData.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            listPresenter.onGetVideoSortList(typeID, sort, page);
        });

        onGetHeadView();
    }

    /**
     * The header's first child holds four tabs and the content's first child holds four more. Each
     * click passes that tab's type id to onSitchViewStyle.
     */
    private void onGetHeadView() {
        View topView = expandableLayout.getHeaderLayout().getChildAt(0);
        View bottomView = expandableLayout.getContentLayout().getChildAt(0);

        tvInterView = topView.findViewById(R.id.tvInterView);
        tvInterView.setOnClickListener(view -> onSitchViewStyle(2));
        tvConstruction = topView.findViewById(R.id.tvConstruction);
        tvConstruction.setOnClickListener(view -> onSitchViewStyle(17));
        tvTestVideo = topView.findViewById(R.id.tvTestVideo);
        tvTestVideo.setOnClickListener(view -> onSitchViewStyle(3));
        tvProjectTest = topView.findViewById(R.id.tvProjectTest);
        tvProjectTest.setOnClickListener(view -> onSitchViewStyle(5));
        tvProduct = bottomView.findViewById(R.id.tvProduct);
        tvProduct.setOnClickListener(view -> onSitchViewStyle(6));
        tvSkill = bottomView.findViewById(R.id.tvSkill);
        tvSkill.setOnClickListener(view -> onSitchViewStyle(7));
        tvBrand = bottomView.findViewById(R.id.tvBrand);
        tvBrand.setOnClickListener(view -> onSitchViewStyle(9));
        tvTrain = bottomView.findViewById(R.id.tvTrain);
        tvTrain.setOnClickListener(view -> onSitchViewStyle(13));
    }

    private void onSitchViewStyle(int typeID) {
        // Tapping the tab that is already selected does nothing, so no duplicate request is sent.
        if (this.typeID != typeID) {
            this.typeID = typeID;
            mSwipeRefreshLayout.post(() -> mSwipeRefreshLayout.setRefreshing(true));
            page = 1;
            listPresenter.onGetVideoSortList(this.typeID, sort, page);
            // All eight tabs are first reset to the default icon and text colour. The switch then
            // highlights only the tab matching the new id. For example, tapping tvSkill passes 7,
            // and case 7 turns tvSkill blue.
            onSetDrawableAndColor(R.mipmap.ic_interview, R.color.textColorPrimary, tvInterView);
            onSetDrawableAndColor(R.mipmap.ic_construction, R.color.textColorPrimary, tvConstruction);
            onSetDrawableAndColor(R.mipmap.ic_test_video, R.color.textColorPrimary, tvTestVideo);
            onSetDrawableAndColor(R.mipmap.ic_project_demo, R.color.textColorPrimary, tvProjectTest);
            onSetDrawableAndColor(R.mipmap.ic_product, R.color.textColorPrimary, tvProduct);
            onSetDrawableAndColor(R.mipmap.ic_skill, R.color.textColorPrimary, tvSkill);
            onSetDrawableAndColor(R.mipmap.ic_train, R.color.textColorPrimary, tvTrain);
            onSetDrawableAndColor(R.mipmap.ic_brand, R.color.textColorPrimary, tvBrand);
            switch (typeID) {
                case 2:
                    onSetDrawableAndColor(R.mipmap.ic_interview_blue, R.color.colorPrimary, tvInterView);
                    break;
                case 3:
                    onSetDrawableAndColor(R.mipmap.ic_test_video_blue, R.color.colorPrimary, tvTestVideo);
                    break;
                case 6:
                    onSetDrawableAndColor(R.mipmap.ic_product_blue, R.color.colorPrimary, tvProduct);
                    break;
                case 5:
                    onSetDrawableAndColor(R.mipmap.ic_project_demo_blue, R.color.colorPrimary, tvProjectTest);
                    break;
                case 7:
                    onSetDrawableAndColor(R.mipmap.ic_skill_blue, R.color.colorPrimary, tvSkill);
                    break;
                case 9:
                    onSetDrawableAndColor(R.mipmap.ic_brand_blue, R.color.colorPrimary, tvBrand);
                    break;
                case 13:
                    onSetDrawableAndColor(R.mipmap.ic_train_blue, R.color.colorPrimary, tvTrain);
                    break;
                case 17:
                    onSetDrawableAndColor(R.mipmap.ic_construction_blue, R.color.colorPrimary, tvConstruction);
                    break;
            }
        }
    }

    /**
     * 设置图标，文字颜色
     *
     * @param drawRes 图标资源
     * @param colorRes 颜色资源
     * @param tvView 视图
     */
    public void onSetDrawableAndColor(@DrawableRes int drawRes,
                                      @ColorRes int colorRes, TextView tvView) {
        // setCompoundDrawables does not size the drawable itself, so its bounds are set from its
        // minimum size. Without this the icon would not show. The icon is placed above the text.
        Drawable drawable = ContextCompat.getDrawable(mActivity, drawRes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvView.setCompoundDrawables(null, drawable, null, null);
        tvView.setTextColor(ContextCompat.getColor(mActivity, colorRes));
    }

    public void onScrollTop() {
        // mRecyclerView is only bound once the view exists, hence the null check. Offset 0 at
        // position 0 jumps straight to the header.
        if (mRecyclerView != null) {
            LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            manager.scrollToPositionWithOffset(0, 0);
        }
    }

    @Override
    protected void initData() {
        // The first request uses the typeID and sort read in isOpenLazy. The adapter starts with
        // no data until onSuccess delivers page 1.
        listPresenter = new VideoListPresenter(this);
        listPresenter.onGetVideoSortList(typeID, sort, page);
        adapter = new VideoAdapter(null);
        adapter.setHeaderView(headView);
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more requests whatever page currently holds. After page 1 succeeds that is 2, then
        // 3, and so on.
        adapter.setOnLoadMoreListener(() -> {
            listPresenter.onGetVideoSortList(typeID, sort, page);
            LogUtil.e("VideoList", "video-->" + page);
        }, mRecyclerView);
    }

    /**
     * On page 1, results replace the list and stop the refresh spinner. On later pages they are
     * appended and the load-more footer is released. page is incremented in both cases.
     */
    @Override
    public void onSuccess(List<VideoItem> videoItems) {
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(false);
            adapter.setNewData(videoItems);
        } else {
            adapter.addData(videoItems);
            adapter.loadMoreComplete();
        }
        page++;
    }

    /**
     * page is not incremented on error, so the next attempt requests the same page. An error equal
     * to the request_empty string ends load-more. On page 1 any other error only stops the
     * spinner. On later pages it marks load-more as failed so the footer can be retried.
     */
    @Override
    public void onError(String error) {
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(false);
            if (error.equals(mActivity.getString(R.string.request_empty)))
                adapter.loadMoreEnd();
        } else {
            if (error.equals(mActivity.getString(R.string.request_empty)))
                adapter.loadMoreEnd();
            else
                adapter.loadMoreFail();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is detached so that a response arriving after destruction is not delivered
        // to this fragment. The null check covers the case where initData never ran.
        super.onDestroy();
        if (listPresenter != null)
            listPresenter.detach();
    }
}

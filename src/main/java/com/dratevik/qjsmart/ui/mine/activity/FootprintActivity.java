/*
 * Shows the user's browsing footprints as three per-type counts and a paged list of items.
 * onToFooter passes the ticket as an extra, and every request asks for ALL_TYPES with the current
 * page. page is shared the same way as in the document list: a success with items advances it,
 * refresh resets it to 1, and page 1 sets the counts and replaces the list while later pages
 * append. An empty result arrives either as an empty list in onSuccess or as an error whose text
 * equals request_empty, and both paths are handled.
 */
package com.dratevik.qjsmart.ui.mine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.base.BaseActivity;
import com.dratevik.qjsmart.bean.FootPrintBean;
import com.dratevik.qjsmart.presenter.mine.FootPrintPresenter;
import com.dratevik.qjsmart.ui.mine.adapter.FootprintAdapter;
import com.dratevik.qjsmart.ui.view.IBaseView;
import com.dratevik.qjsmart.util.ToastUtil;
import com.dratevik.qjsmart.widget.CustomLoadMoreView;
import com.dratevik.statuslayout.StatusLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的足迹: counts per type and the visited items, newest first.
 */
public class FootprintActivity extends BaseActivity implements IBaseView<FootPrintBean> {
    /**
     * Extra key written by onToFooter and read in initData.
     */
    private static final String TICKET = "ticket";
    // An empty section type asks for the footprints of every type.
    private static final String ALL_TYPES = "";

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvNewsCount)
    TextView tvNewsCount;
    @BindView(R.id.tvVideoCount)
    TextView tvVideoCount;
    @BindView(R.id.tvActivityCount)
    TextView tvActivityCount;
    @BindView(R.id.mStatusLayout)
    StatusLayout mStatusLayout;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private String ticket;
    /**
     * The next page to request; it starts at 1 and is reset to 1 by refresh.
     */
    private int page = 1;
    private FootprintAdapter adapter;
    private FootPrintPresenter presenter;

    public static void onToFooter(Activity activity, String ticket) {
        Intent intent = new Intent(activity, FootprintActivity.class);
        intent.putExtra(TICKET, ticket);
        activity.startActivity(intent);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_footprint;
    }

    @Override
    protected void initView() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_return);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        StatusBarUtil.setColor(mActivity, ContextCompat.getColor(mActivity, R.color.colorWhite));
        mStatusLayout.showLoading();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Resetting page first makes onSuccess refresh the counts and replace the list.
            page = 1;
            presenter.onGetFootPrent(ticket, ALL_TYPES, page);
        });
    }

    @Override
    protected void initData() {
        ticket = getIntent().getStringExtra(TICKET);
        // The adapter keeps this ticket for opening activity details from a clicked item.
        adapter = new FootprintAdapter(new ArrayList<>(), ticket);
        mRecyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more requests page as it stands, which already points past the last page shown.
        adapter.setOnLoadMoreListener(() -> presenter.onGetFootPrent(ticket, ALL_TYPES, page), mRecyclerView);
        presenter = new FootPrintPresenter(this);
        presenter.onGetFootPrent(ticket, ALL_TYPES, page);
    }

    @Override
    public void onSuccess(FootPrintBean bean) {
        List<FootPrintBean.FootPrintListsBean> list = bean.getFootPrintLists();
        // A null list and an empty list are treated alike.
        boolean empty = list == null || list.isEmpty();
        if (page == 1) {
            // Only page-1 responses stop the refresh spinner, since only refresh and the first
            // load ask for page 1.
            mSwipeRefreshLayout.setRefreshing(false);
            // The counts are taken only from the first page's response.
            showCounts(bean.getNewsCount(), bean.getVideoCount(), bean.getActivityCount());
            if (empty) {
                mStatusLayout.showEmpty("还没有浏览足迹");
                // Returning here skips page++, so page stays 1 and a refresh asks for page 1
                // again.
                return;
            }
            adapter.setNewData(list);
            mStatusLayout.showContent();
        } else if (empty) {
            // No more items: the load-more footer shows its end state and page is not advanced.
            adapter.loadMoreEnd();
            return;
        } else {
            adapter.addData(list);
            adapter.loadMoreComplete();
        }
        // Reached only when items were shown, so an empty or failed page never moves the index.
        page++;
    }

    @SuppressLint("SetTextI18n")
    private void showCounts(int news, int video, int activity) {
        tvNewsCount.setText("新闻 " + news);
        tvVideoCount.setText("视频 " + video);
        tvActivityCount.setText("活动 " + activity);
    }

    @Override
    public void onError(String error) {
        boolean empty = error.equals(mActivity.getString(R.string.request_empty));
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(false);
            if (empty) {
                // The list holds every type, so no footprint at all means every count is 0.
                showCounts(0, 0, 0);
                mStatusLayout.showEmpty("还没有浏览足迹");
            } else {
                // On this branch page is still 1, so retry reloads the first page and the counts.
                mStatusLayout.showError(error, v -> {
                    mStatusLayout.showLoading();
                    presenter.onGetFootPrent(ticket, ALL_TYPES, page);
                });
            }
        } else if (empty) {
            adapter.loadMoreEnd();
        } else {
            // The unchanged page lets the footer's retry ask for the same page.
            adapter.loadMoreFail();
            ToastUtil.showToast(error);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }
}

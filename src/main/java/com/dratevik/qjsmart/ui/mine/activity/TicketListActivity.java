/*
 * Shows the signed-up ticket records for the ticket value passed in by intent. The list is fetched
 * page by page through a presenter that answers via onSuccess and onError. The page field is
 * shared by the first load, pull-to-refresh, load-more and retry. Each request asks for the
 * current page, and a success replaces or appends rows and then advances page, while a failure
 * leaves page unchanged. Page 1 drives the full-screen status layout and refresh spinner, and
 * later pages drive the adapter's load-more footer.
 */
package com.dratevik.qjsmart.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.base.BaseActivity;
import com.dratevik.qjsmart.bean.TicketListItem;
import com.dratevik.qjsmart.presenter.activate.ActivateTicketListPresenter;
import com.dratevik.qjsmart.ui.mine.adapter.TicketListAdapter;
import com.dratevik.qjsmart.ui.view.IBaseView;
import com.dratevik.qjsmart.util.ToastUtil;
import com.dratevik.qjsmart.widget.CustomLoadMoreView;
import com.dratevik.statuslayout.StatusLayout;

import java.util.List;

/**
 * 功 能:申请成功后仍可在此页面查询已经报名的记录
 */

public class TicketListActivity extends BaseActivity implements IBaseView<List<TicketListItem>> {
    /**
     * Key of the extra written by onToTicketList and read back in initData.
     */
    private static final String TICKET_KEY = "ticket";
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mStatusLayout)
    StatusLayout mStatusLayout;
    private TicketListAdapter adapter;
    private ActivateTicketListPresenter presenter;
    private String ticket;
    /**
     * Next page to request: it starts at 1, is reset to 1 by refresh and is advanced only in
     * onSuccess.
     */
    private int page = 1;

    /**
     * The ticket string is passed unchanged to every list request this screen makes.
     */
    public static void onToTicketList(Context context, String ticket) {
        Intent intent = new Intent(context, TicketListActivity.class);
        intent.putExtra(TICKET_KEY, ticket);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_ticket_list;
    }

    @Override
    protected void initView() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);//返回箭头按钮
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_return);
            getSupportActionBar().setDisplayShowTitleEnabled(false);//取消标题
        }

        //设置状态栏颜色
        StatusBarUtil.setColor(mActivity, ContextCompat.getColor(mActivity, R.color.colorWhite));


        // Loading stays visible until the page-1 answer, where onSuccess shows content and onError
        // shows the empty or error state.
        mStatusLayout.showLoading();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Resetting to 1 makes onSuccess replace the list instead of appending to it.
            page = 1;
            presenter.onGetUserTicketList(ticket, page);
        });


    }

    @Override
    protected void initData() {
        ticket = getIntent().getStringExtra(TICKET_KEY);
        presenter = new ActivateTicketListPresenter(this);
        presenter.onGetUserTicketList(ticket, page);


        // The adapter starts with no data, and the first page arrives later through setNewData.
        adapter = new TicketListAdapter(null);
        adapter.setEnableLoadMore(true);
        adapter.openLoadAnimation(1);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Uses page as already advanced by onSuccess, so after pages 1 and 2 have loaded, page is
        // 3 and page 3 is requested.
        adapter.setOnLoadMoreListener(() -> {
            presenter.onGetUserTicketList(ticket, page);
        }, mRecyclerView);
        mRecyclerView.setAdapter(adapter);


    }

    @Override
    public void onSuccess(List<TicketListItem> ticketListItems) {
        //数据请求成功      1.如果是第一页  2.获取第N页的数据
        if (page == 1) {
            adapter.setNewData(ticketListItems);
            mSwipeRefreshLayout.setRefreshing(false);
            mStatusLayout.showContent();
        } else {
            adapter.addData(ticketListItems);
            adapter.loadMoreComplete();
        }
        // Advanced after both branches, so the first success moves page from 1 to 2.
        page++;
    }

    @Override
    public void onError(String error) {
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(false);
            // An empty result arrives as an error string equal to request_empty: on the first page
            // it shows the empty state, and on later pages it ends load-more.
            if (error.equals(mActivity.getString(R.string.request_empty))) {
                mStatusLayout.showEmpty();
            } else {
                // Retry requests the same page again, since a failure never advanced it.
                mStatusLayout.showError(error, v -> {
                    mStatusLayout.showLoading();
                    presenter.onGetUserTicketList(ticket, page);
                });
            }
        } else {
            if (error.equals(mActivity.getString(R.string.request_empty))) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreFail();
                ToastUtil.showToast(error);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is assigned only in initData, so it is still null if the activity is
        // destroyed before that has run.
        if (presenter != null) {
            presenter.detach();
        }
    }
}

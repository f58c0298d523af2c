/*
 * Lists the documents of one category, newest first, a page at a time. newInstance passes the
 * category's name and path as extras. initData builds the adapter, its load-more hook and the
 * presenter, then requests page 1. pageIndex is shared state: each success advances it,
 * pull-to-refresh resets it to 1, and both callbacks treat pageIndex 1 as the first screen and
 * anything higher as a load-more. The ticket is read again on every resume.
 */
package com.dratevik.qjsmart.ui.document.activity;

import android.content.Context;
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
import com.dratevik.qjsmart.bean.DocList;
import com.dratevik.qjsmart.presenter.document.DocListPresenter;
import com.dratevik.qjsmart.ui.document.adapter.DocListAdapter;
import com.dratevik.qjsmart.ui.view.IBaseView;
import com.dratevik.qjsmart.util.PrefUtil;
import com.dratevik.qjsmart.util.ToastUtil;
import com.dratevik.qjsmart.widget.CustomLoadMoreView;
import com.dratevik.statuslayout.StatusLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Documents of one category (type path), newest first.
 */
public class DocListActivity extends BaseActivity implements IBaseView<List<DocList.ObjBean>> {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvBarTitle)
    TextView tvBarTitle;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mStatusLayout)
    StatusLayout mStatusLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private static final String TYPE_NAME = "type_name", TYPE_PATH = "type_path";
    /**
     * Sort order 0, the same value DocumentFragment gives its first, newest tab.
     */
    private static final int ORDER_NEWEST = 0;
    private String ticket;
    private String path;
    /**
     * The next page to request, so after a page is shown it already points one past it.
     */
    private int pageIndex = 1;
    private DocListAdapter adapter;
    private DocListPresenter presenter;

    public static void newInstance(Context context, String typeName, String path) {
        Intent intent = new Intent(context, DocListActivity.class);
        intent.putExtra(TYPE_NAME, typeName);
        intent.putExtra(TYPE_PATH, path);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_doc_list;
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
        tvBarTitle.setText(getIntent().getStringExtra(TYPE_NAME));
        mStatusLayout.showLoading();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Resetting before the request makes onSuccess replace the list rather than append to
            // it.
            pageIndex = 1;
            presenter.onGetDocList(ticket, pageIndex, ORDER_NEWEST, path);
        });
    }

    @Override
    protected void initData() {
        ticket = PrefUtil.getString(mActivity, "m_ticket", "");
        path = getIntent().getStringExtra(TYPE_PATH);
        // A missing path becomes "" so the request never carries null.
        if (path == null) {
            path = "";
        }
        // The adapter gets the ticket as it was read at this point.
        adapter = new DocListAdapter(new ArrayList<>(), ticket);
        mRecyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more asks for pageIndex as it stands. For example, after page 1 succeeds it is 2,
        // so the next page is requested.
        adapter.setOnLoadMoreListener(() -> presenter.onGetDocList(ticket, pageIndex, ORDER_NEWEST, path), mRecyclerView);
        presenter = new DocListPresenter(this);
        presenter.onGetDocList(ticket, pageIndex, ORDER_NEWEST, path);
    }

    @Override
    public void onSuccess(List<DocList.ObjBean> list) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Page 1 replaces the data and swaps the loading or error view for content; later pages
        // append and end the load-more spinner.
        if (pageIndex == 1) {
            mStatusLayout.showContent();
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
            adapter.loadMoreComplete();
        }
        // Advanced only on success, so a failed page is requested again with the same index.
        pageIndex++;
    }

    @Override
    public void onError(String error) {
        mSwipeRefreshLayout.setRefreshing(false);
        // An empty result arrives as an error whose text equals the request_empty string. On page
        // 1 it shows the empty view; on later pages it ends paging.
        boolean empty = error.equals(mActivity.getString(R.string.request_empty));
        if (pageIndex == 1) {
            if (empty) {
                mStatusLayout.showEmpty("该分类下还没有文档");
            } else {
                // On this branch pageIndex is still 1, so retry reloads the first page.
                mStatusLayout.showError(error, v -> {
                    mStatusLayout.showLoading();
                    presenter.onGetDocList(ticket, pageIndex, ORDER_NEWEST, path);
                });
            }
        } else if (empty) {
            adapter.loadMoreEnd();
        } else {
            ToastUtil.showToast(error);
            // loadMoreFail leaves the footer able to retry, and the unchanged pageIndex makes that
            // retry ask for the same page.
            adapter.loadMoreFail();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the ticket again means requests made after returning from login use the new one.
        ticket = PrefUtil.getString(mActivity, "m_ticket", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }
}

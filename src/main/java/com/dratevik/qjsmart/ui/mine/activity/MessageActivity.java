/*
 * Shows the user's messages for the ticket passed as an extra, in a paged list with
 * pull-to-refresh and load-more. The page field is the next page to request. Every load calls
 * presenter.onGetMessage(ticket, page), onSuccess advances page, and refresh resets it to 1.
 * onSuccess and onError branch on page == 1 to tell a first load or refresh from a load-more. A
 * first load drives the status layout and the refresh spinner; a load-more drives the adapter's
 * footer.
 */
package com.dratevik.qjsmart.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.base.BaseActivity;
import com.dratevik.qjsmart.bean.UserMessage;
import com.dratevik.qjsmart.presenter.mine.MessagePresenter;
import com.dratevik.qjsmart.ui.mine.adapter.MessageAdapter;
import com.dratevik.qjsmart.ui.view.IBaseView;
import com.dratevik.qjsmart.widget.CustomLoadMoreView;
import com.dratevik.statuslayout.StatusLayout;

import java.util.List;

public class MessageActivity extends BaseActivity implements IBaseView<List<UserMessage>> {

    private static final String TICKET_KEY = "ticket";

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mStatusLayout)
    StatusLayout mStatusLayout;

    private MessageAdapter adapter;
    private MessagePresenter presenter;
    private String ticket;
    /**
     * Starts at 1 and advances only after a successful load, so a page that failed is requested
     * again on retry.
     */
    private int page = 1;

    public static void onToMessage(Context context, String ticket) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra(TICKET_KEY, ticket);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_return);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        mStatusLayout.showLoading();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        // presenter and ticket are read inside the lambda, so they are looked up at refresh time,
        // after initData has set them.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            presenter.onGetMessage(ticket, page);
        });
    }

    @Override
    protected void initData() {
        adapter = new MessageAdapter(null);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setAdapter(adapter);
        // Like the refresh listener, this lambda reads page when the footer triggers, for example
        // 2 after the first page has loaded.
        adapter.setOnLoadMoreListener(() ->
                presenter.onGetMessage(ticket, page), mRecyclerView);
        ticket = getIntent().getStringExtra(TICKET_KEY);
        presenter = new MessagePresenter(this);
        presenter.onGetMessage(ticket, page);
    }

    @Override
    public void onSuccess(List<UserMessage> list) {
        // Example: the first load succeeds with page 1, so the list is replaced and page becomes
        // 2. The next load-more requests page 2, appends it, and page becomes 3. A refresh sets
        // page back to 1 and replaces the list again.
        if (page == 1) {
            adapter.setNewData(list);
            mSwipeRefreshLayout.setRefreshing(false);
            mStatusLayout.showContent();
        } else {
            adapter.addData(list);
            adapter.loadMoreComplete();
        }
        page++;
    }

    @Override
    public void onError(String error) {
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(false);
            // Errors are classified by comparing the text with the net_error string. Only that
            // text offers a retry, which reloads page 1. Any other first-page error is shown as an
            // empty list.
            if (error.equals(mActivity.getString(R.string.net_error))) {
                mStatusLayout.showError(error, v -> {
                    mStatusLayout.showLoading();
                    presenter.onGetMessage(ticket, page);
                });
            } else {
                mStatusLayout.showEmpty();
            }
        } else {
            // On later pages the same test chooses between a footer failure the user can retry and
            // marking the end of the list. In both cases page stays where it was.
            if (error.equals(mActivity.getString(R.string.net_error))) {
                adapter.loadMoreFail();
            } else {
                adapter.loadMoreEnd();
            }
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

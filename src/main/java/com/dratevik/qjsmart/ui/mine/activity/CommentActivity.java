/*
 * Lists the comments of the user named by the ticket in the intent, with pull-to-refresh and
 * load-more paging. initData reads the ticket, sets up the adapter, creates UserCommentPresenter
 * and asks for the first page; the presenter answers through onSuccess and onError from IBaseView.
 * The page field ties it together: refresh sets it to 1, load-more requests its current value, and
 * each success increments it. Whether page is 1 decides if a result replaces the list and status
 * layout or goes through the adapter's load-more state.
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
import android.widget.FrameLayout;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.ui.news.adapter.CommentAdapter;
import com.dratevik.qjsmart.base.BaseActivity;
import com.dratevik.qjsmart.bean.CommentData;
import com.dratevik.qjsmart.presenter.mine.UserCommentPresenter;
import com.dratevik.qjsmart.ui.view.IBaseView;
import com.dratevik.qjsmart.util.LogUtil;
import com.dratevik.qjsmart.widget.CustomLoadMoreView;
import com.dratevik.statuslayout.StatusLayout;

import java.util.List;

public class CommentActivity extends BaseActivity implements IBaseView<List<CommentData.CommentsBean>>{

    /**
     * Extra key written by onCommentList and read in initData.
     */
    private static final String TICKET_KEY = "ticket";
    private static final String TAG = CommentActivity.class.getSimpleName();
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.frameToolbar)
    FrameLayout frameToolbar;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mStatusLayout)
    StatusLayout mStatusLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private UserCommentPresenter presenter;
    private String ticket;
    private CommentAdapter adapter;
    /**
     * Page to request next; 1 means the result will replace the list. After the first load it is
     * 2, and a refresh sets it back to 1 before asking.
     */
    private int page = 1;

    public static void onCommentList(Context context, String ticket){
        Intent intent = new Intent(context,CommentActivity.class);
        intent.putExtra(TICKET_KEY,ticket);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initView() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_return);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        StatusBarUtil.setColor(mActivity, ContextCompat.getColor(mActivity,R.color.colorWhite));
        // The loading view stays until the first onSuccess or onError replaces it.
        mStatusLayout.showLoading();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity,DividerItemDecoration.VERTICAL ));
        //刷新数据
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Reset before the request so onSuccess treats the result as fresh data and replaces
            // the list rather than appending.
            page = 1;
            presenter.onGetUserComment(ticket,page);
        });
    }

    @Override
    protected void initData() {
        ticket = getIntent().getStringExtra(TICKET_KEY);
        // Starts with no data; onSuccess fills it with setNewData.
        adapter = new CommentAdapter(null);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more asks for the current page without changing it; onSuccess moves page forward.
        adapter.setOnLoadMoreListener(() -> presenter.onGetUserComment(ticket,page),mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // Created after the listeners above, which read the field only when they fire.
        presenter = new UserCommentPresenter(this);
        presenter.onGetUserComment(ticket,page);
    }

    @Override
    public void onSuccess(List<CommentData.CommentsBean> commentsBeen) {
        LogUtil.e(TAG,"onSuccess");
        // Page 1 covers both the first load and a refresh: data is replaced, the status layout
        // shows content and the refresh spinner stops.
        if (page == 1){
            adapter.setNewData(commentsBeen);
            mStatusLayout.showContent();
            mSwipeRefreshLayout.setRefreshing(false);
        }else {
            adapter.addData(commentsBeen);
            adapter.loadMoreComplete();
        }
        // Moves forward on every success; a refresh that loads page 1 leaves page at 2, so the
        // next load-more asks for 2.
        page++;
    }

    @Override
    public void onError(String error) {
        LogUtil.e(TAG,"error-->"+error);
        // On the first page the error text is compared with the net_error string: a match shows an
        // error view whose retry asks for the same page, anything else shows the empty view. page
        // is not changed on error, so the retry refetches that page.
        if (page == 1){
            mSwipeRefreshLayout.setRefreshing(false);
            if (error.equals(mActivity.getString(R.string.net_error))){
                LogUtil.e(TAG,"error------------");
                mStatusLayout.showError(error, v -> {
                    mStatusLayout.showLoading();
                    presenter.onGetUserComment(ticket,page);
                });
            }else {
                mStatusLayout.showEmpty();
            }
        }else {
            // On later pages a net_error message marks the load as failed; any other message is
            // taken as the end of the list.
            if (error.equals(mActivity.getString(R.string.net_error))){
                adapter.loadMoreFail();
            }else {
                adapter.loadMoreEnd();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null if the activity is destroyed before initData has run.
        if (presenter != null){
            presenter.detach();
        }
    }
}

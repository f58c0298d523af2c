/*
 * Paged comment list for a single item, where the comment_type extra picks one of four presenter
 * requests (news, activate, video, smart). The same four-way switch on commentType sends the
 * request for the first load, pull-to-refresh, load-more and the error retry, each using the
 * shared page counter. Replies come back through the IBaseView callbacks. Page 1 replaces the list
 * and stops the refresh spinner, and later pages are appended. The page counter only advances on
 * success. An error whose text equals the request_empty string means no comments when it comes on
 * page 1, and the end of the list when it comes on a later page.
 */
package com.dratevik.qjsmart.ui.news.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.base.BaseActivity;
import com.dratevik.qjsmart.bean.CommentData;
import com.dratevik.qjsmart.presenter.news.CommentListPresenter;
import com.dratevik.qjsmart.ui.news.adapter.CommentAdapter;
import com.dratevik.qjsmart.ui.view.IBaseView;
import com.dratevik.qjsmart.util.LogUtil;
import com.dratevik.qjsmart.util.ToastUtil;
import com.dratevik.qjsmart.widget.CustomLoadMoreView;
import com.dratevik.statuslayout.StatusLayout;

import java.util.List;

public class CommentListActivity extends BaseActivity implements IBaseView<List<CommentData.CommentsBean>> {

    /**
     * Intent extra keys written by newInstance and read back in initView and initData.
     */
    private static final String COMMENT_TYPE="comment_type";
    private static final String NEWS_ID = "news_id";

    /**
     * Type codes passed through COMMENT_TYPE; a value other than these four matches no switch
     * case, so no request is ever sent.
     */
    public static final int NEWS_TYPE=17;
    public static final int ACTIVATE_TYPE=18;
    public static final int VIDEO_TYPE=19;
    public static final int SMART_TYPE=20;

    private CommentListPresenter commentListPresenter;
    private CommentAdapter adapter;
    private int newsID;
    /**
     * Next page to request; starts at 1, is reset to 1 by refresh and is raised only in onSuccess,
     * so a failed page is requested again on retry.
     */
    private int page = 1;
    private int commentType;


    public static void newInstance(Context context,int newsID,int type) {
        Intent intent = new Intent(context, CommentListActivity.class);
        intent.putExtra(NEWS_ID, newsID);
        intent.putExtra(COMMENT_TYPE,type);
        context.startActivity(intent);
    }

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;

    @BindView(R.id.mStatusLayout)
    StatusLayout mStatusLayout;

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_bar_nottile_list;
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
        // A missing extra falls back to NEWS_TYPE; the value read here is used by every request
        // switch in this class.
        commentType=getIntent().getIntExtra(COMMENT_TYPE,NEWS_TYPE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mStatusLayout.showContent();
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Restarting at page 1 makes onSuccess replace the list instead of appending to it.
            page = 1;
            switch (commentType){
                case NEWS_TYPE:
                    commentListPresenter.onGetNewsComment(newsID, page);
                    break;
                case ACTIVATE_TYPE:
                    commentListPresenter.onGetActivateComment(newsID, page);
                    break;
                case VIDEO_TYPE:
                    commentListPresenter.onGetVideoComment(newsID, page);
                    break;
                case SMART_TYPE:
                    commentListPresenter.onGetSmartComment(newsID, page);
                    break;
            }

        });
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the extra is absent.
        newsID = getIntent().getIntExtra(NEWS_ID, 0);
        // Starts with no data; the first successful page fills it through setNewData.
        adapter = new CommentAdapter(null);
        mRecyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        commentListPresenter = new CommentListPresenter(this);
        // Requests the current page, e.g. 2 right after the first page loaded, because onSuccess
        // has already advanced the counter.
        adapter.setOnLoadMoreListener(() -> {
            switch (commentType){
                case NEWS_TYPE:
                    commentListPresenter.onGetNewsComment(newsID, page);
                    break;
                case ACTIVATE_TYPE:
                    commentListPresenter.onGetActivateComment(newsID, page);
                    break;
                case VIDEO_TYPE:
                    commentListPresenter.onGetVideoComment(newsID, page);
                    break;
                case SMART_TYPE:
                    commentListPresenter.onGetSmartComment(newsID, page);
                    break;
            }
            LogUtil.e("PageIndex", "page-->" + page);
        }, mRecyclerView);
        // First load, with page still 1.
        switch (commentType){
            case NEWS_TYPE:
                commentListPresenter.onGetNewsComment(newsID, page);
                break;
            case ACTIVATE_TYPE:
                commentListPresenter.onGetActivateComment(newsID, page);
                break;
            case VIDEO_TYPE:
                commentListPresenter.onGetVideoComment(newsID, page);
                break;
            case SMART_TYPE:
                commentListPresenter.onGetSmartComment(newsID, page);
                break;
        }
    }

    @Override
    public void onSuccess(List<CommentData.CommentsBean> commentsBeen) {
        // Page 1 covers both the first load and a refresh. Example: first success shows the list
        // and page becomes 2, the next load-more appends and page becomes 3.
        if (page == 1) {
            adapter.setNewData(commentsBeen);
            mSwipeRefreshLayout.setRefreshing(false);
            mStatusLayout.showContent();
        } else {
            adapter.addData(commentsBeen);
            adapter.loadMoreComplete();
        }
        // Runs after either branch, so page always points at the next unseen page.
        page++;
    }

    @Override
    public void onError(String error) {
        LogUtil.e("ErrMessage", error);
        // A page 1 failure means nothing is on screen yet, so the whole status layout changes;
        // later failures only affect the load-more footer.
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(false);
            // Emptiness is recognised only by an exact text match with the request_empty string
            // resource, so any other wording counts as a real error.
            if (error.equals(mActivity.getString(R.string.request_empty))) {
                mStatusLayout.showEmpty("还没有一条评论");
            } else {
                // Retry reuses page, which is still 1 here because failures never advance it.
                mStatusLayout.showError(error, v -> {
                    mStatusLayout.showLoading();
                    switch (commentType){
                        case NEWS_TYPE:
                            commentListPresenter.onGetNewsComment(newsID, page);
                            break;
                        case ACTIVATE_TYPE:
                            commentListPresenter.onGetActivateComment(newsID, page);
                            break;
                        case VIDEO_TYPE:
                            commentListPresenter.onGetVideoComment(newsID, page);
                            break;
                        case SMART_TYPE:
                            commentListPresenter.onGetSmartComment(newsID, page);
                            break;
                    }
                });
            }
        } else {
            // On later pages an empty reply ends paging, while any other error marks the footer as
            // failed and shows the message, keeping the same page for the next attempt.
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
        // Null check covers a destroy that happens before initData created the presenter;
        // detaching here ends its link to this view.
        if (commentListPresenter != null) {
            commentListPresenter.detach();
        }
    }
}

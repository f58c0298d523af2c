/*
 * Shows one paged, pull-to-refresh list of documents sorted by the order value given to
 * newInstance, backed by DocListPresenter, which reports back through onSuccess and onError.
 * pageIndex is the shared cursor: the first load, pull-to-refresh and load-more all request
 * pageIndex, and only a successful reply advances it. A reply for page 1 replaces the list, and
 * replies for later pages append to it. The login ticket stored in preferences is sent with each
 * request and is read again on each resume.
 */
package com.dratevik.qjsmart.ui.document.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.base.BaseFragment;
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

public class DocChildFragment extends BaseFragment implements IBaseView<List<DocList.ObjBean>> {

    @BindView(R.id.mStatusLayout)
    StatusLayout mStatusLayout;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private static final String ORDER_ID = "order_id";

    /**
     * Next page to request, starting at 1; pull-to-refresh resets it to 1 and only onSuccess
     * increments it.
     */
    private int pageIndex = 1;
    private int orderBy;
    private DocListAdapter adapter;
    private DocListPresenter presenter;
    private String ticket;


    /**
     * The order value is kept in the arguments bundle, and initData reads it back under ORDER_ID,
     * falling back to 0.
     */
    public static DocChildFragment newInstance(int orderBy) {
        DocChildFragment fragment = new DocChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ORDER_ID, orderBy);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.status_swipe_list_view;
    }

    @Override
    protected void initViews(View contentView) {
        mStatusLayout.showLoading();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));


        // Going back to page 1 sends the reply through onSuccess's replace branch instead of
        // appending.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            pageIndex = 1;
            presenter.onGetDocList(ticket, pageIndex, orderBy);
        });

    }

    @Override
    protected void initData() {

        ticket = PrefUtil.getString(mActivity, "m_ticket", "");
        orderBy = getArguments().getInt(ORDER_ID, 0);

        List<DocList.ObjBean> list = new ArrayList<>();
        adapter = new DocListAdapter(list, ticket);
        mRecyclerView.setAdapter(adapter);

        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(() -> presenter.onGetDocList(ticket, pageIndex, orderBy), mRecyclerView);

        presenter = new DocListPresenter(this);
        presenter.onGetDocList(ticket, pageIndex, orderBy);

    }

    @Override
    public void onSuccess(List<DocList.ObjBean> objBeen) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Example: the first reply arrives with pageIndex 1, so it shows the content, replaces the
        // list and leaves pageIndex at 2; the next load-more reply appends and leaves it at 3.
        if (pageIndex == 1) {
            mStatusLayout.showContent();
            adapter.setNewData(objBeen);
        } else {
            adapter.addData(objBeen);
            adapter.loadMoreComplete();
            adapter.loadMoreComplete();
        }

        pageIndex++;
    }

    @Override
    public void onError(String error) {
        mSwipeRefreshLayout.setRefreshing(false);

        // On page 1 there is no list to keep, so the status layout shows the error with a retry
        // for page 1. On later pages pageIndex was not advanced, so a failed load-more retries the
        // same page.
        if (pageIndex == 1) {
            mStatusLayout.showError(error, v -> {
                mStatusLayout.showLoading();
                presenter.onGetDocList(ticket, pageIndex, orderBy);
            });
        } else {
            // An error text equal to the request_empty string marks the end of the data, so
            // load-more stops instead of reporting a failure.
            if (error.equals(mActivity.getString(R.string.request_empty))) {
                adapter.loadMoreEnd();
            } else {
                ToastUtil.showToast(error);
                adapter.loadMoreFail();
            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();

        // Picks up a ticket saved by a login on another screen, so later requests use it.
        ticket = PrefUtil.getString(mActivity, "m_ticket", "");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }
}

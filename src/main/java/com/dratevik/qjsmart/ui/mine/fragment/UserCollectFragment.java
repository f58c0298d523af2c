/*
 * Shows one page-by-page list of the user's collected items, filtered by the type string passed to
 * newInstance. initData reads the stored ticket and the type, starts the first request through
 * UserCollectPresenter and wires the adapter's load-more to the same request. The presenter
 * answers through onSuccess or onError. The shared page counter decides whether a reply replaces
 * the list or is appended to it, and it is advanced only on success.
 */
package com.dratevik.qjsmart.ui.mine.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.base.BaseFragment;
import com.dratevik.qjsmart.bean.UserCollectBean;
import com.dratevik.qjsmart.presenter.mine.UserCollectPresenter;
import com.dratevik.qjsmart.ui.mine.adapter.UserCollectAdapter;
import com.dratevik.qjsmart.ui.view.IBaseView;
import com.dratevik.qjsmart.util.PrefUtil;
import com.dratevik.qjsmart.widget.CustomLoadMoreView;

import java.util.List;

/**
 * 个人中心  ---收藏相关  根据type区分
 */

public class UserCollectFragment extends BaseFragment implements IBaseView<List<UserCollectBean.CollectsBean>>{

    private static final String TYPE_KEY = "type_key";

    private UserCollectPresenter presenter;

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private UserCollectAdapter adapter;
    private String ticket;
    private String type;
    /**
     * Next page to request: it starts at 1, pull-to-refresh resets it to 1, and it is raised by
     * one after each successful reply.
     */
    private int page = 1;

    /**
     * Stores type in the arguments bundle under TYPE_KEY, where initData reads it back, so the
     * value outlives fragment recreation.
     */
    public static Fragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(TYPE_KEY, type);
        UserCollectFragment fragment = new UserCollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.swipe_list_view;
    }

    @Override
    protected void initViews(View contentView) {
        // Posted so the spinner is switched on after layout; the first onSuccess or onError while
        // page is 1 switches it off.
        mSwipeRefreshLayout.post(() -> mSwipeRefreshLayout.setRefreshing(true));
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            presenter.onGetUserCollects(ticket, type, page);
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void initData() {
        // Falls back to an empty string when no ticket is stored; the same ticket goes to every
        // request and to the adapter.
        ticket = PrefUtil.getString(mActivity, "m_ticket", "");
        type = getArguments().getString(TYPE_KEY);
        presenter = new UserCollectPresenter(this);
        presenter.onGetUserCollects(ticket, type, page);
        adapter = new UserCollectAdapter(null, ticket);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more reuses the current page, so after the first success it asks for page 2, then
        // 3, and so on.
        adapter.setOnLoadMoreListener(() -> presenter.onGetUserCollects(ticket, type, page), mRecyclerView);
        adapter.setEmptyView(R.layout.empty_view);
        ((TextView) adapter.getEmptyView().findViewById(R.id.tvEmpty)).setText("没有该类型的收藏");
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onSuccess(List<UserCollectBean.CollectsBean> collectBeans) {
        // Page 1 means a first load or a refresh, so the list is replaced; later pages are
        // appended and the load-more footer is reset.
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(false);
            adapter.setNewData(collectBeans);
        } else {
            adapter.addData(collectBeans);
            adapter.loadMoreComplete();
        }
        page++;
    }

    @Override
    public void onError(String msg) {
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(false);
            // On page 1 an empty result only stops the spinner; any other message also marks
            // load-more as failed.
            if (!msg.equals(mActivity.getString(R.string.request_empty))) adapter.loadMoreFail();
        } else {
            // On later pages an empty result ends paging with loadMoreEnd, while any other message
            // marks the footer as failed.
            if (!msg.equals(mActivity.getString(R.string.request_empty))) adapter.loadMoreFail();
            else adapter.loadMoreEnd();
        }
    }
}

/*
 * Shows a paged list of activities for one category and is opened through newInstance with a type
 * code and a toolbar title. initView sets up the toolbar, status bar and pull-to-refresh. initData
 * reads the type and the stored ticket, attaches an adapter with load-more and starts the first
 * request, whose results arrive in onSuccess or onError. page 1 means the data replaces the list,
 * each success advances page, and errors leave it unchanged.
 */
package com.dratevik.qjsmart.ui.activate;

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
import com.dratevik.qjsmart.bean.ActivateItem;
import com.dratevik.qjsmart.presenter.activate.ActivateListPresenter;
import com.dratevik.qjsmart.ui.activate.adapter.ActivateAdapter;
import com.dratevik.qjsmart.ui.view.IBaseView;
import com.dratevik.qjsmart.util.PrefUtil;
import com.dratevik.qjsmart.util.ToastUtil;
import com.dratevik.qjsmart.widget.CustomLoadMoreView;
import com.dratevik.statuslayout.StatusLayout;

import java.util.ArrayList;
import java.util.List;

public class ActivateListActivity extends BaseActivity implements IBaseView<List<ActivateItem>> {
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
    /**
     * Extra keys written by newInstance and read back in initView and initData.
     */
    private static final String ACTIVATE_TYPE = "activate_type", ACTIVATE_TITLE = "activate_title";
    private String ticket;
    private int page = 1;
    protected int activateType;
    private ActivateAdapter activateAdapter;
    private ActivateListPresenter listPresenter;

    /**
     * The given context starts the activity directly, and no intent flags are added.
     */
    public static void newInstance(Context context, int type, String title) {
        Intent intent = new Intent(context, ActivateListActivity.class);
        intent.putExtra(ACTIVATE_TYPE, type);
        intent.putExtra(ACTIVATE_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_activate_list;
    }

    @Override
    protected void initView() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            // The built-in title is hidden because tvBarTitle shows the passed title instead.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_return);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        StatusBarUtil.setColor(mActivity, ContextCompat.getColor(mActivity, R.color.colorWhite));
        String title = getIntent().getStringExtra(ACTIVATE_TITLE);
        tvBarTitle.setText(title);
        mStatusLayout.showLoading();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        // Resetting page to 1 makes the next onSuccess replace the list rather than append to it.
        // activateType is read when the refresh fires.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            listPresenter.onGetActivateList(activateType, page);
        });
    }

    @Override
    protected void initData() {
        ticket = PrefUtil.getString(mActivity, "m_ticket", "");
        // A missing type extra falls back to 0.
        activateType = getIntent().getIntExtra(ACTIVATE_TYPE, 0);
        List<ActivateItem> list = new ArrayList<>();
        activateAdapter = new ActivateAdapter(list, ticket);
        mRecyclerView.setAdapter(activateAdapter);
        activateAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The listener reads listPresenter and page only when load-more fires, so assigning the
        // presenter two lines below is in time.
        activateAdapter.setOnLoadMoreListener(() -> listPresenter.onGetActivateList(activateType, page), mRecyclerView);
        listPresenter = new ActivateListPresenter(this);
        listPresenter.onGetActivateList(activateType, page);
    }

    @Override
    public void onSuccess(List<ActivateItem> list) {
        // For example, the first success has page 1, so it replaces the list, shows the content
        // and leaves page at 2. A load-more then fetches page 2 and appends it.
        if (page == 1) {
            activateAdapter.setNewData(list);
            mSwipeRefreshLayout.setRefreshing(false);
            mStatusLayout.showContent();
        } else {
            activateAdapter.addData(list);
            activateAdapter.loadMoreComplete();
        }
        page++;
    }

    @Override
    public void onError(String error) {
        // Errors never advance page, so the retry action re-requests the same page.
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(false);
            mStatusLayout.showError(error, v -> {
                mStatusLayout.showLoading();
                listPresenter.onGetActivateList(activateType, page);
            });
        } else {
            // An error text equal to request_empty means the last page was reached, so load-more
            // ends. Other errors allow another try and are shown as a toast.
            if (error.equals(mActivity.getString(R.string.request_empty)))
                activateAdapter.loadMoreEnd();
            else {
                activateAdapter.loadMoreFail();
                ToastUtil.showToast(error);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading the ticket on every resume lets the adapter reflect a ticket change made on
        // another screen.
        ticket = PrefUtil.getString(mActivity, "m_ticket", "");
        if (activateAdapter != null) {
            activateAdapter.onSetTicket(ticket);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // listPresenter is null if initData never ran.
        if (listPresenter != null)
            listPresenter.detach();
    }
}

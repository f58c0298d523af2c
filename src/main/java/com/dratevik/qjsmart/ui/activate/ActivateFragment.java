/*
 * Shows a paged list of activities under a header that holds an auto-playing banner and three
 * category buttons. initViews inflates the header and sets up pull-to-refresh. initData creates
 * two presenters: one reports the list to this fragment's onSuccess/onError, and the other fills
 * the banner through its own callback. The page field is shared by the requests and the list
 * callbacks: each request asks for the current page, each success advances it, and page 1 marks a
 * fresh load that replaces the data.
 */
package com.dratevik.qjsmart.ui.activate;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import butterknife.BindView;

import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.base.BaseFragment;
import com.dratevik.qjsmart.bean.ActivateItem;
import com.dratevik.qjsmart.presenter.activate.ActivateListPresenter;
import com.dratevik.qjsmart.ui.activate.adapter.ActivateAdapter;
import com.dratevik.qjsmart.ui.view.IBaseView;
import com.dratevik.qjsmart.util.BannerImageLoader;
import com.dratevik.qjsmart.util.PrefUtil;
import com.dratevik.qjsmart.util.ToastUtil;
import com.dratevik.qjsmart.widget.CustomLoadMoreView;
import com.dratevik.statuslayout.StatusLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class ActivateFragment extends BaseFragment implements View.OnClickListener, IBaseView<List<ActivateItem>> {
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mStatusLayout)
    StatusLayout mStatusLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    Banner banner;
    /**
     * type picks which list is requested and is never changed here. page is the next page to
     * request, starting at 1.
     */
    private int type = 4, page = 1;
    private ActivateListPresenter listPresenter, adverPresenter;
    private ActivateAdapter adapter;
    private View headView;

    @Override
    protected boolean isOpenLazy() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.status_swipe_list_view;
    }

    @Override
    protected void initViews(View contentView) {
        // Without this call onCreateOptionsMenu below would not be invoked for this fragment.
        setHasOptionsMenu(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Inflating against mRecyclerView without attaching gives the header the RecyclerView's
        // layout parameters. The adapter adds the header later through setHeaderView.
        headView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_activate_head, mRecyclerView, false);
        banner = headView.findViewById(R.id.banner);
        headView.findViewById(R.id.btnNews).setOnClickListener(this);//最新
        headView.findViewById(R.id.btnChoice).setOnClickListener(this);//精选
        headView.findViewById(R.id.btnPopular).setOnClickListener(this);//热门

        mStatusLayout.showLoading();
        // Resetting page to 1 makes the next onSuccess replace the list instead of appending to
        // it, and the banner is reloaded as well. This listener uses the presenters that initData
        // creates.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            listPresenter.onGetActivateList(type, page);
            adverPresenter.onGetActivateInterst("0", 0, 3);
        });
    }

    @Override
    protected void initData() {
        listPresenter = new ActivateListPresenter(this);
        listPresenter.onGetActivateList(type, page);//活动列表
        // The banner presenter has its own callback, so its results never pass through the
        // page-counting onSuccess below.
        adverPresenter = new ActivateListPresenter(new IBaseView<List<ActivateItem>>() {
            @Override
            public void onSuccess(List<ActivateItem> list) {
                List<String> images = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                // images and titles are filled in the same order, so index i in each belongs to
                // the same item and matches the position the banner reports on click.
                for (ActivateItem item : list) {
                    images.add(item.getFirstImg());
                    titles.add(item.getTitle());
                }
                banner.setImageLoader(new BannerImageLoader())
                        .setBannerStyle(5)
                        .setBannerAnimation(Transformer.FlipHorizontal)
                        .setDelayTime(3500)
                        .setBannerTitles(titles)
                        .update(images);
                banner.setOnBannerListener(position -> {
                    // The ticket is read at click time, so a ticket stored after the banner loaded
                    // is still picked up.
                    String ticket = PrefUtil.getString(mActivity, "m_ticket", "");
                    ActivateDetailActivity.onToActivateDetail(mActivity, ticket, list.get(position).getActivityID());
                });
            }

            @Override
            public void onError(String error) {

            }
        });
        adverPresenter.onGetActivateInterst("0", 0, 3);
        String ticket = PrefUtil.getString(mActivity, "m_ticket", "");
        List<ActivateItem> list = new ArrayList<>();
        adapter = new ActivateAdapter(list, ticket);
        mRecyclerView.setAdapter(adapter);
        adapter.setHeaderView(headView);
        adapter.setEnableLoadMore(true);
        adapter.openLoadAnimation(1);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more requests whatever page currently holds, for example page 2 after the first
        // successful load.
        adapter.setOnLoadMoreListener(() -> listPresenter.onGetActivateList(type, page), mRecyclerView);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        super.onResume();
        String ticket = PrefUtil.getString(mActivity, "m_ticket", "");
        // These null checks cover onResume running before initViews and initData have created the
        // objects. Re-reading the stored ticket lets the adapter see a change made on another
        // screen.
        if (adapter != null)
            adapter.onSetTicket(ticket);
        if (banner != null)
            banner.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null)
            banner.stopAutoPlay();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each button opens the list screen with its own type code and title.
            case R.id.btnNews:
                //最新
                ActivateListActivity.newInstance(mActivity, 1, "最新");
                break;
            case R.id.btnChoice:
                //精选
                ActivateListActivity.newInstance(mActivity, 3, "精选");
                break;
            case R.id.btnPopular:
                //热门
                ActivateListActivity.newInstance(mActivity, 0, "热门");
                break;
            default:

                break;
        }
    }

    @Override
    public void onSuccess(List<ActivateItem> list) {
        // Worked example: the first load has page 1, so the data replaces the list and the loading
        // view gives way to the content, then page becomes 2. The next load-more asks for page 2,
        // appends it, and page becomes 3.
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
        // page is not advanced on error, so a retry asks for the same page again. On the first
        // page the whole screen shows the error with a retry action.
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(false);
            mStatusLayout.showError(error, v -> {
                mStatusLayout.showLoading();
                listPresenter.onGetActivateList(type, page);
            });
        } else {
            // On later pages, an error equal to the request_empty string means there is no more
            // data, so load-more ends. Any other message leaves load-more retryable and is shown
            // as a toast.
            if (mActivity.getResources().getString(R.string.request_empty).equals(error))
                adapter.loadMoreEnd();
            else {
                adapter.loadMoreFail();
                ToastUtil.showToast(error);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both presenters are null if initData never ran.
        if (listPresenter != null)
            listPresenter.detach();
        if (adverPresenter != null)
            adverPresenter.detach();
    }
}

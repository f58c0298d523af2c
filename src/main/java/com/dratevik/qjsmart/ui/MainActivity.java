/*
 * Hosts the app's five main pages in a NoScrollViewPager driven by the bottom RadioGroup; each tab
 * choice hides the optional toolbar views, then shows only those that page uses and sets the
 * status bar color. A second RadioGroup in the toolbar, visible only on the video page, reports a
 * hot or sort choice to a registered ChangeVideoTypeListener. Tapping the city text asks for
 * location permissions before opening city selection, whose result updates that text in
 * onActivityResult. Back must be pressed twice within two seconds to leave, tracked by a static
 * flag that a delayed Handler message clears.
 */
package com.dratevik.qjsmart.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.adapter.VPAdapter;
import com.dratevik.qjsmart.base.BaseActivity;
import com.dratevik.qjsmart.ui.activate.ActivateFragment;
import com.dratevik.qjsmart.ui.activate.activity.SelectCityActivity;
import com.dratevik.qjsmart.ui.document.DocumentFragment;
import com.dratevik.qjsmart.ui.document.activity.DocTypeSortActivity;
import com.dratevik.qjsmart.ui.mine.MineFragment;
import com.dratevik.qjsmart.ui.news.NewsFragment;
import com.dratevik.qjsmart.ui.news.SearchActivity;
import com.dratevik.qjsmart.ui.video.VideoFragment;
import com.dratevik.qjsmart.util.LogUtil;
import com.dratevik.qjsmart.util.ToastUtil;
import com.dratevik.qjsmart.widget.NoScrollViewPager;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    private static final String TAG = MainActivity.class.getSimpleName();

    @BindView(R.id.rgBottom)
    RadioGroup rgBottom;

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;

    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;

    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.radioVideo)
    RadioGroup radioVideo;

    @BindView(R.id.tvCity)
    TextView tvCity;

    @BindView(R.id.imLogo)
    ImageView imLogo;

    @BindView(R.id.imNavigation)
    ImageView imNavigation;

    /**
     * Set through setChangeVideoTypeListener; while it is null, video type changes from the
     * toolbar are ignored.
     */
    private ChangeVideoTypeListener listener;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_main;
    }

    @SuppressLint("UseSparseArrays")
    @Override
    protected void initView() {
        // The toolbar becomes the action bar so onOptionsItemSelected receives its menu items; the
        // title is hidden, leaving room for the logo, city or icon views.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Maps the two toolbar radio buttons to VIDEO_HOT or VIDEO_SORT; any other
        // id is ignored.
        radioVideo.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radioHot:
                    if (listener != null) {
                        listener.onChange(VIDEO_HOT);
                    }
                    break;
                case R.id.radioSort:
                    if (listener != null) {
                        listener.onChange(VIDEO_SORT);
                    }
                    break;
                default:
                    break;
            }
        });
    }


    @Override
    protected void initData() {
        // The list order fixes the page index each tab selects below: news 0, video 1, activate 2,
        // document 3, mine 4.
        List<Fragment> fragmentList = new ArrayList<>();

        NewsFragment newsFragment =new NewsFragment();
        VideoFragment videoFragment=new VideoFragment();
        ActivateFragment activateFragment=new ActivateFragment();
        DocumentFragment documentFragment =new DocumentFragment();
        MineFragment mineFragment = new MineFragment();

        fragmentList.add(newsFragment);
        fragmentList.add(videoFragment);
        fragmentList.add(activateFragment);
        fragmentList.add(documentFragment);
        fragmentList.add(mineFragment);

        VPAdapter vpAdapter = new VPAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(vpAdapter);
        // With five pages, a limit of 5 keeps every page created and retained, so switching tabs
        // does not rebuild them.
        mViewPager.setOffscreenPageLimit(5);
        rgBottom.setOnCheckedChangeListener((group, checkedId) -> {
            // All optional toolbar views are reset to GONE first, so each case only turns on what
            // its page needs and nothing from the previous tab lingers.
            radioVideo.setVisibility(View.GONE);
            tvCity.setVisibility(View.GONE);
            imLogo.setVisibility(View.GONE);
            imNavigation.setVisibility(View.GONE);
            switch (checkedId) {
                case R.id.rbNews: //首页新闻
                    StatusBarUtil.setColorNoTranslucent(mActivity, ContextCompat.getColor(mActivity, R.color.colorPrimaryDark));
                    // Expanding without animation makes the new page start with the app bar fully
                    // shown even if the previous page had scrolled it away.
                    mAppBarLayout.setExpanded(true, false);
                    mViewPager.setCurrentItem(0, false);
                    imLogo.setVisibility(View.VISIBLE);
                    mToolbar.setVisibility(View.VISIBLE);
                    break;
                case R.id.rbVideo: //首页视频
                    StatusBarUtil.setColorNoTranslucent(mActivity, ContextCompat.getColor(mActivity, R.color.colorPrimaryDark));
                    mAppBarLayout.setExpanded(true, false);
                    mViewPager.setCurrentItem(1, false);
                    radioVideo.setVisibility(View.VISIBLE);
                    mToolbar.setVisibility(View.VISIBLE);
                    break;
                case R.id.rbActivate:
                    StatusBarUtil.setColorNoTranslucent(mActivity, ContextCompat.getColor(mActivity, R.color.colorPrimaryDark));
                    mAppBarLayout.setExpanded(true, false);
                    mViewPager.setCurrentItem(2, false);
                    tvCity.setVisibility(View.VISIBLE);
                    imNavigation.setVisibility(View.VISIBLE);
                    // Activate and document share imNavigation with different images, so the image
                    // has to be set every time it is shown.
                    imNavigation.setImageResource(R.mipmap.navigation_activate);
                    mToolbar.setVisibility(View.VISIBLE);
                    break;
                case R.id.rbDoc://首页文档
                    StatusBarUtil.setColorNoTranslucent(mActivity, ContextCompat.getColor(mActivity, R.color.colorPrimaryDark));
                    mAppBarLayout.setExpanded(true, false);
                    mViewPager.setCurrentItem(3, false);
                    imNavigation.setVisibility(View.VISIBLE);
                    imNavigation.setImageResource(R.mipmap.navigation_doc);
                    mToolbar.setVisibility(View.VISIBLE);
                    break;
                case R.id.rbMine://首页我的
                    // The mine page uses its own status bar color and hides the whole toolbar.
                    StatusBarUtil.setColorNoTranslucent(mActivity, ContextCompat.getColor(mActivity, R.color.colorBackMine));
                    mAppBarLayout.setExpanded(true, false);
                    mViewPager.setCurrentItem(4, false);
                    // The toolbar is hidden only here; every other case sets it VISIBLE again, so
                    // a case without that line would keep it hidden after leaving mine.
                    mToolbar.setVisibility(View.GONE);
                    break;
            }
        });
    }


    @OnClick({R.id.tvCity, R.id.imNavigation})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tvCity:
                // Location permissions are requested on each tap; city selection opens only when
                // the result is SUCCESS, otherwise a toast reports that authorization failed.
                requestPermission(permissions, resultCode -> {
                    if (resultCode == PermissionCode.SUCCESS) {
                        SelectCityActivity.newInstance(mActivity);
                    } else {
                        ToastUtil.showToast("授权失败");
                    }
                });
                break;
            case R.id.imNavigation:
                if (mViewPager.getCurrentItem() == 3) DocTypeSortActivity.newInstace(mActivity);
                break;
        }
    }

    /**
     * 获取选取城市的返回结果
     *
     * @param requestCode request code
     * @param resultCode  result code
     * @param data        返回内容;
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also handed to UMShareAPI so its sharing callbacks can complete, before
        // the city check below.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
        // Only a result of the city picker is treated as a city pick; a null intent or an empty
        // city extra leaves the current city text unchanged.
        if (requestCode == SelectCityActivity.SELECT_CITY_REQUEST_CODE && resultCode == SelectCityActivity.SELECT_CITY_RESULT_CODE) {
            LogUtil.e("resultCode", "resultCode--> " + resultCode);
            if (data != null) {
                String cityName = data.getStringExtra(SelectCityActivity.CITY_KEY);
                if (!TextUtils.isEmpty(cityName)) {
                    tvCity.setText(cityName);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search: //搜索
                SearchActivity.newInstance(mActivity);
                break;
            default:
                break;
        }
        // Every item, search included, still goes to the superclass, whose return value is passed
        // back.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The first press only sets ISEXIT, shows the hint and posts message 0 for 2000 ms later;
        // a second press before that message clears the flag performs the normal back action.
        // Example: presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms just show
        // the hint twice.
        if (!ISEXIT) {
            ISEXIT = true;
            ToastUtil.showToast("再按一次后退键退出程序");
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Static, so the flag is shared by every MainActivity instance; it stays true for up to two
     * seconds after a first back press.
     */
    private static boolean ISEXIT = false;

    /**
     * Clears ISEXIT when the delayed message 0 from onBackPressed arrives; other message codes are
     * ignored.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                ISEXIT = false;
            }
        }
    };

    /**
     * Coarse and fine location, both requested before city selection opens.
     */
    private String[] permissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};


    /**
     * VideoFragment中视频类型的切换;
     */
    public static final int VIDEO_HOT = 1001;

    /**
     * 视频分类
     */
    public static final int VIDEO_SORT = 1002;


    /**
     * Receives VIDEO_HOT or VIDEO_SORT from the toolbar radio group set up in initView.
     */
    public interface ChangeVideoTypeListener {
        /**
         * 改变视频界面展示的数据类型
         *
         * @param videoType 视频类型
         */
        void onChange(int videoType);
    }

    /**
     * Only one listener is held; a later call replaces the earlier one, and passing null stops
     * delivery.
     */
    public void setChangeVideoTypeListener(ChangeVideoTypeListener listener) {
        this.listener = listener;
    }

}

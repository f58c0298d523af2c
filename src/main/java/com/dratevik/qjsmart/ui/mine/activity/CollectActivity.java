/*
 * Shows the user's saved items as four tabs, each a UserCollectFragment built with that tab's type
 * string, all inside one frame. initData shows the first type with a replace and stores that
 * fragment in map. Later radio changes call addFragment, which adds a fragment on its first visit
 * and after that shows the stored one while hiding the current one. map and selectTag are shared
 * state: addFragment needs map to already hold the fragment for selectTag, which initData puts
 * there.
 */
package com.dratevik.qjsmart.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.base.BaseActivity;
import com.dratevik.qjsmart.ui.mine.fragment.UserCollectFragment;

import java.util.HashMap;
import java.util.Map;

public class CollectActivity extends BaseActivity {

    /**
     * Each of these strings is used three ways: as the argument to
     * UserCollectFragment.newInstance, as the fragment-manager tag, and as the key in map.
     */
    private static final String TAG_NEWS = "17";    //新闻
    private static final String TAG_VIDEO = "18";   //视频
    private static final String TAG_ACTIVATE = "5"; //活动
    private static final String TAG_DOCUMENT = "19";    //政策文档

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.rgType)
    RadioGroup rgType;

    /**
     * Holds one fragment per visited type, so switching back to a tab reuses the same instance and
     * its state instead of building a new one.
     */
    private Map<String, Fragment> map;
    /**
     * Type of the fragment now visible; addFragment compares against it and hides the fragment
     * stored under it.
     */
    private String selectTag;

    public static void onToCollect(Context context){
        Intent intent = new Intent(context,CollectActivity.class);
        context.startActivity(intent);
    }
    public CollectActivity() {
        // Set in the constructor so it is ready before initData builds the first fragment from it.
        selectTag = TAG_NEWS;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_collect;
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
        rgType.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            // A checked id that matches none of these cases changes nothing.
            switch (checkedId) {
                case R.id.btn_news:
                    addFragment(TAG_NEWS);
                    break;
                case R.id.btn_video:
                    addFragment(TAG_VIDEO);
                    break;
                case R.id.btn_activity:
                    addFragment(TAG_ACTIVATE);
                    break;
                case R.id.btn_library:
                    addFragment(TAG_DOCUMENT);
                    break;
            }
        });
    }

    @Override
    protected void initData() {
        map = new HashMap<>();
        Fragment fragment = UserCollectFragment.newInstance(selectTag);
        // replace clears whatever is already in the frame; the tag is the same type string that
        // later add calls use.
        getSupportFragmentManager().beginTransaction().replace(R.id.mFrameLayout,fragment,selectTag).commit();
        // Stored under TAG_NEWS, which equals selectTag here only because the constructor sets it
        // so.
        map.put(TAG_NEWS,fragment);

    }

    /**
     * 选择Tab时加载不同的Fragment
     * @param type Tab的tag
     */
    private void addFragment(String type){
        // Choosing the type already shown does nothing, so no transaction hides and shows the same
        // fragment.
        if(!selectTag.equals(type)) {
            Fragment fragment = map.get(type);
            if (fragment == null) {
                fragment = UserCollectFragment.newInstance(type);
                // add rather than replace keeps the earlier fragments attached but hidden, so
                // their state survives.
                getSupportFragmentManager().beginTransaction().
                        add(R.id.mFrameLayout,fragment,type)
                        .hide(map.get(selectTag)).commit();
                map.put(type, fragment);
            } else {
                getSupportFragmentManager().beginTransaction().
                        show(fragment).hide(map.get(selectTag)).commit();
            }
            // Updated only after the transaction, so the hide above still targets the fragment
            // that was visible.
            selectTag = type;
        }
    }
}

/*
 * Hosts the video tab and switches its content between a hot list and a sort view when the main
 * activity reports a type change. initViews registers this fragment as the activity's listener and
 * initData adds the hot fragment. onChange keeps each created child in fragmentMap, so switching
 * back hides and shows existing instances instead of rebuilding them.
 */
package com.dratevik.qjsmart.ui.video;

import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.view.View;

import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.base.BaseFragment;
import com.dratevik.qjsmart.ui.MainActivity;
import com.dratevik.qjsmart.ui.video.fragement.VideoHotFragment;
import com.dratevik.qjsmart.ui.video.fragement.VideoSortFragment;
import com.dratevik.qjsmart.util.LogUtil;

import java.util.Map;

public class VideoFragment extends BaseFragment implements MainActivity.ChangeVideoTypeListener {
    private static final String TAG = VideoFragment.class.getSimpleName();
    private Map<Integer, Fragment> fragmentMap;
    /**
     * Type of the child now shown. It starts as hot to match the fragment added in initData.
     */
    private int fragmentKey = MainActivity.VIDEO_HOT;

    @Override
    protected boolean isOpenLazy() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initViews(View contentView) {
        MainActivity activity = (MainActivity) mActivity;
        activity.setChangeVideoTypeListener(this);
    }

    @Override
    protected void initData() {
        LogUtil.e(TAG, "VideoFragment.initData()");
        fragmentMap = new ArrayMap<>();
        VideoHotFragment videoHotFragment = VideoHotFragment.newInstance();
        fragmentMap.put(fragmentKey, videoHotFragment);
        getChildFragmentManager().beginTransaction().add(R.id.mFragmentLayout,
                videoHotFragment).commit();
    }

    @Override
    public void onChange(int type) {
        // A repeat of the same type is ignored. For example, switching from hot to sort creates
        // and adds a sort fragment while hiding hot; switching back to hot finds it in the map,
        // hides sort and shows hot.
        if (fragmentKey != type) {
            Fragment fragment = fragmentMap.get(type);
            if (fragment == null) {
                switch (type) {
                    case MainActivity.VIDEO_HOT:
                        fragment = VideoHotFragment.newInstance();
                        break;

                    case MainActivity.VIDEO_SORT:
                        fragment = new VideoSortFragment();
                        break;
                }
                //增加,把原来的隐藏
                fragmentMap.put(type, fragment);
                getChildFragmentManager().beginTransaction().hide(fragmentMap.get(fragmentKey))
                        .add(R.id.mFragmentLayout, fragment).commit();
            } else {
                //显示,隐藏原来的
                getChildFragmentManager().beginTransaction().hide(fragmentMap.get(fragmentKey))
                        .show(fragment).commit();
            }
            // Updated last, because the transactions above use the old key to find the fragment to
            // hide.
            fragmentKey = type;
        }
    }

}

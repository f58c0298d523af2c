/*
 * Binds mTabLayout and mViewPager of a VideoSortFragment to views found by ID under the given root
 * view, and unbind clears them again. Each lookup passes a field description that
 * findRequiredViewAsType uses in its error when a view is missing or has the wrong type.
 */
package com.dratevik.qjsmart.ui.video.fragement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevik.qjsmart.R;

public class VideoSortFragment_ViewBinding implements Unbinder {
  private VideoSortFragment target;

  @UiThread
  public VideoSortFragment_ViewBinding(VideoSortFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSortFragment target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding keeps no reference to the fragment once unbind returns.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}

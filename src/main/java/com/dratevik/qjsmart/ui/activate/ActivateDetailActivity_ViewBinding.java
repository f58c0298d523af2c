/*
 * Connects ActivateDetailActivity's view fields and click handler to the views in its layout, and
 * later detaches them. The constructor looks up each required view by id under a source view (by
 * default the window's decor view), casts it to the field's type and stores it on the target. It
 * also wires tvApply, tvCollection and tvComment to target.onViewClick through debouncing
 * listeners. The three clickable views are kept in this object's own fields so that unbind can
 * remove their listeners after it has cleared the target's references. unbind may be called only
 * once per binding.
 */
package com.dratevik.qjsmart.ui.activate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.widget.VerticalSlide;
import com.dratevik.qjsmart.widget.VerticalWebView;
import com.dratevik.statuslayout.StatusLayout;

public class ActivateDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ActivateDetailActivity target;

  private View tvApplyView;
  private View tvCollectionView;
  private View tvCommentView;

  @UiThread
  public ActivateDetailActivity_ViewBinding(ActivateDetailActivity target) {
    // Uses the whole window as the lookup root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivateDetailActivity_ViewBinding(final ActivateDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.imPoster = Utils.findRequiredViewAsType(source, R.id.imPoster, "field 'imPoster'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSeeAndCollectCount = Utils.findRequiredViewAsType(source, R.id.tvSeeAndCollectCount, "field 'tvSeeAndCollectCount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.recyComment = Utils.findRequiredViewAsType(source, R.id.recyComment, "field 'recyComment'", RecyclerView.class);
    target.recyRecome = Utils.findRequiredViewAsType(source, R.id.recyRecome, "field 'recyRecome'", RecyclerView.class);
    // findRequiredView throws an exception naming this field and method when the id is absent,
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tvApply, "field 'tvApply' and method 'onViewClick'");
    target.tvApply = Utils.castView(view, R.id.tvApply, "field 'tvApply'", TextView.class);
    tvApplyView = view;
    // The debouncing listener drops repeat taps that arrive before the previous click has been
    // handled, so a double tap does not call onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCollection, "field 'tvCollection' and method 'onViewClick'");
    target.tvCollection = Utils.castView(view, R.id.tvCollection, "field 'tvCollection'", TextView.class);
    tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.mStatusLayout, "field 'mStatusLayout'", StatusLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", VerticalWebView.class);
    target.rgActivate = Utils.findRequiredViewAsType(source, R.id.rgActivate, "field 'rgActivate'", RadioGroup.class);
    target.rbSubContent = Utils.findRequiredViewAsType(source, R.id.rbSubContent, "field 'rbSubContent'", RadioButton.class);
    target.rbContent = Utils.findRequiredViewAsType(source, R.id.rbContent, "field 'rbContent'", RadioButton.class);
    target.verticaSlide = Utils.findRequiredViewAsType(source, R.id.verticaSlide, "field 'verticaSlide'", VerticalSlide.class);
    target.tvPageDescription = Utils.findRequiredViewAsType(source, R.id.tvPageDescription, "field 'tvPageDescription'", TextView.class);
    // tvComment has no field on the target and only its click is bound. The view is held in
    // tvCommentView just so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tvComment, "method 'onViewClick'");
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivateDetailActivity target = this.target;
    // Throws rather than returning silently, so a double unbind is noticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that the check above fails on any later call.
    this.target = null;

    target.mToolbar = null;
    target.imPoster = null;
    target.tvTitle = null;
    target.tvSeeAndCollectCount = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.recyComment = null;
    target.recyRecome = null;
    target.tvApply = null;
    target.tvCollection = null;
    target.mStatusLayout = null;
    target.mWebView = null;
    target.rgActivate = null;
    target.rbSubContent = null;
    target.rbContent = null;
    target.verticaSlide = null;
    target.tvPageDescription = null;

    // Removing the listeners drops the anonymous listeners' references to the target, so these
    // views no longer keep the activity reachable.
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
  }
}

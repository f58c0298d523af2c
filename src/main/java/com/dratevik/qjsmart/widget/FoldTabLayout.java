/*
 * Combines a TabLayout row with a foldable grid of all items. The inflated layout holds a tab
 * group and a select group, and the show-all and cancel buttons call expand and collapse. Both
 * animate the select group's height over 200 ms and swap which group is visible once the animation
 * ends. Callers attach the ViewPager and the grid adapter, and may move the grid to an item.
 */
package com.dratevik.qjsmart.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.util.LogUtil;

public class FoldTabLayout extends FrameLayout {
    private final static String TAG = FoldTabLayout.class.getSimpleName();

    private FrameLayout frameTapGroup;
    private LinearLayout linearSelectGroup;
    private TabLayout mTabLayout;
    private ImageView imShowAllItem;
    private ImageView imCancel;
    private GridView mGridView;

    public FoldTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public FoldTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoldTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's children directly to this FrameLayout,
        // so each findViewById below searches that tree.
        View inflate = View.inflate(context, R.layout.floatab_group, this);
        frameTapGroup = inflate.findViewById(R.id.frameTapGroup);
        linearSelectGroup = inflate.findViewById(R.id.linearSelectGroup);
        mTabLayout = inflate.findViewById(R.id.mTabLayout);
        imShowAllItem = inflate.findViewById(R.id.imShowAllItem);
        imCancel = inflate.findViewById(R.id.imCancel);
        mGridView = inflate.findViewById(R.id.mGridView);

        imShowAllItem.setOnClickListener(v -> {
            expand();
        });
        imCancel.setOnClickListener(v -> {
            collapse();
        });

    }

    public void expand() {
        linearSelectGroup.setVisibility(VISIBLE);
        // Measuring at the current width exactly and with unbounded height gives the group's
        // natural height even while its laid-out height is zero; if this view has not been laid
        // out yet, getWidth() is 0.
        linearSelectGroup.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        final int height = linearSelectGroup.getMeasuredHeight();
        LogUtil.e(TAG, "expand---height--->" + height);
        // Starting from zero height makes the group grow open rather than appear at full size on
        // the first frame.
        linearSelectGroup.getLayoutParams().height = 0;
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Each frame sets the height to a fraction of the measured height, e.g. 300 px at
                // interpolatedTime 0.5 gives 150. The last frame switches to WRAP_CONTENT so that
                // later content changes can resize the group.
                linearSelectGroup.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (height * interpolatedTime);
                linearSelectGroup.requestLayout();
                // The tab group is hidden only at the end, so both groups show while the animation
                // runs.
                if (interpolatedTime == 1)
                    frameTapGroup.setVisibility(GONE);
            }

            @Override
            public boolean willChangeBounds() {
                // Reporting changed bounds tells the framework that the animated view's size
                // changes on each frame.
                return true;
            }
        };
        animation.setDuration(200);
        linearSelectGroup.startAnimation(animation);

    }

    public void collapse() {
        // Takes the height from the group's last measure pass as the starting point of the shrink.
        final int viewHeight = linearSelectGroup.getMeasuredHeight();
        LogUtil.e(TAG, "collapse--viewHeight--->" + viewHeight);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the group is hidden instead of being set to height 0, and the
                // tab group returns. The layout params keep the last reduced height, which expand
                // resets to 0 before it animates.
                if (interpolatedTime == 1) {
                    linearSelectGroup.setVisibility(GONE);
                    frameTapGroup.setVisibility(VISIBLE);
                } else {
                    // Height shrinks linearly, e.g. 300 px at interpolatedTime 0.25 leaves 300 -
                    // 75 = 225.
                    linearSelectGroup.getLayoutParams().height = viewHeight - (int) (viewHeight * interpolatedTime);
                    linearSelectGroup.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(200);
        linearSelectGroup.startAnimation(animation);
    }

    public void onSetupWithViewPager(@NonNull ViewPager viewPager) {
        // The tabs then mirror the pager's pages and titles and follow its page changes.
        mTabLayout.setupWithViewPager(viewPager);
    }

    public void setGridViewAdapter(@NonNull BaseAdapter adapter) {
        mGridView.setAdapter(adapter);
    }

    public void onSetSelectItem(final int position) {
        // Only moves the grid's selection to position; the tab and pager selection are left as
        // they are.
        mGridView.setSelection(position);
    }

    public GridView onGetGridView() {
        // Returns the grid itself, so changes callers make to it apply to this view.
        return this.mGridView;
    }
}

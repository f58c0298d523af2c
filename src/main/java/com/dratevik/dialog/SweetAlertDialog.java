/*
 * Builds a small alert dialog in code. The constructor creates the spinner, the title view and the
 * ProgressHelper. onCreate runs when the dialog is first shown and lays those views out in a
 * white, rounded column. Because the views exist before onCreate, setTitleText and
 * getProgressHelper().setBarColor can be called right after construction, and their effects carry
 * into the shown layout.
 */
package com.dratevik.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small alert dialog; only the progress style (a spinner above a title) is used by the app.
 */
public class SweetAlertDialog extends Dialog {
    /**
     * This is the only type value that shows the spinner; any other value hides it and leaves the
     * title alone.
     */
    public static final int PROGRESS_TYPE = 5;

    private final int mType;
    private final ProgressBar mProgressBar;
    private final TextView mTitleView;
    private final ProgressHelper mProgressHelper;

    public SweetAlertDialog(Context context, int type) {
        super(context);
        mType = type;
        mProgressBar = new ProgressBar(context);
        mTitleView = new TextView(context);
        mProgressHelper = new ProgressHelper();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because the platform rejects window features
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // dp rounds to the nearest pixel: at density 2.625, dp(24) is 63.0 + 0.5, which gives 63,
        // and dp(6) is 15.75 + 0.5, which truncates to 16.
        int pad = dp(24);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        root.setMinimumWidth(dp(240));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(6));
        root.setBackground(bg);
        mProgressBar.setVisibility(mType == PROGRESS_TYPE ? ProgressBar.VISIBLE : ProgressBar.GONE);
        root.addView(mProgressBar, new LinearLayout.LayoutParams(dp(48), dp(48)));
        mTitleView.setTextColor(Color.parseColor("#575757"));
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setPadding(0, dp(12), 0, 0);
        root.addView(mTitleView);
        setContentView(root);
        // A transparent window background lets the rounded corners of the white GradientDrawable
        // show instead of the default dialog frame.
        if (getWindow() != null) getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public SweetAlertDialog setTitleText(String text) {
        mTitleView.setText(text);
        return this;
    }

    public ProgressHelper getProgressHelper() {
        return mProgressHelper;
    }

    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public class ProgressHelper {
        public void setBarColor(int color) {
            Drawable drawable = mProgressBar.getIndeterminateDrawable();
            // mutate() gives this bar its own drawable state, so the tint does not spread to other
            // spinners that share the same drawable.
            if (drawable != null) drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}

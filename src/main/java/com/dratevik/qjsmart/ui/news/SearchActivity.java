/*
 * Search screen where the text typed into edSearch drives a SearchResultFragment hosted in
 * mFrameLayout. The key listener set in initView handles the Enter key. The first non-empty submit
 * creates and adds the fragment with that text. Each later submit of a different text leaves the
 * fragment in place and instead posts a sticky SearchEvent on the default EventBus. The keyword
 * field carries the last submitted term between key events. The cancel text closes the screen, and
 * the clean icon empties the field.
 */
package com.dratevik.qjsmart.ui.news;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.base.BaseActivity;
import com.dratevik.qjsmart.ui.news.search.SearchResultFragment;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseActivity {

    private static final String TAG = SearchActivity.class.getSimpleName();

    /**
     * Type value put into every SearchEvent this screen posts.
     */
    public static final int SEARCH_EVENT = 0x7b;
    /**
     * Last submitted term, compared with new input so that repeating the same term posts nothing;
     * it stays null until the first Enter.
     */
    private String keyword;

    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;

    @BindView(R.id.edSearch)
    EditText edSearch;

    @BindView(R.id.tvCancel)
    TextView tvCancel;

    @BindView(R.id.imClean)
    ImageView imClean;

    private SearchResultFragment resultFragment;

    private String searKeyWord;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        // Enter opens the result fragment the first time, later it posts the new keyword
        edSearch.setOnKeyListener((v, keyCode, event) -> {
            // Stays false for empty input or any key other than Enter down, so those events fall
            // through to the EditText's normal handling and typing still works.
            boolean handled = false;
            String input = edSearch.getText().toString();
            if (!TextUtils.isEmpty(input)) {
                // Only ACTION_DOWN counts, so one press of Enter (a down plus an up event) submits
                // once.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (resultFragment == null) {
                        resultFragment = SearchResultFragment.newInstance(input);
                        getSupportFragmentManager()
                                .beginTransaction()
                                .add(R.id.mFrameLayout, resultFragment)
                                .commit();
                    } else if(!(input.equals(keyword))){
                    SearchEvent searchEvent = new SearchEvent(input,SEARCH_EVENT);
                    // A sticky post stays on the bus, so a subscriber that registers after this
                    // call still receives the latest event.
                    EventBus.getDefault().postSticky(searchEvent);
                    }
                    // Set in both branches, so the term used to create the fragment also counts as
                    // already searched.
                    keyword=input;
                    handled = true;
                }
            }
            return handled;
        });
        StatusBarUtil.setColor(mActivity, ContextCompat.getColor(mActivity, R.color.colorWhite));
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tvCancel, R.id.imClean})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.imClean:
                // Clearing the field does not reset keyword or remove the fragment, so typing the
                // same term again afterwards posts no event.
                edSearch.setText("");
                break;
            case R.id.tvCancel:
                finish();
                break;
        }
    }

    /**
     * Non-static inner class, so each instance needs an enclosing SearchActivity to be created.
     */
    public class SearchEvent {
        private String key;
        private int type;

        public SearchEvent(String key,int type) {
            this.key = key;
            this.type = type;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}

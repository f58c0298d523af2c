/*
 * Shows one activity's detail page by loading the detail by id and ticket, and separately the
 * first page of comments. After the first successful detail load, it also requests related
 * activities and records a browsing footprint. The detail result fills the header, counts, collect
 * and sign-up state, and the web view, whose HTML switches between remark and content with the
 * radio group. Sign-up, collect or uncollect, and commenting all need a ticket and go through
 * lazily created presenters that update the cached detail and counters locally instead of
 * reloading. Returning from login reloads the detail with the stored ticket, and onDestroy
 * detaches each presenter that exists.
 */
package com.dratevik.qjsmart.ui.activate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.base.BaseActivity;
import com.dratevik.qjsmart.bean.ActivateApplySuccess;
import com.dratevik.qjsmart.bean.ActivateDetail;
import com.dratevik.qjsmart.bean.ActivateItem;
import com.dratevik.qjsmart.bean.CommentData;
import com.dratevik.qjsmart.bean.SignUpParam;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.news.RecoderHistroyModel;
import com.dratevik.qjsmart.presenter.activate.ActivateCollectPresenter;
import com.dratevik.qjsmart.presenter.activate.ActivateDetailPresenter;
import com.dratevik.qjsmart.presenter.activate.ActivateListPresenter;
import com.dratevik.qjsmart.presenter.activate.ApplyActivatePresenter;
import com.dratevik.qjsmart.presenter.document.CancelCollectionPresenter;
import com.dratevik.qjsmart.presenter.news.CommentListPresenter;
import com.dratevik.qjsmart.presenter.news.PushCommentPresenter;
import com.dratevik.qjsmart.ui.activate.adapter.ActivateAdapter;
import com.dratevik.qjsmart.ui.mine.activity.LoginActivity;
import com.dratevik.qjsmart.ui.news.activity.CommentListActivity;
import com.dratevik.qjsmart.ui.news.adapter.CommentAdapter;
import com.dratevik.qjsmart.ui.view.IBaseView;
import com.dratevik.qjsmart.util.ImageLoader;
import com.dratevik.qjsmart.util.LogUtil;
import com.dratevik.qjsmart.util.PrefUtil;
import com.dratevik.qjsmart.util.ToastUtil;
import com.dratevik.qjsmart.widget.FullyLinearLayoutManager;
import com.dratevik.qjsmart.widget.VerticalSlide;
import com.dratevik.qjsmart.widget.VerticalWebView;
import com.dratevik.statuslayout.StatusLayout;

import java.util.ArrayList;
import java.util.List;

// Views are bound by ActivateDetailActivity_ViewBinding, so fields stay package-private.
public class ActivateDetailActivity extends BaseActivity implements IBaseView<ActivateDetail.ObjBean> {
    private static final String TAG = ActivateDetailActivity.class.getSimpleName();
    /**
     * Intent extra keys shared by onToActivateDetail and initData.
     */
    private static final String TICKET = "ticket";
    private static final String ACTIVATE_ID = "activate_id";

    Toolbar mToolbar;
    ImageView imPoster;
    TextView tvTitle;
    TextView tvSeeAndCollectCount;
    TextView tvTime;
    TextView tvAddress;
    RecyclerView recyComment;
    RecyclerView recyRecome;
    TextView tvApply;
    TextView tvCollection;
    StatusLayout mStatusLayout;
    VerticalWebView mWebView;
    RadioGroup rgActivate;
    RadioButton rbSubContent;
    RadioButton rbContent;
    VerticalSlide verticaSlide;
    TextView tvPageDescription;

    private int activateID;
    private String ticket;
    /**
     * Cached detail from the last successful load. It stays null until then, and onViewClick and
     * showWebContent use that as a not-ready guard.
     */
    private ActivateDetail.ObjBean detail;
    /**
     * Collect state, collect ID and count are copied from the detail on each load and then changed
     * locally by collectListener, so collecting needs no reload.
     */
    private boolean isCollect;
    private int collectID;
    private int collectCount;
    /**
     * Set on the first successful detail load, so later reloads (retry or after login) neither
     * request recommendations nor record a footprint again.
     */
    private boolean recomeLoaded;

    private ActivateDetailPresenter detailPresenter;
    private CommentListPresenter commentListPresenter;
    private ActivateListPresenter recomePresenter;
    private ApplyActivatePresenter applyPresenter;
    private ActivateCollectPresenter collectPresenter;
    private CancelCollectionPresenter cancelCollectionPresenter;
    private PushCommentPresenter pushCommentPresenter;

    private LayoutInflater inflater;
    private CommentAdapter commentAdapter;
    private BottomSheetDialog bottomSheetDialog;
    private EditText edComment;
    private Button btnOk, btnCancel;

    /**
     * Starts the page. A null or empty ticket is allowed, in which case initData falls back to the
     * stored m_ticket.
     */
    public static void onToActivateDetail(Context context, String ticket, int id) {
        Intent intent = new Intent(context, ActivateDetailActivity.class);
        intent.putExtra(TICKET, ticket);
        intent.putExtra(ACTIVATE_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_activate_detail;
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
        // Loading stays visible until onSuccess shows the content or onError swaps in the empty or
        // error view.
        mStatusLayout.showLoading();
        inflater = LayoutInflater.from(mActivity);

        DividerItemDecoration decor = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        recyComment.setLayoutManager(new FullyLinearLayoutManager(mActivity));
        recyComment.addItemDecoration(decor);
        // Nested scrolling is turned off on both lists so they don't scroll separately from the
        // surrounding page.
        recyComment.setNestedScrollingEnabled(false);
        recyRecome.setLayoutManager(new FullyLinearLayoutManager(mActivity));
        recyRecome.addItemDecoration(decor);
        recyRecome.setNestedScrollingEnabled(false);

        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // Switching tabs reloads the web view from the cached detail; before the detail arrives,
        // showWebContent returns early.
        rgActivate.setOnCheckedChangeListener((group, checkedId) -> showWebContent());
    }

    @Override
    protected void initData() {
        String extraTicket = getIntent().getStringExtra(TICKET);
        // The intent ticket wins, and when it is empty the ticket saved at login is used. An empty
        // result means not logged in, which checkLogin and the footprint step test for.
        ticket = TextUtils.isEmpty(extraTicket) ? PrefUtil.getString(mActivity, "m_ticket", "") : extraTicket;
        // A missing id gives 0, which is still sent to the server.
        activateID = getIntent().getIntExtra(ACTIVATE_ID, 0);

        detailPresenter = new ActivateDetailPresenter(this);
        // This activity is the view for the detail presenter, so its own onSuccess and onError
        // below handle the reply.
        detailPresenter.onGetDetail(activateID, ticket);

        commentListPresenter = new CommentListPresenter(new IBaseView<List<CommentData.CommentsBean>>() {
            @Override
            public void onSuccess(List<CommentData.CommentsBean> comments) {
                // Only the first 4 comments show here; the footer opens the full list.
                if (comments.size() > 4) {
                    // subList is only a view of the incoming list, so it is copied before going to
                    // the adapter. With 6 comments, items 0 to 3 are shown and the footer leads to
                    // the rest.
                    commentAdapter = new CommentAdapter(new ArrayList<>(comments.subList(0, 4)));
                    commentAdapter.addFooterView(createFooter());
                } else {
                    commentAdapter = new CommentAdapter(comments);
                }
                // The header is added in both branches, which the item-count check after posting a
                // comment accounts for.
                commentAdapter.addHeaderView(inflater.inflate(R.layout.item_comment_head, recyComment, false));
                recyComment.setAdapter(commentAdapter);
            }

            @Override
            public void onError(String error) {
                LogUtil.e(TAG, error);
            }
        });
        // Only page 1 is loaded here; the full list lives in CommentListActivity.
        commentListPresenter.onGetActivateComment(activateID, 1);

        // Created here but only called from onSuccess, once the detail's keywords are known.
        recomePresenter = new ActivateListPresenter(new IBaseView<List<ActivateItem>>() {
            @Override
            public void onSuccess(List<ActivateItem> items) {
                recyRecome.setAdapter(new ActivateAdapter(items, ticket));
            }

            @Override
            public void onError(String error) {
                LogUtil.e(TAG, error);
            }
        });
    }

    private View createFooter() {
        View footerView = inflater.inflate(R.layout.item_comment_footer, recyComment, false);
        // Opens the full comment list for this activity with the activity comment type.
        footerView.setOnClickListener(v -> CommentListActivity.newInstance(mActivity, activateID, CommentListActivity.ACTIVATE_TYPE));
        return footerView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(ActivateDetail.ObjBean data) {
        // Collect fields are reset from the server on every load, discarding any local changes
        // made by collectListener.
        detail = data;
        isCollect = data.isUserIsCollect();
        collectID = data.getCollectID();
        collectCount = data.getCollectCount();

        tvTitle.setText(data.getTitle());
        // Both ends are cut down by shortTime to date plus hours and minutes.
        tvTime.setText(shortTime(data.getStartTime()) + " 至 " + shortTime(data.getEndTime()));
        tvAddress.setText(getAddress());
        showCounts();
        showCollectState();
        if (data.isUserIsSign()) {
            tvApply.setText(R.string.activate_detail_applied);
        }
        // A null poster URL becomes empty. Paths not starting with http get the image host
        // prefixed, while http and https URLs are used as they are.
        String poster = data.getPosterUrl() == null ? "" : data.getPosterUrl();
        ImageLoader.loadImage_2_1(mActivity, poster.startsWith("http") ? poster : "http://img.media.example" + poster, imPoster);
        showWebContent();
        mStatusLayout.showContent();

        if (!recomeLoaded) {
            recomeLoaded = true;
            // A missing keyword or the literal text "null" is sent as "0", so the recommendation
            // request always carries a keyword.
            String keyWord = TextUtils.isEmpty(data.getKeyWords()) || "null".equals(data.getKeyWords()) ? "0" : data.getKeyWords();
            recomePresenter.onGetActivateInterst(keyWord, activateID, 3);
            // Footprints are recorded only with a ticket, since the history call is made for the
            // logged-in member.
            if (!TextUtils.isEmpty(ticket)) {
                onRecoderHistroy(data.getTitle());
            }
        }
    }

    @Override
    public void onError(String error) {
        // An error equal to the request_empty text is shown as an empty page. Any other text gets
        // an error view whose retry shows loading and requests the detail again.
        if (error.equals(mActivity.getString(R.string.request_empty))) {
            mStatusLayout.showEmpty("没有相关内容");
        } else {
            mStatusLayout.showError(error, v -> {
                mStatusLayout.showLoading();
                detailPresenter.onGetDetail(activateID, ticket);
            });
        }
    }

    private void onRecoderHistroy(String title) {
        // Section type 5 is the activity type used by the collections and footprints.
        new RecoderHistroyModel().onAddRecoderHistroy_2(ticket, PrefUtil.getString(mActivity, "m_id", "0"),
                5, activateID, title, new IRequestListener<String>() {
                    @Override
                    public void onRequestSuccess(String s) {
                        LogUtil.e(TAG, "活动足迹保存成功");
                    }

                    @Override
                    public void onRequestError(String string) {
                        LogUtil.e(TAG, "活动足迹保存失败");
                    }
                });
    }

    private void showWebContent() {
        if (detail == null) {
            return;
        }
        // The checked radio picks the remark (rbSubContent) or the full content; empty HTML falls
        // back to a placeholder string.
        String html = rbSubContent.isChecked() ? detail.getRemark() : detail.getContent();
        if (TextUtils.isEmpty(html)) {
            html = getString(R.string.activate_detail_no_content);
        }
        // The HTML is loaded with a null base URL and utf-8 encoding.
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    private String getAddress() {
        // A non-empty address wins. Otherwise province, city, district and street are joined with
        // no separator, skipping nulls, so an all-null detail gives an empty string.
        if (!TextUtils.isEmpty(detail.getAddress())) {
            return detail.getAddress();
        }
        StringBuilder sb = new StringBuilder();
        for (Object part : new Object[]{detail.getProvince(), detail.getCity(), detail.getDistrict(), detail.getStreet()}) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    private static String shortTime(String time) {
        if (time == null) {
            return "";
        }
        // Turns a timestamp shaped like yyyy-MM-ddTHH:mm:ss into yyyy-MM-dd HH:mm by replacing T
        // and keeping the first 16 characters; strings of 16 or fewer characters are kept whole.
        time = time.replace("T", " ");
        return time.length() > 16 ? time.substring(0, 16) : time;
    }

    @SuppressLint("SetTextI18n")
    private void showCounts() {
        // The apply count comes from the detail, which is bumped locally after signing up, and the
        // collect count comes from the local field.
        tvSeeAndCollectCount.setText("报名 " + detail.getApplyCount() + " | 收藏 " + collectCount);
    }

    private void showCollectState() {
        tvCollection.setText(isCollect ? R.string.activate_detail_collected : R.string.activate_detail_collect);
    }

    /**
     * With no ticket, it shows a toast, opens login and returns false; onActivityResult handles
     * the login result and reloads.
     */
    private boolean checkLogin() {
        if (TextUtils.isEmpty(ticket)) {
            ToastUtil.showToast("请登录后再操作");
            LoginActivity.onToLogin(mActivity);
            return false;
        }
        return true;
    }

    void onViewClick(View v) {
        // Nothing reacts until the detail is loaded, and the login check runs before the view id
        // is read, so any click without a ticket opens login.
        if (detail == null || !checkLogin()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tvApply:
                onApply();
                break;
            case R.id.tvCollection:
                // isCollect decides the direction. Both presenters share collectListener, which
                // flips the state on success.
                if (isCollect) {
                    if (cancelCollectionPresenter == null) {
                        cancelCollectionPresenter = new CancelCollectionPresenter(collectListener);
                    }
                    // Cancelling uses the collectID from the detail or from the last collect
                    // success.
                    cancelCollectionPresenter.onCancelCollect(ticket, collectID);
                } else {
                    if (collectPresenter == null) {
                        collectPresenter = new ActivateCollectPresenter(collectListener);
                    }
                    collectPresenter.onCollectActivate(ticket, detail.getTitle(), activateID);
                }
                break;
            case R.id.tvComment:
                onShowCommentDialog();
                break;
        }
    }

    private void onApply() {
        if (applyPresenter == null) {
            // The presenter is created once. On success, the cached detail is marked as signed and
            // its count is bumped locally, then the ticket page opens.
            applyPresenter = new ApplyActivatePresenter(new IBaseView<ActivateApplySuccess>() {
                @Override
                public void onSuccess(ActivateApplySuccess result) {
                    detail.setUserIsSign(true);
                    detail.setApplyCount(detail.getApplyCount() + 1);
                    tvApply.setText(R.string.activate_detail_applied);
                    showCounts();
                    // Hands the sign-up result object to the ticket page together with the title,
                    // short start time and address.
                    ActivateTickActivity.newInstance(mActivity, result.getObj(), detail.getTitle(),
                            shortTime(detail.getStartTime()), getAddress());
                }

                @Override
                public void onError(String error) {
                    ToastUtil.showToast(error);
                }
            });
        }
        SignUpParam param = new SignUpParam();
        param.setActivityID(activateID);
        // Name and phone come from the values saved at login (m_nick, m_phone), and are empty if
        // missing.
        param.setName(PrefUtil.getString(mActivity, "m_nick", ""));
        param.setPhone(PrefUtil.getString(mActivity, "m_phone", ""));
        applyPresenter.onApplyActivate(ticket, param);
    }

    private IBaseView<Integer> collectListener = new IBaseView<Integer>() {
        @Override
        public void onSuccess(Integer id) {
            // Collect and cancel both report here, so each success flips the state.
            isCollect = !isCollect;
            // collectID takes the returned id, so a later cancel uses the ID that the collect call
            // gave back.
            collectID = id;
            // The count moves by one in the new direction and is clamped at 0. For example,
            // collecting at 3 shows 4, and cancelling at 0 stays 0.
            collectCount = Math.max(0, collectCount + (isCollect ? 1 : -1));
            showCollectState();
            showCounts();
            ToastUtil.showToast(isCollect ? "收藏成功" : "取消收藏");
        }

        @Override
        public void onError(String error) {
            ToastUtil.showToast(error);
        }
    };

    private void onShowCommentDialog() {
        // The dialog and its views are built once and reused. The click listeners are set again on
        // each show, replacing the earlier ones.
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(mActivity);
            View dialogView = inflater.inflate(R.layout.dialog_bottom_comment, null);
            btnOk = dialogView.findViewById(R.id.btn_dialog_bottom_sheet_ok);
            btnCancel = dialogView.findViewById(R.id.btn_dialog_bottom_sheet_cancel);
            edComment = dialogView.findViewById(R.id.edComment);
            bottomSheetDialog.setContentView(dialogView);
        }
        btnCancel.setOnClickListener(v -> bottomSheetDialog.dismiss());
        btnOk.setOnClickListener(v -> {
            if (pushCommentPresenter == null) {
                pushCommentPresenter = new PushCommentPresenter(new IBaseView<CommentData.CommentsBean>() {
                    @Override
                    public void onSuccess(CommentData.CommentsBean comment) {
                        ToastUtil.showToast("发表评论成功");
                        edComment.setText("");
                        // If the comment list never loaded, a new adapter with the header is
                        // created for this first comment.
                        if (commentAdapter == null) {
                            List<CommentData.CommentsBean> list = new ArrayList<>();
                            list.add(comment);
                            commentAdapter = new CommentAdapter(list);
                            commentAdapter.addHeaderView(inflater.inflate(R.layout.item_comment_head, recyComment, false));
                            recyComment.setAdapter(commentAdapter);
                        } else {
                            // The new comment goes to the top, at data index 0.
                            commentAdapter.addData(0, comment);
                            // Header + more than 4 comments: add the "more" footer once.
                            if (commentAdapter.getItemCount() > 5 && commentAdapter.getFooterLayoutCount() <= 0) {
                                commentAdapter.addFooterView(createFooter());
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.showToast(error);
                    }
                });
            }
            String content = edComment.getText().toString();
            // Whitespace-only input is rejected and the dialog stays open. Otherwise the raw text,
            // spaces included, is sent, and the dialog closes before the reply arrives.
            if (TextUtils.isEmpty(content.trim())) {
                ToastUtil.showToast("评论内容不能为空");
            } else {
                pushCommentPresenter.onPushActivateComment(ticket, content, activateID);
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from login: reload with the new ticket so collect and sign-up state are the member's.
        if (requestCode == LoginActivity.LOGIN_REQUEST_CODE && resultCode == LoginActivity.LOGIN_RESULT_CODE) {
            // recomeLoaded is left unchanged, so if the first load already succeeded, this reload
            // neither requests recommendations nor records a footprint.
            ticket = PrefUtil.getString(mActivity, "m_ticket", "");
            mStatusLayout.showLoading();
            detailPresenter.onGetDetail(activateID, ticket);
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.loadUrl("about:blank");
        }
        super.onDestroy();
        // Presenters are detached after super.onDestroy. The null checks cover the lazily built
        // apply, collect, cancel and comment presenters when they were never created.
        if (detailPresenter != null) detailPresenter.detach();
        if (commentListPresenter != null) commentListPresenter.detach();
        if (recomePresenter != null) recomePresenter.detach();
        if (applyPresenter != null) applyPresenter.detach();
        if (collectPresenter != null) collectPresenter.detach();
        if (cancelCollectionPresenter != null) cancelCollectionPresenter.detach();
        if (pushCommentPresenter != null) pushCommentPresenter.detach();
    }
}

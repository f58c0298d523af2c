/*
 * Shows one document's details and lets the user collect it or cancel the collection. A caller
 * opens it through onDisplayDocDetail with the id, title and collected flag it already knows.
 * initData shows those at once and asks DocDetailPresenter for the detail using the stored
 * m_ticket. onSuccess then replaces the flag, the collect ID and the fields. Clicks on the collect
 * text go to one of two presenters, each made on first use, and both report to collectListener,
 * which flips the flag. A successful login reloads the detail, and onDestroy detaches each
 * presenter that was made.
 */
package com.dratevik.qjsmart.ui.document.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.base.BaseActivity;
import com.dratevik.qjsmart.bean.DocDetailData;
import com.dratevik.qjsmart.presenter.document.CancelCollectionPresenter;
import com.dratevik.qjsmart.presenter.document.DocAddCollectPresenter;
import com.dratevik.qjsmart.presenter.document.DocDetailPresenter;
import com.dratevik.qjsmart.ui.mine.activity.LoginActivity;
import com.dratevik.qjsmart.ui.view.IBaseView;
import com.dratevik.qjsmart.util.PrefUtil;
import com.dratevik.qjsmart.util.ToastUtil;
import com.dratevik.statuslayout.StatusLayout;

public class DocDetailActivity extends BaseActivity implements IBaseView<DocDetailData> {
    /**
     * Extra keys written by onDisplayDocDetail and read back in initData.
     */
    private static final String DOC_ID = "doc_id", DOC_TITLE = "doc_title", IS_COLLECT = "is_collect";

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mStatusLayout)
    StatusLayout mStatusLayout;
    @BindView(R.id.imType)
    ImageView imType;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvSuffix)
    TextView tvSuffix;
    @BindView(R.id.tvReadCount)
    TextView tvReadCount;
    @BindView(R.id.tvAuthor)
    TextView tvAuthor;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvIntroduction)
    TextView tvIntroduction;
    @BindView(R.id.tvCollect)
    TextView tvCollect;

    private int docID;
    private String title;
    private String ticket;
    private boolean isCollect;
    /**
     * ID of this user's collection record, which onCancelCollect needs. It is set from the detail
     * response and from a successful add, and reset to 0 after a cancel.
     */
    private int collectID;
    private DocDetailPresenter presenter;
    private DocAddCollectPresenter addCollectPresenter;
    private CancelCollectionPresenter cancelCollectionPresenter;

    public static void onDisplayDocDetail(Context context, int id, String title, boolean isCollect) {
        Intent intent = new Intent(context, DocDetailActivity.class);
        intent.putExtra(DOC_ID, id);
        intent.putExtra(DOC_TITLE, title);
        intent.putExtra(IS_COLLECT, isCollect);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_doc_detail;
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
        mStatusLayout.showLoading();
    }

    @Override
    protected void initData() {
        // A missing id extra gives 0, and the detail request is still sent with it.
        docID = getIntent().getIntExtra(DOC_ID, 0);
        title = getIntent().getStringExtra(DOC_TITLE);
        isCollect = getIntent().getBooleanExtra(IS_COLLECT, false);
        // Empty when no one is logged in; onViewClick relies on that to send the user to login
        // instead of calling a presenter.
        ticket = PrefUtil.getString(mActivity, "m_ticket", "");
        tvTitle.setText(title);
        // Until the detail arrives, the button reflects the flag the caller passed in.
        showCollectState();
        presenter = new DocDetailPresenter(this);
        presenter.onGetDocDetail(docID, ticket);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(DocDetailData data) {
        // The server's collected flag and record ID replace the values from the intent.
        isCollect = data.isCollect();
        collectID = data.getCollectID();
        showCollectState();
        DocDetailData.ObjBean obj = data.getObj();
        // A null obj leads to a null doc, so the header keeps the title from the intent and the
        // other fields stay unset.
        DocDetailData.ObjBean.DocumentBean doc = obj == null ? null : obj.getDocument();
        if (doc != null) {
            title = doc.getTitle();
            // A null suffix becomes "" because typeIcon switches on the string, and a Java switch
            // on a null String throws; "" falls to the word icon.
            String suffix = doc.getSuffix() == null ? "" : doc.getSuffix();
            tvTitle.setText(title);
            tvSuffix.setText("格式 : " + suffix);
            imType.setImageResource(typeIcon(suffix));
            tvReadCount.setText("阅读 : " + doc.getPageviews());
            tvAuthor.setText("上传者 : " + (doc.getOperName() == null ? "" : doc.getOperName()));
            String date = doc.getAddTime() == null ? "" : doc.getAddTime();
            // Only the first 10 characters of a longer add time are shown; a value of 10
            // characters or fewer is shown whole.
            tvDate.setText("上传时间 : " + (date.length() > 10 ? date.substring(0, 10) : date));
            tvIntroduction.setText(TextUtils.isEmpty(doc.getIntroduction()) ? "暂无简介" : doc.getIntroduction());
        }
        if (obj != null && obj.getDocumentType() != null) {
            tvType.setText("分类 : " + obj.getDocumentType().getTypeName());
        }
        // The content is shown even when obj is null, with the fields left as they were.
        mStatusLayout.showContent();
    }

    /**
     * Only exact lowercase matches get their own icon. For example, "xlsx", "PDF" or "" all return
     * the word icon.
     */
    private static int typeIcon(String suffix) {
        switch (suffix) {
            case "txt":
                return R.mipmap.ic_doc_txt;
            case "xls":
                return R.mipmap.ic_doc_excel;
            case "ppt":
                return R.mipmap.ic_doc_ppt;
            case "pdf":
                return R.mipmap.ic_doc_pdf;
            default:
                return R.mipmap.ic_doc_word;
        }
    }

    @Override
    public void onError(String error) {
        // Retry shows loading again and re-requests the same docID with the current ticket.
        mStatusLayout.showError(error, v -> {
            mStatusLayout.showLoading();
            presenter.onGetDocDetail(docID, ticket);
        });
    }

    private void showCollectState() {
        tvCollect.setText(isCollect ? "已收藏" : "收藏");
    }

    @OnClick({R.id.tvCollect})
    public void onViewClick(View v) {
        // Without a ticket, the user is sent to login; onActivityResult picks up the new ticket if
        // the login succeeds.
        if (TextUtils.isEmpty(ticket)) {
            ToastUtil.showToast("请登录后再进行该操作");
            LoginActivity.onToLogin(mActivity);
            return;
        }
        // The current flag picks the action: cancel uses collectID, and add sends the title and
        // docID.
        if (isCollect) {
            if (cancelCollectionPresenter == null) {
                cancelCollectionPresenter = new CancelCollectionPresenter(collectListener);
            }
            cancelCollectionPresenter.onCancelCollect(ticket, collectID);
        } else {
            if (addCollectPresenter == null) {
                addCollectPresenter = new DocAddCollectPresenter(collectListener);
            }
            addCollectPresenter.onAddCollect(ticket, title, docID);
        }
    }

    /**
     * Shared by both collect presenters. For example, starting uncollected, an add returning 42
     * gives isCollect true and collectID 42; a later cancel gives false and 0, and the id that
     * comes with a cancel is not kept.
     */
    private IBaseView<Integer> collectListener = new IBaseView<Integer>() {
        @Override
        public void onSuccess(Integer id) {
            isCollect = !isCollect;
            collectID = isCollect ? id : 0;
            showCollectState();
            ToastUtil.showToast(isCollect ? "收藏成功" : "取消收藏");
        }

        @Override
        public void onError(String error) {
            ToastUtil.showToast(error);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a login started with LOGIN_REQUEST_CODE that ended with LOGIN_RESULT_CODE triggers
        // a reload, so the collected state is fetched again for the user who just logged in.
        if (requestCode == LoginActivity.LOGIN_REQUEST_CODE && resultCode == LoginActivity.LOGIN_RESULT_CODE) {
            ticket = PrefUtil.getString(mActivity, "m_ticket", "");
            mStatusLayout.showLoading();
            presenter.onGetDocDetail(docID, ticket);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null checks are needed because the two collect presenters exist only after a first
        // click, and the detail presenter only after initData.
        if (presenter != null) presenter.detach();
        if (addCollectPresenter != null) addCollectPresenter.detach();
        if (cancelCollectionPresenter != null) cancelCollectionPresenter.detach();
    }
}

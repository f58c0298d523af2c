/*
 * Shows one article, either a news item or a smart item as the is_news extra chooses, in a WebView
 * with its title, time, author, source, related items and first comments, and lets the user
 * comment, send a flower, collect or uncollect and share it. newInstance packs the extras into the
 * intent. initView reads the type and poster URL and sets up the views, and initData reads the
 * stored ticket and mid and starts the detail and comment requests. The detail reaches onSuccess,
 * which fills the header, builds the share URL and loads the HTML. Click handlers and callbacks
 * share ticket, mid, isCollect, collcetID and commentAdapter.
 */
package com.dratevik.qjsmart.ui.news.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.base.BaseActivity;
import com.dratevik.qjsmart.bean.CommentData;
import com.dratevik.qjsmart.bean.NewsDetail;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.news.RecoderHistroyModel;
import com.dratevik.qjsmart.presenter.document.CancelCollectionPresenter;
import com.dratevik.qjsmart.presenter.news.CollectNewsPresenter;
import com.dratevik.qjsmart.presenter.news.CommentListPresenter;
import com.dratevik.qjsmart.presenter.news.NewsDetailPresenter;
import com.dratevik.qjsmart.presenter.news.PushCommentPresenter;
import com.dratevik.qjsmart.presenter.news.SmartSendFlowerPresenter;
import com.dratevik.qjsmart.ui.mine.activity.LoginActivity;
import com.dratevik.qjsmart.ui.news.adapter.AboutNewsListAdapter;
import com.dratevik.qjsmart.ui.news.adapter.CommentAdapter;
import com.dratevik.qjsmart.ui.view.IBaseView;
import com.dratevik.qjsmart.util.LogUtil;
import com.dratevik.qjsmart.util.PrefUtil;
import com.dratevik.qjsmart.util.ToastUtil;
import com.dratevik.qjsmart.widget.FullyLinearLayoutManager;
import com.dratevik.qjsmart.widget.ShowImageWebView;
import com.dratevik.sharelibrary.ShareActionUtil;
import com.dratevik.sharelibrary.ShareFinishListener;
import com.dratevik.statuslayout.StatusLayout;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailActivity extends BaseActivity implements IBaseView<NewsDetail> {
    private static final String TAG = NewsDetailActivity.class.getSimpleName();

    @Override
    protected int initLayoutId() {
        return R.layout.activity_news_detail;
    }


    /**
     * Intent extra keys written by newInstance and read back in initView and initData; both sides
     * must use the same constants.
     */
    private static final String NEWS_ID = "news_id";
    private static final String COMMENT_COUNT = "comment_count";
    private static final String IS_NEWS = "is_news";
    private static final String IM_URL = "im_url";


    @BindView(R.id.mStatusLayout)
    StatusLayout mStatusLayout;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvAuthor)
    TextView tvAuthor;
    @BindView(R.id.tvSource)
    TextView tvSource;

    @BindView(R.id.tvCommentCount)
    TextView tvCommentCount;

    @BindView(R.id.recyAboutNews)
    RecyclerView recyAboutNews;
    @BindView(R.id.recyComment)
    RecyclerView recyComment;
    @BindView(R.id.webContent)
    ShowImageWebView webContent;

    @BindView(R.id.btnGiveFlower)
    Button btnGiveFlower;
    @BindView(R.id.imCollect)
    ImageView imCollect;
    @BindView(R.id.linearFlower)
    LinearLayout linearFlower;
    @BindView(R.id.newsBottom)
    LinearLayout newsBottom;


    /**
     * Defaults to true, so an intent without the is_news extra is treated as a news item; it picks
     * every news-versus-smart branch below, including which presenter method and which
     * CommentListActivity type is used.
     */
    private boolean isNews = true;
    /**
     * Article id from the intent, 0 when absent; it is sent with every detail, comment, flower and
     * collect request and goes into the share URL.
     */
    int newsID;

    private NewsDetailPresenter detailPresenter;//新闻详情
    private CommentListPresenter commentListPresenter;//评论列表
    private PushCommentPresenter pushCommentPresenter;//发送评论
    private CollectNewsPresenter collectNewsPresenter;//收藏
    private SmartSendFlowerPresenter sendFlowerPresenter;//送花
    private CancelCollectionPresenter cancelCollectionPresenter;

    /**
     * Login ticket and member id from preferences, defaulting to "" and "0"; an empty ticket is
     * what the click handlers treat as logged out.
     */
    private String ticket, mid;
    /**
     * Collect state and the server's collection id, first set from the detail and then replaced by
     * each collect or cancel result; cancelling sends collcetID, so it must match the current
     * state.
     */
    private boolean isCollect = false;
    private int collcetID;

    /**
     * Base of the share link; onSuccess appends a month folder, a day and the article id to it.
     */
    private String shareUrl = "http://www.portal.example/html/";
    /**
     * Poster image sent with every share, made absolute in initView when the extra is not already
     * an http URL.
     */
    private String imPosterUrl;
    private String summary;
    private String title;

    LayoutInflater infalter;
    /**
     * Stays null until the comment list arrives or the first comment is posted; the post callback
     * uses null to decide whether to build a new adapter.
     */
    CommentAdapter commentAdapter;


    /**
     * Starts the screen rather than returning an instance; isNews selects the news or smart
     * endpoints and whether the flower bar is shown.
     */
    public static void newInstance(Context context, int newsID, int commentCount, boolean isNews, String imageUrl) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra(NEWS_ID, newsID);
        intent.putExtra(COMMENT_COUNT, commentCount);
        intent.putExtra(IS_NEWS, isNews);
        intent.putExtra(IM_URL, imageUrl);
        context.startActivity(intent);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initView() {

        // The loading view stays up until the WebView finishes its page, not merely until the
        // detail data arrives.
        mStatusLayout.showLoading();
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_return);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        StatusBarUtil.setColor(mActivity, ContextCompat.getColor(mActivity, R.color.colorWhite));

        imPosterUrl = getIntent().getStringExtra(IM_URL);

        // A relative poster path gets a fixed image host prefixed; a value already starting with
        // "http" is kept as is.
        if (!imPosterUrl.startsWith("http")) {
            imPosterUrl = "http://img.media.example" + imPosterUrl;
        }
        // initData branches on isNews, so this read must happen before initData runs; otherwise
        // the default of true would be used.
        isNews = getIntent().getBooleanExtra(IS_NEWS, true);
        // The flower bar only shows for smart items, matching the btnGiveFlower handler, which
        // only sends flowers.
        if (isNews) {
            linearFlower.setVisibility(View.GONE);
        } else {
            linearFlower.setVisibility(View.VISIBLE);
        }

        infalter = LayoutInflater.from(mActivity);
        DividerItemDecoration decor = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);

        // Both lists sit inside a scrolling page, so nested scrolling is turned off and the
        // full-height layout manager lets the outer page do the scrolling; one divider decoration
        // is shared by both lists.
        FullyLinearLayoutManager aboutManager = new FullyLinearLayoutManager(mActivity);
        aboutManager.setSmoothScrollbarEnabled(false);
        recyAboutNews.setLayoutManager(aboutManager);
        recyAboutNews.addItemDecoration(decor);
        recyAboutNews.setNestedScrollingEnabled(false);

        FullyLinearLayoutManager commentManager = new FullyLinearLayoutManager(mActivity);
        commentManager.setSmoothScrollbarEnabled(false);
        recyComment.setLayoutManager(commentManager);
        recyComment.addItemDecoration(decor);
        recyComment.setNestedScrollingEnabled(false);

        webContent.setHorizontalScrollBarEnabled(false);
        webContent.setVerticalScrollBarEnabled(false);
        webContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // webContent may already be nulled or torn down when a late page-finish event
                // arrives, so it is checked before use.
                if (view != null && webContent != null) {
                    webContent.parseHTML(view);
                    webContent.setImageClickListener();
                    // Injected script that makes every img in the page fill the view width and
                    // keep its aspect ratio by setting height to auto.
                    webContent.loadUrl("javascript:(function(){" +
                            "var objs = document.getElementsByTagName('img'); " +
                            "for(var i=0;i<objs.length;i++)  " +
                            "{" +
                            "var img = objs[i];       " +
                            "img.style.width = '100%';       " +
                            "img.style.height = 'auto';   " +
                            "}" +
                            "})()");
                }
                if (mStatusLayout != null) {
                    mStatusLayout.showContent();

                }
            }

            // Every link in the article opens outside this WebView, in whatever app handles the
            // URL; a link that no app handles stays unopened.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
                // Returning true tells the WebView not to load the URL itself, whether or not an
                // app was found.
                return true;

            }
        });

        WebSettings settings = webContent.getSettings();
        // Wide viewport plus overview mode scale the page to fit the screen width; text zoom fixed
        // at 100 keeps the system font size from resizing the article.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setTextZoom(100);
        // TEXT_AUTOSIZING only exists from KitKat, so older devices fall back to NORMAL layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
    }

    /**
     * Records the viewed article in the user's history, sending the ticket, mid, a fixed 17, the
     * article id and its title; the result is only logged and never shown.
     */
    private void onRecoderHistroy(String title) {
        RecoderHistroyModel model = new RecoderHistroyModel();
        model.onAddRecoderHistroy_2(ticket, mid, 17, newsID, title, new IRequestListener<String>() {
            @Override
            public void onRequestSuccess(String s) {
                LogUtil.e(TAG, "保存足迹成功");
                LogUtil.e(TAG, s);

            }

            @Override
            public void onRequestError(String errorMsg) {
                LogUtil.e(TAG, "保存足迹失败");
                LogUtil.e(TAG, errorMsg);
            }
        });

    }

    @Override
    protected void initData() {
        // Credentials are read before the requests because mid goes into the detail request;
        // onActivityResult re-reads them after login.
        ticket = PrefUtil.getString(mActivity, "m_ticket", "");
        mid = PrefUtil.getString(mActivity, "m_id", "0");
        newsID = getIntent().getIntExtra(NEWS_ID, 0);
        detailPresenter = new NewsDetailPresenter(this);
        if (isNews) {
            detailPresenter.onGetNewsDetail(newsID, mid);
        } else {
            detailPresenter.onGetSmartDetail(newsID, mid);

        }

        // Handles page 1 of comments: the count label shows the size of the returned list, and at
        // most four comments are shown. For example, 7 comments give the label "7" plus four rows
        // and a footer; 3 comments give three rows and no footer.
        commentListPresenter = new CommentListPresenter(new IBaseView<List<CommentData.CommentsBean>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(List<CommentData.CommentsBean> commentsBeen) {
                View headView = infalter.inflate(R.layout.item_comment_head, recyComment, false);
                int size = commentsBeen.size();
                tvCommentCount.setText(size + " 评论");
                if (size > 4) {
                    List<CommentData.CommentsBean> list = new ArrayList<>();
                    for (int i = 0; i < 4; i++) {
                        list.add(commentsBeen.get(i));
                    }
                    commentAdapter = new CommentAdapter(list);
                    View footerView = infalter.inflate(R.layout.item_comment_footer, recyComment, false);
                    // The footer opens the list with the type the comment-count tap uses.
                    footerView.setOnClickListener(v -> CommentListActivity.newInstance(mActivity, newsID, isNews ? CommentListActivity.NEWS_TYPE : CommentListActivity.SMART_TYPE));
                    commentAdapter.addFooterView(footerView);
                } else {
                    commentAdapter = new CommentAdapter(commentsBeen);
                }
                // The header is added on both paths, so the adapter's item count is the comments
                // plus one, plus one more when a footer exists.
                commentAdapter.addHeaderView(headView);
                recyComment.setAdapter(commentAdapter);

            }

            @Override
            public void onError(String error) {

            }
        });
        if (isNews) {
            commentListPresenter.onGetNewsComment(newsID, 1);
        } else {
            commentListPresenter.onGetSmartComment(newsID, 1);

        }


    }

    /**
     * Shared by every share button; it only reports success or failure in a toast.
     */
    protected ShareFinishListener shareListener = new ShareFinishListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.showToast("分享失败");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so share callbacks reach shareListener when control
        // returns from the target app.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);

        // A return from login: credentials are re-read so later actions use the new ticket.
        if (requestCode == LoginActivity.LOGIN_REQUEST_CODE && resultCode == LoginActivity.LOGIN_RESULT_CODE) {
            ticket = PrefUtil.getString(mActivity, "m_ticket", "");
            mid = PrefUtil.getString(mActivity, "m_id", "0");

        }
    }

    EditText edComment;
    private Button btnOk, btnCancel;
    private BottomSheetDialog bottomSheetDialog;

    /**
     * Comment, flower and collect need a non-empty ticket and otherwise start login; the count
     * label and all share buttons work without one.
     */
    @OnClick({R.id.tvComment, R.id.tvCommentCount, R.id.btnGiveFlower, R.id.tvWechatShare, R.id.tvMomentShare, R.id.tvQQShare, R.id.imCollect, R.id.imSend})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tvComment:

                if (TextUtils.isEmpty(ticket)) {
                    ToastUtil.showToast("请登录后再操作");
                    LoginActivity.onToLogin(mActivity);
                } else {
                    onShowCommentDialog();
                }

                break;
            case R.id.tvCommentCount:
                if (isNews) {
                    CommentListActivity.newInstance(mActivity, newsID, CommentListActivity.NEWS_TYPE);
                } else {
                    CommentListActivity.newInstance(mActivity, newsID, CommentListActivity.SMART_TYPE);

                }
                break;
            case R.id.btnGiveFlower:
                if (TextUtils.isEmpty(ticket)) {
                    ToastUtil.showToast("请登录后再操作");
                    LoginActivity.onToLogin(mActivity);
                } else {
                    // Flower and collect presenters are created on first use and reused, so
                    // onDestroy has to null-check them.
                    if (sendFlowerPresenter == null) {
                        sendFlowerPresenter = new SmartSendFlowerPresenter(new IBaseView<String>() {
                            @Override
                            public void onSuccess(String s) {
                                ToastUtil.showToast(s);

                            }

                            @Override
                            public void onError(String error) {
                                ToastUtil.showToast(error);
                            }
                        });
                    }
                    sendFlowerPresenter.onSendFlower(ticket, newsID);
                }

                break;
            case R.id.tvWechatShare:
                ShareActionUtil.onShare(mActivity, SHARE_MEDIA.WEIXIN, shareUrl, title, imPosterUrl, summary, shareListener);
                break;
            case R.id.tvMomentShare:
                ShareActionUtil.onShare(mActivity, SHARE_MEDIA.WEIXIN_CIRCLE, shareUrl, title, imPosterUrl, summary, shareListener);

                break;
            case R.id.tvQQShare:
                ShareActionUtil.onShare(mActivity, SHARE_MEDIA.QQ, shareUrl, title, imPosterUrl, summary, shareListener);

                break;
            case R.id.imCollect:
                if (TextUtils.isEmpty(ticket)) {
                    ToastUtil.showToast("请登录后再操作");
                    LoginActivity.onToLogin(mActivity);
                } else {
                    // Which request is sent depends on the current isCollect; the state only flips
                    // in collectListener when the server answers, so a tap before that answer
                    // sends the same request again.
                    if (isCollect) {
                        if (cancelCollectionPresenter == null) {
                            cancelCollectionPresenter = new CancelCollectionPresenter(collectListener);
                        }
                        cancelCollectionPresenter.onCancelCollect(ticket, collcetID);
                    } else {
                        if (collectNewsPresenter == null) {
                            collectNewsPresenter = new CollectNewsPresenter(collectListener);
                        }
                        if (isNews) {
                            // The title is taken from the header TextView, which is empty until
                            // the detail has loaded.
                            collectNewsPresenter.onCollectNews(ticket, tvTitle.getText().toString(), newsID);
                        } else {
                            collectNewsPresenter.onCollectSmart(ticket, tvTitle.getText().toString(), newsID);

                        }
                    }
                }

                break;
            case R.id.imSend:
                // Without a platform argument, this call passes the same share data as the three
                // platform buttons.
                ShareActionUtil.onShare(mActivity, shareUrl, title, imPosterUrl, summary, shareListener);
                break;
        }
    }

    /**
     * The dialog and its views are built once and reused; the two button listeners are reattached
     * on every show.
     */
    private void onShowCommentDialog() {
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(mActivity);
            View dialogView = infalter.inflate(R.layout.dialog_bottom_comment, null);
            btnOk = dialogView.findViewById(R.id.btn_dialog_bottom_sheet_ok);
            btnCancel = dialogView.findViewById(R.id.btn_dialog_bottom_sheet_cancel);
            edComment = dialogView.findViewById(R.id.edComment);
            bottomSheetDialog.setContentView(dialogView);
        }
        btnCancel.setOnClickListener(v -> bottomSheetDialog.dismiss());
        btnOk.setOnClickListener(v -> {
            if (pushCommentPresenter == null) {
                pushCommentPresenter = new PushCommentPresenter(new IBaseView<CommentData.CommentsBean>() {
                    // Clears the input only on success, so a failed post keeps the typed text for
                    // the next try.
                    @Override
                    public void onSuccess(CommentData.CommentsBean commentsBean) {
                        ToastUtil.showToast("发表评论成功");
                        edComment.setText("");
                        // No adapter yet means the comment list has not arrived, so a one-item
                        // list with a header is made; load-more is turned off for it.
                        if (commentAdapter == null) {
                            List<CommentData.CommentsBean> list = new ArrayList<>();
                            list.add(commentsBean);
                            View headView = infalter.inflate(R.layout.item_comment_head, recyComment, false);
                            commentAdapter = new CommentAdapter(list);
                            commentAdapter.setEnableLoadMore(false);
                            recyComment.setAdapter(commentAdapter);
                            commentAdapter.addHeaderView(headView);
                        } else {
                            // New comments go to the top. The footer is added once the count
                            // passes 5: header plus four comments is 5, so the fifth comment makes
                            // 6 and adds the footer unless one already exists.
                            commentAdapter.addData(0, commentsBean);
                            if (commentAdapter.getItemCount() > 5) {

                                if (commentAdapter.getFooterLayoutCount() <= 0) {
                                    View footerView = infalter.inflate(R.layout.item_comment_footer, recyComment, false);
                                    footerView.setOnClickListener(v -> CommentListActivity.newInstance(mActivity, newsID, isNews ? CommentListActivity.NEWS_TYPE : CommentListActivity.SMART_TYPE));

                                    commentAdapter.addFooterView(footerView);

                                }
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
            // Blank input sends nothing and leaves the dialog open; otherwise the dialog closes
            // right away, before the server answers.
            if (!TextUtils.isEmpty(content)) {
                if (isNews) {
                    pushCommentPresenter.onPushNewsComment(ticket, content, newsID, 0);
                } else {
                    pushCommentPresenter.onPushSmartComment(ticket, content, newsID);
                }

                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.show();
    }

    /**
     * Shared by the collect and cancel presenters; either success flips isCollect and stores the
     * returned id, and the icon and toast follow the new state.
     */
    private IBaseView<Integer> collectListener = new IBaseView<Integer>() {
        @Override
        public void onSuccess(Integer collectId) {
            isCollect = !isCollect;
            collcetID = collectId;
            if (isCollect) {
                imCollect.setImageResource(R.mipmap.ic_collect_select);
                ToastUtil.showToast("收藏成功");
            } else {
                imCollect.setImageResource(R.mipmap.ic_collection);
                ToastUtil.showToast("取消收藏");
            }
        }

        @Override
        public void onError(String error) {
            ToastUtil.showToast(error);

        }
    };

    @Override
    public void onSuccess(NewsDetail newsDetail) {
        summary = newsDetail.getSummary();
        title = newsDetail.getTitle();
        isCollect = newsDetail.isCollect();
        collcetID = newsDetail.getCollectID();
        String dateTime = newsDetail.getDateAndTime();
        // Assumes the date string starts with a "YYYY-MM-DD" prefix of at least ten characters; a
        // shorter value throws here.
        dateTime = dateTime.substring(0, 10);
        String author = newsDetail.getEIPUserName();
        String source = newsDetail.getSource();
        String html = newsDetail.getContent();
        tvTitle.setText(title);
        tvTime.setText(dateTime);
        tvAuthor.setText(author);
        tvSource.setText(source);

        // With dateTime "YYYY-MM-DD" and newsID 123 this gives month "YYYY-MM" and day "DD", so
        // the link becomes the base plus "YYYY-MM/DD_123.html".
        String shareMonth = dateTime.substring(0, 7);
        String shareDay = dateTime.substring(8, 10);
        shareUrl = shareUrl + shareMonth + "/" + shareDay + "_" + newsID + ".html";

        LogUtil.e(TAG, shareUrl);

        if (newsDetail.isCollect()) {
            imCollect.setImageResource(R.mipmap.ic_collect_select);
        } else {
            imCollect.setImageResource(R.mipmap.ic_collection);

        }
        // The HTML is loaded from a string with no base URL; the loading view is cleared in
        // onPageFinished once it has rendered.
        webContent.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

        // The adapter gets isNews as well, so the related items follow the same news-or-smart type
        // as this screen.
        AboutNewsListAdapter adapter = new AboutNewsListAdapter(newsDetail.getRelatedNewsList(), isNews);
        recyAboutNews.setAdapter(adapter);

        //保存足迹
        if (!TextUtils.isEmpty(ticket)) {
            onRecoderHistroy(title);
        }
    }

    @Override
    public void onError(String error) {
        // An empty result is told apart by matching the error text against the request_empty
        // string resource; any other error shows a retry view.
        if (error.equals(mActivity.getString(R.string.request_empty))) {
            mStatusLayout.showEmpty("没有相关内容");
        } else {
            // Retry only repeats the detail request; the comment list is not requested again.
            mStatusLayout.showError(error, v -> {
                        mStatusLayout.showLoading();
                        if (isNews) {
                            detailPresenter.onGetNewsDetail(newsID, mid);
                        } else {
                            detailPresenter.onGetSmartDetail(newsID, mid);
                        }
                    }
            );
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webContent != null) {
            // Loading a blank page stops the article's content and scripts before the presenters
            // are detached; the WebView is then taken out and destroyed.
            webContent.loadUrl("about:blank");
            ((ViewGroup) webContent.getParent()).removeView(webContent);
            webContent.destroy();
        }

        // Each presenter may still be null if its feature was never used, so each one is checked
        // before detach.
        if (detailPresenter != null) {
            detailPresenter.detach();
        }
        if (commentListPresenter != null) {
            commentListPresenter.detach();
        }
        if (pushCommentPresenter != null) {
            pushCommentPresenter.detach();
        }
        if (collectNewsPresenter != null) {
            collectNewsPresenter.detach();
        }
        if (sendFlowerPresenter != null) {
            sendFlowerPresenter.detach();
        }
        if (cancelCollectionPresenter != null) {
            cancelCollectionPresenter.detach();
        }
    }


}

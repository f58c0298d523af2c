/*
 * Shows one video page: a WebView player, the title and view count, a collect toggle, sharing,
 * recommended videos, a short comment list and a bottom sheet for posting comments. initView reads
 * the login ticket, member id and video id. initData sends the detail request and builds the
 * recommendation and comment presenters. The detail reply in onSuccess(VideoItem) fills the
 * header, pulls a play URL out of the embed markup for the WebView, and starts the recommendation,
 * comment and history requests. Comment and collect need a non-empty ticket and otherwise open the
 * login screen; onActivityResult rereads the ticket afterwards. Fullscreen is one isFull flag
 * flipped by a JavaScript bridge, the back arrow and the back key.
 */
package com.dratevik.qjsmart.ui.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.just.library.AgentWebView;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.base.BaseActivity;
import com.dratevik.qjsmart.bean.CommentData;
import com.dratevik.qjsmart.bean.VideoItem;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.news.RecoderHistroyModel;
import com.dratevik.qjsmart.presenter.document.CancelCollectionPresenter;
import com.dratevik.qjsmart.presenter.news.CommentListPresenter;
import com.dratevik.qjsmart.presenter.news.PushCommentPresenter;
import com.dratevik.qjsmart.presenter.video.VideoCollectPresenter;
import com.dratevik.qjsmart.presenter.video.VideoDetailPresenter;
import com.dratevik.qjsmart.presenter.video.VideoListPresenter;
import com.dratevik.qjsmart.ui.mine.activity.LoginActivity;
import com.dratevik.qjsmart.ui.news.activity.CommentListActivity;
import com.dratevik.qjsmart.ui.news.adapter.CommentAdapter;
import com.dratevik.qjsmart.ui.video.adapter.VideoRecomAdapter;
import com.dratevik.qjsmart.ui.view.IBaseView;
import com.dratevik.qjsmart.util.BrowserJsInject;
import com.dratevik.qjsmart.util.LogUtil;
import com.dratevik.qjsmart.util.PrefUtil;
import com.dratevik.qjsmart.util.ToastUtil;
import com.dratevik.qjsmart.widget.FullyLinearLayoutManager;
import com.dratevik.sharelibrary.ShareActionUtil;
import com.dratevik.sharelibrary.ShareFinishListener;
import com.dratevik.statuslayout.StatusLayout;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 视频播放的界面
 */
public class VideoPlayerActivity extends BaseActivity implements IBaseView<VideoItem> {
    static final String TAG = VideoPlayerActivity.class.getSimpleName();
    /**
     * Intent extra key for the video id: newInstance writes it and initView reads it, defaulting
     * to 0 when it is absent.
     */
    private static final String VIDEO_ID = "video_id";
    private static final String VIDEO_TYPE = "video_type";

    @BindView(R.id.agentWebView)
    AgentWebView agentWebView;
    @BindView(R.id.mStatusLayout)
    StatusLayout mStatusLayout;
    @BindView(R.id.imBack)
    ImageView imBack;
    @BindView(R.id.imCollection)
    ImageView imCollection;
    @BindView(R.id.tvSeeCount)
    TextView tvSeeCount;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyRelatedVideo)
    RecyclerView recyRelatedVideo;
    @BindView(R.id.recyComment)
    RecyclerView recyComment;

    EditText edComment;

    @BindView(R.id.relateCount)
    RelativeLayout relateCount;
    @BindView(R.id.viedoBottom)
    LinearLayout viedoBottom;

    /**
     * True while the player is in landscape fullscreen. fullScreen, the back arrow and
     * onBackPressed read it, and it flips only inside the blocks they post with runOnUiThread.
     */
    private boolean isFull = false;
    /**
     * Whether the user has collected this video. It is set from the detail reply and flipped by
     * collectListener after each successful collect or cancel, and it decides which of the two
     * requests the collection icon sends.
     */
    private boolean isCollect;

    CommentAdapter commentAdapter;
    private BottomSheetDialog bottomSheetDialog;

    private VideoDetailPresenter detailPresenter;
    private VideoListPresenter videoListPresenter;
    private VideoCollectPresenter collectPresenter;
    private CommentListPresenter commentListPresenter;
    private PushCommentPresenter pushCommentPresenter;
    private CancelCollectionPresenter cancelCollectionPresenter;

    private Button btnOk;
    private Button btnCancel;
    int videoID;
    /**
     * Collection record id from the detail reply, replaced by the id that each collect or cancel
     * reply returns; the cancel request sends it.
     */
    private int collectID;
    /**
     * Category of the video, taken from the detail reply and passed with videoID to fetch
     * recommended videos.
     */
    private int classID;
    /**
     * Login ticket read from preferences. onViewClick treats an empty value as logged out, and the
     * ticket is reread after a successful login.
     */
    private String ticket;
    LayoutInflater inflater;
    private String mid;
    private String imgUrl;

    /**
     * Starts the page for one video. Only the id is passed, and everything else is fetched with
     * it.
     */
    public static void newInstance(Context context, int videoID) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra(VIDEO_ID, videoID);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_player_detail;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(mActivity, ContextCompat.getColor(mActivity, R.color.colorWhite));
        // The loading state stays until onSuccess(VideoItem) shows the content or onError switches
        // to the error or empty state.
        mStatusLayout.showLoading();
        inflater = LayoutInflater.from(mActivity);
        // When nobody has logged in, the member id defaults to "0" and the ticket to empty; both
        // are sent with later requests.
        mid = PrefUtil.getString(mActivity, "m_id", "0");
        ticket = PrefUtil.getString(mActivity, "m_ticket", "");
        // A missing extra gives 0, which is then used as the id in every request.
        videoID = getIntent().getIntExtra(VIDEO_ID, 0);
    }

    /**
     * Saves a browsing-history entry for this video with the title from the detail reply. Both
     * outcomes are only logged, so a failure leaves the page unchanged.
     */
    private void onRecoderHistroy(String title) {
        RecoderHistroyModel model = new RecoderHistroyModel();
        model.onAddRecoderHistroy_2(ticket, mid,
                18, videoID, title, new IRequestListener<String>() {
                    @Override
                    public void onRequestSuccess(String s) {
                        LogUtil.e(TAG, "视频的浏览足迹保存成功");
                    }

                    @Override
                    public void onRequestError(String string) {
                        LogUtil.e(TAG, "视频足迹保存失败");
                    }
                });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initPlayView(String html) {
        String playUrl = "";
        String pattern = "(http|https)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(html);
        if (m.find()) {
            playUrl = m.group();
        }
        WebSettings settings = agentWebView.getSettings();
        // JavaScript is needed both for the script string loaded after each page and for the
        // local_obj bridge below.
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        agentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // After each page finishes, the string that BrowserJsInject.fullScreenByJs builds
                // for that URL is handed to loadUrl on the same view.
                view.loadUrl(BrowserJsInject.fullScreenByJs(url));
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.e(TAG, "url-->" + url);
                // Returning true stops the WebView from following any link the page navigates to;
                // the target URL is only logged.
                return true;
            }
        });
        agentWebView.setWebChromeClient(new WebChromeClient());
        // When the markup holds no URL, a fixed fallback player address is loaded instead.
        if (playUrl.isEmpty()) {
            agentWebView.loadUrl("https://v.qq.com/iframe/player.html?vid=y0399un3nx5&tiny=0&auto=0");
        } else {
            agentWebView.loadUrl(playUrl);
        }
        LogUtil.e("PLAY", "playURL-->" + playUrl);
        // Exposes playing() to page script under the name local_obj; each call toggles fullscreen
        // through fullScreen.
        agentWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void playing() {
                Log.e("TAG", "============Video click===========");
                fullScreen();
            }
        }, "local_obj");
    }

    /**
     * Toggles between portrait with the related-info block shown and landscape fullscreen with it
     * hidden. The call can come from the JavaScript bridge, which WebView runs off the main
     * thread, so the view and window changes and the isFull flip are posted with runOnUiThread.
     */
    private void fullScreen() {
        if (isFull) {
            Log.e(TAG, "fullScreen: 退出全屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            runOnUiThread(() -> {
                relateCount.setVisibility(View.VISIBLE);
                isFull = !isFull;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            });
        } else {
            Log.e(TAG, "fullScreen: 进入全屏");
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            runOnUiThread(() -> {
                relateCount.setVisibility(View.GONE);
                isFull = !isFull;
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            });
        }
    }

    @Override
    protected void initData() {
        //视频详情
        detailPresenter = new VideoDetailPresenter(this);
        // The reply reaches this activity's onSuccess(VideoItem) or onError, which then use the
        // recommendation and comment presenters built below in this method.
        detailPresenter.onGetVideoDetail(ticket, videoID);
        //推荐视频
        videoListPresenter = new VideoListPresenter(new IBaseView<List<VideoItem>>() {
            @Override
            public void onSuccess(List<VideoItem> videoItems) {
                // A new adapter replaces the old one on each reply. The layout manager was already
                // set in onSuccess(VideoItem) before this request went out.
                VideoRecomAdapter adapter = new VideoRecomAdapter(videoItems);
                recyRelatedVideo.setAdapter(adapter);
            }

            @Override
            public void onError(String error) {
                LogUtil.e(TAG, error);
            }
        });
        commentListPresenter = new CommentListPresenter(new IBaseView<List<CommentData.CommentsBean>>() {
            @Override
            public void onSuccess(List<CommentData.CommentsBean> commentList) {
                // Only the first four comments are shown here. When more exist, a footer is added
                // that opens the full comment list of this video.
                if (commentList.size() > 4) {
                    // Example: with 7 comments, items 0 to 3 are copied and the footer is added.
                    // With 4 or fewer, the whole list is used and there is no footer.
                    List<CommentData.CommentsBean> list = new ArrayList<>();
                    for (int i = 0; i < 4; i++) {
                        list.add(commentList.get(i));
                    }
                    commentAdapter = new CommentAdapter(list);
                    View footerView = inflater.inflate(R.layout.item_comment_footer, recyComment, false);
                    footerView.setOnClickListener((v) -> {
                        CommentListActivity.newInstance(mActivity, videoID, CommentListActivity.VIDEO_TYPE);
                    });
                    commentAdapter.setFooterView(footerView);
                } else {
                    commentAdapter = new CommentAdapter(commentList);
                }
                // Every comment list gets the same header with its all-comments link hidden.
                // Load-more is off because only page 1 is requested.
                View headView = inflater.inflate(R.layout.activity_activate_comment_head, recyComment, false);
                headView.findViewById(R.id.tvToAllComment).setVisibility(View.GONE);
                commentAdapter.setHeaderView(headView);
                commentAdapter.setEnableLoadMore(false);
                recyComment.setAdapter(commentAdapter);

            }

            @Override
            public void onError(String error) {
                LogUtil.e(TAG, error);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to UMShareAPI first, before the login check below.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
        // After a login, ticket and mid are read again so that later comment and collect calls use
        // the new session.
        if (requestCode == LoginActivity.LOGIN_REQUEST_CODE
                && resultCode == LoginActivity.LOGIN_RESULT_CODE) {
            ticket = PrefUtil.getString(mActivity, "m_ticket", "");
            mid = PrefUtil.getString(mActivity, "m_id", "0");
        }
    }

    @OnClick({R.id.tvComment, R.id.imForwarding, R.id.imCollection, R.id.imBack})
    public void onViewClick(View v) {
        // Comment and collect both need a ticket. Without one, a toast asks the user to log in and
        // the login screen opens; the ticket is picked up again in onActivityResult.
        switch (v.getId()) {
            case R.id.tvComment:
                if (TextUtils.isEmpty(ticket)) {
                    ToastUtil.showToast("请登录后再进行该操作");
                    LoginActivity.onToLogin(mActivity);
                } else {
                    onPushComment();
                }
                break;
            case R.id.imCollection:
                if (TextUtils.isEmpty(ticket)) {
                    ToastUtil.showToast("请登录后再进行该操作");
                    LoginActivity.onToLogin(mActivity);
                } else {
                    // isCollect picks the request: cancel with the stored collectID when
                    // collected, otherwise collect with the shown title. Both presenters are built
                    // on first use and share collectListener.
                    if (isCollect) {
                        if (cancelCollectionPresenter == null) {
                            cancelCollectionPresenter = new CancelCollectionPresenter(collectListener);
                        }
                        cancelCollectionPresenter.onCancelCollect(ticket, collectID);
                    } else {
                        if (collectPresenter == null) {
                            collectPresenter = new VideoCollectPresenter(collectListener);
                        }
                        collectPresenter.onCollect(ticket, tvTitle.getText().toString(), videoID);
                    }
                }
                break;
            case R.id.imForwarding:
                // The share link is shareUrl plus the id, so id 42 gives a link ending in Vid=42.
                // title, summary and imgUrl are set only by the detail reply and are null before
                // it arrives.
                LogUtil.e(TAG, shareUrl + videoID);
                ShareActionUtil.onShare(mActivity, shareUrl + videoID, title, imgUrl, summary, shareFinishListener);
                break;
            case R.id.imBack:
                // In fullscreen the back arrow first returns to portrait, the same as
                // onBackPressed; only outside fullscreen does it close the page.
                if (isFull) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    runOnUiThread(() -> {
                        relateCount.setVisibility(View.VISIBLE);
                        isFull = !isFull;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    });
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Shows the comment bottom sheet. The dialog and its views are built once and reused, while
     * the button listeners are set again on each call and replace the earlier ones.
     */
    private void onPushComment() {
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(mActivity);
            View dialogView = inflater.inflate(R.layout.dialog_bottom_comment, null);
            btnOk = (Button) dialogView.findViewById(R.id.btn_dialog_bottom_sheet_ok);
            btnCancel = (Button) dialogView.findViewById(R.id.btn_dialog_bottom_sheet_cancel);
            edComment = (EditText) dialogView.findViewById(R.id.edComment);
            bottomSheetDialog.setContentView(dialogView);
        }
        btnCancel.setOnClickListener((v) -> bottomSheetDialog.dismiss());
        btnOk.setOnClickListener((v) -> {
            // The push presenter is built on the first OK press and kept for later posts.
            if (pushCommentPresenter == null) {
                pushCommentPresenter = new PushCommentPresenter(new IBaseView<CommentData.CommentsBean>() {
                    @Override
                    public void onSuccess(CommentData.CommentsBean commentsBean) {
                        edComment.setText("");
                        ToastUtil.showToast("评论成功");
                        // commentAdapter is still null while the comment list request has not
                        // succeeded, so a one-item adapter with the same header is built here.
                        if (commentAdapter == null) {
                            List<CommentData.CommentsBean> list = new ArrayList<>();
                            list.add(commentsBean);
                            View headView = inflater.inflate(R.layout.activity_activate_comment_head, recyComment, false);
                            headView.findViewById(R.id.tvToAllComment).setVisibility(View.GONE);
                            commentAdapter = new CommentAdapter(list);
                            commentAdapter.setEnableLoadMore(false);
                            recyComment.setAdapter(commentAdapter);
                            commentAdapter.addHeaderView(headView);
                        } else {
                            // Otherwise the new comment goes to the top. A footer linking to all
                            // comments is added once the item count exceeds 5, and the footer
                            // count check keeps later posts from adding a second one.
                            commentAdapter.addData(0, commentsBean);
                            if (commentAdapter.getItemCount() > 5 && commentAdapter.getFooterLayoutCount() <= 0) {
                                View footerView = inflater.inflate(R.layout.item_comment_footer, recyComment, false);
                                footerView.setOnClickListener((v) -> {
                                    CommentListActivity.newInstance(mActivity, videoID, CommentListActivity.VIDEO_TYPE);
                                });
                                commentAdapter.addFooterView(footerView);
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.showToast(error);
                    }
                });
            }
            // Empty text sends nothing and leaves the sheet open. The sheet closes as soon as a
            // request is sent, before its reply comes back.
            String comment = edComment.getText().toString();
            if (!TextUtils.isEmpty(comment)) {
                pushCommentPresenter.onPushVideoComment(ticket, comment, videoID);
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.show();
    }

    private String title;
    private String summary;
    /**
     * Base of the share link; the video id is appended to it when sharing.
     */
    private String shareUrl = "http://video.portal.example/Home/VideoDetail?Vid=";

    private ShareFinishListener shareFinishListener = new ShareFinishListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.showToast("分享失败");
        }
    };

    /**
     * Shared by the collect and cancel presenters. Each success flips isCollect, stores the
     * returned id and swaps the icon, so the next tap sends the opposite request.
     */
    private IBaseView<Integer> collectListener = new IBaseView<Integer>() {
        @Override
        public void onSuccess(Integer collectId) {
            isCollect = !isCollect;
            collectID = collectId;
            if (isCollect) {
                imCollection.setImageResource(R.mipmap.ic_collect_select);
                ToastUtil.showToast("收藏成功");
            } else {
                imCollection.setImageResource(R.mipmap.ic_collection);
                ToastUtil.showToast("取消收藏");
            }
        }

        @Override
        public void onError(String error) {
            ToastUtil.showToast(error);
        }
    };

    @Override
    public void onSuccess(VideoItem videoData) {
        // Handles the detail reply. It fills the header and collect state, sets up both lists and
        // loads the player, then starts the recommendation, comment and history requests, which
        // all depend on values from this reply.
        LogUtil.e(TAG, "isCollect-->" + videoData.isCollect());
        isCollect = videoData.isCollect();
        collectID = videoData.getCollectID();
        classID = videoData.getClassID();
        // Only the collected icon is set here; otherwise the icon from the layout stays.
        if (isCollect)
            imCollection.setImageResource(R.mipmap.ic_collect_select);
        title = videoData.getTitle();
        imgUrl = videoData.getVideoImg();
        // A relative image path gets the image host prepended, so /a.jpg becomes the host followed
        // by /a.jpg. Values that start with http, including https, are kept as they are.
        if (!imgUrl.startsWith("http")) {
            imgUrl = "http://img.media-host.example" + imgUrl;
        }
        int seeCount = videoData.getClick();
        summary = videoData.getTitle();
        tvSeeCount.setText(String.valueOf(seeCount));
        tvTitle.setText(summary);
        // The same divider instance decorates both lists, and both have nested scrolling turned
        // off. Their layout managers are set here, before the requests that fill these lists are
        // sent below.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration
                .VERTICAL);
        FullyLinearLayoutManager recomManager = new FullyLinearLayoutManager(mActivity);
        recomManager.setSmoothScrollbarEnabled(false);
        recyRelatedVideo.setLayoutManager(recomManager);
        recyRelatedVideo.setNestedScrollingEnabled(false);
        recyRelatedVideo.addItemDecoration(itemDecoration);

        FullyLinearLayoutManager commentManager = new FullyLinearLayoutManager(mActivity);
        commentManager.setSmoothScrollbarEnabled(false);
        recyComment.setLayoutManager(commentManager);
        recyComment.addItemDecoration(itemDecoration);
        recyComment.setNestedScrollingEnabled(false);

        String html;
        String h5VideoContent = videoData.getH5VideoContent();
        if (!TextUtils.isEmpty(h5VideoContent)) {
            // Paragraph tags around the embed markup are stripped. An empty field falls back to an
            // iframe with a fixed player address, so in that case initPlayView still gets markup
            // containing a URL.
            html = h5VideoContent.replace("<p>", "").replace("</p>", "");
        } else {
            LogUtil.e(TAG, "iframe 标签为空");
            html = "<iframe src=\"https://v.qq.com/iframe/player.html?vid=y0399un3nx5&tiny=0&auto=0\" ></iframe>";
        }
        LogUtil.e(TAG, html);
        initPlayView(html);
        // Page 1 of the comments is requested; both presenters were created in initData.
        videoListPresenter.onGetRecomVideo(classID, videoID);
        commentListPresenter.onGetVideoComment(videoID, 1);
        onRecoderHistroy(title);

        if (mStatusLayout != null) {
            mStatusLayout.showContent();
        }
    }

    @Override
    public void onError(String error) {
        // Only the exact network-error string offers a retry, which shows loading again and
        // resends the detail request with the current ticket. Any other message shows the empty
        // state.
        if (error.equals(mActivity.getString(R.string.net_error))) {
            mStatusLayout.showError(error, v -> {
                mStatusLayout.showLoading();
                detailPresenter.onGetVideoDetail(ticket, videoID);
            });
        } else {
            mStatusLayout.showEmpty();
        }
    }

    @Override
    public void onBackPressed() {
        // In fullscreen, back only leaves fullscreen; a second press then closes the page.
        if (isFull) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            runOnUiThread(() -> {
                relateCount.setVisibility(View.VISIBLE);
                isFull = !isFull;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            });
        } else {
            super.onBackPressed();
        }
    }

    private void showDialog() {
        AlertDialog dialog = new AlertDialog.Builder(mActivity).setTitle("退出视频页!")
                .setPositiveButton("退出", (dl, which) -> finish())
                .setNegativeButton("再看看", null)
                .create();
        dialog.show();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Loading a blank page before the presenters are detached stops any video that is still
        // playing; the WebView and its page bridge are then taken out and destroyed.
        if (agentWebView != null) {
            agentWebView.loadUrl("about:blank");
            ((ViewGroup) agentWebView.getParent()).removeView(agentWebView);
            agentWebView.destroy();
        }
        // Each presenter is detached only if it exists. The collect, cancel and push-comment
        // presenters are created on first use, so they can still be null.
        if (videoListPresenter != null)
            videoListPresenter.detach();
        if (commentListPresenter != null)
            commentListPresenter.detach();
        if (pushCommentPresenter != null)
            pushCommentPresenter.detach();
        if (collectPresenter != null)
            collectPresenter.detach();
        if (detailPresenter != null)
            detailPresenter.detach();
        if (cancelCollectionPresenter != null)
            cancelCollectionPresenter.detach();
    }
}

/*
 * Shows the user's profile panel or a login panel, depending on whether a ticket is stored in
 * preferences under m_ticket, and routes menu clicks to other screens, most of which need a login.
 * QQ and WeChat logins go through PlatformLogin with loginListener. When authorization completes,
 * the listener creates a LoginPresenter and registers the platform identity, and the presenter
 * reports back through onShowLoding, onHintLoading, onSuccess and onError. onSuccess saves the
 * ticket and profile to preferences, which initViews, onResume and onActivityResult read to redraw
 * the panel. Results from the login and settings screens arrive in onActivityResult, which also
 * passes each result on to the social SDK.
 */
package com.dratevik.qjsmart.ui.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratevik.dialog.SweetAlertDialog;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.base.BaseFragment;
import com.dratevik.qjsmart.bean.LoginDataBean;
import com.dratevik.qjsmart.presenter.mine.LoginPresenter;
import com.dratevik.qjsmart.ui.mine.activity.CollectActivity;
import com.dratevik.qjsmart.ui.mine.activity.CommentActivity;
import com.dratevik.qjsmart.ui.mine.activity.FeedBackActivity;
import com.dratevik.qjsmart.ui.mine.activity.FootprintActivity;
import com.dratevik.qjsmart.ui.mine.activity.ForumLoginActivity;
import com.dratevik.qjsmart.ui.mine.activity.LoginActivity;
import com.dratevik.qjsmart.ui.mine.activity.MessageActivity;
import com.dratevik.qjsmart.ui.mine.activity.RegistActivity;
import com.dratevik.qjsmart.ui.mine.activity.SettingActivity;
import com.dratevik.qjsmart.ui.mine.activity.TicketListActivity;
import com.dratevik.qjsmart.ui.view.IBaseProgressView;
import com.dratevik.qjsmart.util.ImageLoader;
import com.dratevik.qjsmart.util.LogUtil;
import com.dratevik.qjsmart.util.PrefUtil;
import com.dratevik.qjsmart.util.ToastUtil;
import com.dratevik.sharelibrary.LoginListener;
import com.dratevik.sharelibrary.PlatformLogin;
import com.tencent.bugly.beta.Beta;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class MineFragment extends BaseFragment implements IBaseProgressView<LoginDataBean> {

    @BindView(R.id.imAvatar)
    ImageView imAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.linearLoginGroup)
    LinearLayout linearLoginGroup;
    @BindView(R.id.linearUserGroup)
    LinearLayout linearUserGroup;


    /**
     * Progress dialog from the latest onShowLoding call; each call replaces it with a new dialog.
     */
    private SweetAlertDialog pDialog;
    private LoginPresenter presenter;
    /**
     * Built in initData and passed to PlatformLogin by the QQ and WeChat buttons.
     */
    private LoginListener loginListener;
    private String nickName;
    private String avatar;
    /**
     * Login token mirrored from preferences and reassigned in initViews, onResume, onSuccess and
     * onActivityResult; isLogin checks only this field.
     */
    private String ticket;

    private static final String TAG = MineFragment.class.getSimpleName();
    /**
     * Used by onSuccess to post the panel switch instead of running it inline.
     */
    private Handler mHandler = new Handler();

    @Override
    protected boolean isOpenLazy() {
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews(View contentView) {
        ticket = PrefUtil.getString(mActivity, "m_ticket", "");

        // An empty ticket, the preference default, means not logged in, so the login buttons show
        // and the profile group is hidden.
        if (ticket.isEmpty()) {
            linearUserGroup.setVisibility(View.GONE);
            linearLoginGroup.setVisibility(View.VISIBLE);
        } else {
            linearUserGroup.setVisibility(View.VISIBLE);
            linearLoginGroup.setVisibility(View.GONE);

            nickName = PrefUtil.getString(mActivity, "m_nick", "");
            avatar = PrefUtil.getString(mActivity, "m_avatar", "");

            tvName.setText(nickName);
            // A stored avatar is either a full address or a path on the image host. A value
            // starting with http is loaded as is, any other value such as /face/1.png gets the
            // host prepended, and both are cropped to a circle.
            if (avatar.startsWith("http")) {
                ImageLoader.loadCircle(mActivity, avatar, imAvatar);
            } else {
                ImageLoader.loadCircle(mActivity, "http://img.media-host.example" + avatar, imAvatar);
            }

        }

        tvVersion.setText("V1.23");

    }

    @Override
    protected void initData() {

        // Callback given to PlatformLogin; onStart and onCancel only hand off to LoginListener.
        loginListener = new LoginListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                super.onStart(share_media);
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                LogUtil.e(TAG, "onComplete");
                super.onComplete(share_media, i, map);
                // The presenter is created lazily on the first completed authorization, so it is
                // null until then; onDestroy checks for that.
                initPresenter();
                // Values may hold access tokens, so only the keys are logged
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    LogUtil.e(TAG, "Key = " + entry.getKey());
                }

                // QQ identifies the user by openid and WeChat by unionid, and both also pass name,
                // gender and icon URL. A key missing from the map reaches the presenter as null.
                // Other platforms complete without any request.
                if (share_media == SHARE_MEDIA.QQ) {
                    String openid = map.get("openid");
                    String name = map.get("name");
                    String gender = map.get("gender");
                    String iconurl = map.get("iconurl");
                    presenter.onQQRegister(openid, name, gender, iconurl);
                } else if (share_media == SHARE_MEDIA.WEIXIN) {
                    String unionid = map.get("unionid");
                    String name = map.get("name");
                    String gender = map.get("gender");
                    String iconurl = map.get("iconurl");
                    presenter.onWechatRegister(unionid, name, gender, iconurl);
                }


            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                super.onCancel(share_media, i);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // Shows a toast reporting that authorization failed; unlike the other callbacks,
                // it does not call the superclass.
                ToastUtil.showToast("授权失败");
            }
        };


    }

    /**
     * Repeats the panel check from initViews on each resume, so a login or logout done on another
     * screen appears when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();

        ticket = PrefUtil.getString(mActivity, "m_ticket", "");

        if (ticket.isEmpty()) {
            linearUserGroup.setVisibility(View.GONE);
            linearLoginGroup.setVisibility(View.VISIBLE);
        } else {
            linearUserGroup.setVisibility(View.VISIBLE);
            linearLoginGroup.setVisibility(View.GONE);

            nickName = PrefUtil.getString(mActivity, "m_nick", "");
            avatar = PrefUtil.getString(mActivity, "m_avatar", "");

            tvName.setText(nickName);
            if (avatar.startsWith("http")) {
                ImageLoader.loadCircle(mActivity, avatar, imAvatar);
            } else {
                ImageLoader.loadCircle(mActivity, "http://img.media-host.example" + avatar, imAvatar);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(LoginDataBean loginDataBean) {
        LogUtil.e(TAG, "onSuccess:微信授权成功");
        // Only the visibility switch goes through mHandler; the name, avatar and preferences below
        // are set directly in this call.
        mHandler.post(() -> {
            linearUserGroup.setVisibility(View.VISIBLE);
            linearLoginGroup.setVisibility(View.GONE);
        });

        // From here on, isLogin and the screens that need a ticket use this value, which is also
        // saved below.
        ticket = loginDataBean.getTicket();

        LoginDataBean.ObjBean obj = loginDataBean.getObj();
        int id = obj.getID();
        nickName = "" + obj.getNick();
        avatar = obj.getAvatar();

        tvName.setText(nickName);
        if (avatar.startsWith("http")) {
            ImageLoader.loadCircle(mActivity, avatar, imAvatar);
        } else {
            ImageLoader.loadCircle(mActivity, "http://img.media-host.example" + avatar, imAvatar);
        }

        // This fragment's panel code reads back m_ticket, m_nick and m_avatar; m_id and m_phone
        // are only written here.
        PrefUtil.putString(mActivity, "m_ticket", ticket);
        PrefUtil.putString(mActivity, "m_id", id + "");
        PrefUtil.putString(mActivity, "m_nick", nickName);
        PrefUtil.putString(mActivity, "m_avatar", avatar);
        PrefUtil.putString(mActivity, "m_phone", obj.getAccount());
    }

    @Override
    public void onError(String error) {
        ToastUtil.showToast(error);
    }

    @Override
    public void onShowLoding() {
        // The dialog cannot be cancelled, so the user cannot dismiss it while the login request
        // runs; onHintLoading closes it.
        pDialog = new SweetAlertDialog(mActivity, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("登录中");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    public void onHintLoading() {
        // Checking for null and isShowing lets this run even if no dialog was shown or it is
        // already closed.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Creates the presenter once; later authorizations reuse it.
     */
    private void initPresenter() {
        if (presenter == null) {
            presenter = new LoginPresenter(this);
        }
    }

    /**
     * Butterknife wires all the listed views to this method. Collection, settings, ticket list,
     * footprint, messages, comment list and feedback need a non-empty ticket and otherwise show a
     * please-log-in toast. Register, the QQ, WeChat and forum logins, plain login and the version
     * check work without one.
     */
    @OnClick({R.id.tvCollection,
            R.id.tvRegister,
            R.id.tvWeChatLogin,
            R.id.tvForumLogin,
            R.id.tvSetting,
            R.id.tvTicket,
            R.id.tvFootprint,
            R.id.tvMessage,
            R.id.tvCommentList,
            R.id.tvQQLogin,
            R.id.tvFeedBack,
            R.id.flCheckVersion,
            R.id.tvLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCollection:
                if (isLogin()) {
                    CollectActivity.onToCollect(mActivity);
                } else {
                    ToastUtil.showToast("请登录后操作");
                }
                break;
            case R.id.tvRegister:
                RegistActivity.onToRegister(mActivity);
                break;
            case R.id.tvWeChatLogin:
                PlatformLogin.onLogin(mActivity, SHARE_MEDIA.WEIXIN, loginListener);
                break;
            case R.id.tvForumLogin:
                ForumLoginActivity.onToForumLogin(this);
                break;
            case R.id.tvQQLogin:
                PlatformLogin.onLogin(mActivity, SHARE_MEDIA.QQ, loginListener);
                break;
            case R.id.tvLogin:
                // Passes the fragment itself; onActivityResult below handles the result under
                // LOGIN_REQUEST_CODE.
                LoginActivity.onToLogin(this);
                break;
            case R.id.tvSetting:
                if (isLogin()) {
                    SettingActivity.onToSetting(this);
                } else {
                    ToastUtil.showToast("请登录后操作");
                }
                break;
            case R.id.tvTicket:
                if (isLogin()) {
                    TicketListActivity.onToTicketList(mActivity, ticket);
                } else {
                    ToastUtil.showToast("请登录后操作");
                }
                break;
            case R.id.tvFootprint:
                if (isLogin()) {
                    FootprintActivity.onToFooter(mActivity, ticket);
                } else {
                    ToastUtil.showToast("请登录后操作");
                }
                break;
            case R.id.tvMessage:
                if (isLogin()) {
                    MessageActivity.onToMessage(mActivity, ticket);
                } else {
                    ToastUtil.showToast("请登录后操作");
                }
                break;
            case R.id.tvCommentList:
                if (isLogin()) {
                    CommentActivity.onCommentList(mActivity, ticket);
                } else {
                    ToastUtil.showToast("请登录后操作");
                }
                break;
            case R.id.tvFeedBack:
                if (isLogin()) {
                    FeedBackActivity.onToFeedBack(mActivity, ticket);
                } else {
                    ToastUtil.showToast("请登录后操作");
                }
                break;
            case R.id.flCheckVersion:
                // Asks the Bugly upgrade module to check for a newer version.
                Beta.checkUpgrade();
                break;
            default:
                break;
        }
    }

    /**
     * True once any non-empty ticket is held; the ticket is not checked with the server here.
     */
    private boolean isLogin() {
        return !TextUtils.isEmpty(ticket);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is passed to the Umeng share API, so an authorization that returns through
        // an activity result can finish and reach loginListener.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
        LogUtil.e(TAG, "requestCode-->" + requestCode + "  resultCode-->" + resultCode);

        // A login screen finishing with success: the profile is read back from preferences,
        // where that screen has saved it.
        if (requestCode == LoginActivity.LOGIN_REQUEST_CODE && resultCode == LoginActivity.LOGIN_RESULT_CODE) {
            linearUserGroup.setVisibility(View.VISIBLE);
            linearLoginGroup.setVisibility(View.GONE);

            nickName = PrefUtil.getString(mActivity, "m_nick", "");
            avatar = PrefUtil.getString(mActivity, "m_avatar", "");
            ticket = PrefUtil.getString(mActivity, "m_ticket", "");
            if (avatar.startsWith("http")) {
                ImageLoader.loadCircle(mActivity, avatar, imAvatar);
            } else {
                ImageLoader.loadCircle(mActivity, "http://img.media-host.example" + avatar, imAvatar);
            }

            tvName.setText(nickName);
        }

        // The settings screen returning: an empty stored ticket after it
        // means the user logged out, so the login buttons come back; otherwise the stored profile
        // may have changed and is reloaded.
        if (requestCode == SettingActivity.SETTING_REQUEST_CODE && resultCode == SettingActivity.SETTING_RESULT_CODE) {
            // The ticket is read again first, because the settings screen may have cleared it.
            ticket = PrefUtil.getString(mActivity, "m_ticket", "");

            if (TextUtils.isEmpty(ticket)) {

                // Clearing the cached name and avatar drops the profile from the fields after
                // logout; the hidden views keep their last content.
                avatar = "";
                nickName = "";

                linearUserGroup.setVisibility(View.GONE);
                linearLoginGroup.setVisibility(View.VISIBLE);
            } else {

                avatar = PrefUtil.getString(mActivity, "m_avatar", "");
                nickName = PrefUtil.getString(mActivity, "m_nick", "");

                if (avatar.startsWith("http")) {
                    ImageLoader.loadCircle(mActivity, avatar, imAvatar);
                } else {
                    ImageLoader.loadCircle(mActivity, "http://img.media-host.example" + avatar, imAvatar);
                }

                tvName.setText(nickName);

            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released only when one was created.
        if (presenter != null) {
            presenter.detach();
        }
    }
}

/*
 * Signs the user in by account and password, by SHARE_MEDIA.QQ or SHARE_MEDIA.WEIXIN
 * authorization, or by handing off to ForumLoginActivity. On success it returns LOGIN_RESULT_CODE
 * to whoever started it with LOGIN_REQUEST_CODE. Account and third-party logins both go through
 * LoginPresenter, which reports back through the IBaseProgressView callbacks: onShowLoding and
 * onHintLoading bracket the request, and onSuccess stores the session in preferences. Platform
 * authorization results arrive in onActivityResult, are forwarded to UMShareAPI and come back
 * through loginListener. initData creates both the presenter and the listener that the click
 * handlers use.
 */
package com.dratevik.qjsmart.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.dratevik.dialog.SweetAlertDialog;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.base.BaseActivity;
import com.dratevik.qjsmart.bean.LoginDataBean;
import com.dratevik.qjsmart.presenter.mine.LoginPresenter;
import com.dratevik.qjsmart.ui.view.IBaseProgressView;
import com.dratevik.qjsmart.util.LogUtil;
import com.dratevik.qjsmart.util.PrefUtil;
import com.dratevik.qjsmart.util.ToastUtil;
import com.dratevik.sharelibrary.LoginListener;
import com.dratevik.sharelibrary.PlatformLogin;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginActivity extends BaseActivity implements IBaseProgressView<LoginDataBean> {

    /**
     * Request code shared with ForumLoginActivity's launchers. onActivityResult matches on it to
     * tell a finished forum login apart from other results.
     */
    public static final int LOGIN_REQUEST_CODE = 327;
    /**
     * Result code set by both login screens on success. A caller checks for it to know that a
     * login completed.
     */
    public static final int LOGIN_RESULT_CODE = 600;
    private static final String TAG = LoginActivity.class.getSimpleName();
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.edAccount)
    TextInputEditText edAccount;
    @BindView(R.id.edPassword)
    TextInputEditText edPassword;

    private LoginPresenter loginPresenter;
    private SweetAlertDialog pDialog;
    private LoginListener loginListener;

    public static void onToLogin(Activity context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    public static void onToLogin(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), LoginActivity.class);
        fragment.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_return);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorWhite));
    }

    @Override
    protected void initData() {
        loginPresenter = new LoginPresenter(this);
        // Receives the outcome of PlatformLogin.onLogin for either platform. The map holds the
        // profile fields returned by the authorization.
        loginListener = new LoginListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                super.onComplete(share_media, i, map);
                LogUtil.e(TAG, "onComplete");
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    LogUtil.e(TAG, "Key = " + entry.getKey());
                }
                // The two platforms differ only in the identifier key: openid for SHARE_MEDIA.QQ
                // and unionid for SHARE_MEDIA.WEIXIN. name, gender and iconurl are read the same
                // way for both. Any other platform is ignored, so no request is made and no
                // message is shown.
                if (share_media == SHARE_MEDIA.QQ) {
                    LogUtil.e(TAG, "QQ 登录");
                    String openid = map.get("openid");
                    String nickname = map.get("name");
                    String gender = map.get("gender");
                    String headUrl = map.get("iconurl");
                    loginPresenter.onQQRegister(openid, nickname, gender, headUrl);
                } else if (share_media == SHARE_MEDIA.WEIXIN) {
                    String unionid = map.get("unionid");
                    String nickname = map.get("name");
                    String gender = map.get("gender");
                    String headUrl = map.get("iconurl");
                    loginPresenter.onWechatRegister(unionid, nickname, gender, headUrl);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, final Throwable throwable) {
                super.onError(share_media, i, throwable);
                ToastUtil.showToast("授权登录失败");
            }
        };
    }

    @Override
    public void onSuccess(LoginDataBean loginDataBean) {
        // Persists the ticket and profile fields under m_ prefixed preference keys, then returns
        // LOGIN_RESULT_CODE. The numeric ID is stored as text, so an ID of 42 is saved as "42".
        LoginDataBean.ObjBean data = loginDataBean.getObj();
        String ticket = loginDataBean.getTicket();
        String avatar = data.getAvatar();
        String nick = data.getNick();
        int id = data.getID();
        String phone = data.getAccount();
        PrefUtil.putString(mActivity, "m_ticket", ticket);
        PrefUtil.putString(mActivity, "m_avatar", avatar);
        PrefUtil.putString(mActivity, "m_nick", nick);
        PrefUtil.putString(mActivity, "m_id", String.valueOf(id));
        PrefUtil.putString(mActivity, "m_phone", phone);
        setResult(LOGIN_RESULT_CODE);
        finish();
    }

    @Override
    public void onError(String error) {
        // Failure leaves the activity open with the form intact and only shows a toast.
        ToastUtil.showToast(error);
    }

    @Override
    public void onShowLoding() {
        LogUtil.e(TAG, "");
        // A new dialog is built on every call. It cannot be cancelled, so the user cannot start a
        // second login until onHintLoading dismisses it.
        pDialog = new SweetAlertDialog(mActivity, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("登录中");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    public void onHintLoading() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @OnClick({R.id.btnLogin, R.id.tvForgetPassword, R.id.tvRegister,
            R.id.tvWeChatLogin, R.id.tvForumLogin, R.id.tvQQLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                String account = edAccount.getText().toString();
                String password = edPassword.getText().toString();
                // Each empty field gets its own message and ends the click without a request. The
                // account is checked first.
                if (TextUtils.isEmpty(account)) {
                    ToastUtil.showToast("帐号不能为空");
                    break;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToast("密码不能为空");
                    break;
                }
                loginPresenter.onAccountLogin(account, password);
                break;
            case R.id.tvForgetPassword:
                FindPassWordActivity.onToFindPassword(mActivity);
                break;
            case R.id.tvRegister:
                RegistActivity.onToRegister(mActivity);
                break;
            case R.id.tvWeChatLogin:
                // Authorization runs asynchronously. Its result comes back through
                // onActivityResult and then loginListener.
                PlatformLogin.onLogin(mActivity, SHARE_MEDIA.WEIXIN, loginListener);
                break;
            case R.id.tvForumLogin:
                // Started for a result with LOGIN_REQUEST_CODE, so a successful forum login is
                // seen in onActivityResult.
                ForumLoginActivity.onToForumLogin(mActivity);
                break;
            case R.id.tvQQLogin:
                PlatformLogin.onLogin(mActivity, SHARE_MEDIA.QQ, loginListener);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI so the platform authorization can complete and
        // reach loginListener. This runs before the request-code check, so it also sees results
        // for other codes.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
        // When a child screen such as ForumLoginActivity reports a successful login, this screen
        // passes the same result on to its own caller and closes.
        if (requestCode == LoginActivity.LOGIN_REQUEST_CODE &&
                resultCode == LoginActivity.LOGIN_RESULT_CODE) {
            setResult(LoginActivity.LOGIN_RESULT_CODE);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginPresenter != null) {
            // The null check covers a screen destroyed before initData created the presenter.
            loginPresenter.detach();
        }
    }
}

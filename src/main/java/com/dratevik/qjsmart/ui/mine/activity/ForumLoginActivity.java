/*
 * Collects an account and password for a separate forum login, sends them through ForumLoginModel
 * and reports back to the caller by result code. A caller starts it through either onToForumLogin
 * overload, which requests LoginActivity.LOGIN_REQUEST_CODE. A click on the login button checks
 * the input, shows a blocking progress dialog and passes this activity in as the request listener.
 * The listener callbacks close that dialog. Only success sets LoginActivity.LOGIN_RESULT_CODE and
 * finishes, which LoginActivity's onActivityResult checks so that it can close too.
 */
package com.dratevik.qjsmart.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.dratevik.dialog.SweetAlertDialog;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.base.BaseActivity;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.mine.ForumLoginModel;
import com.dratevik.qjsmart.util.ToastUtil;

/**
 * 论坛登录
 */

public class ForumLoginActivity extends BaseActivity implements IRequestListener<String> {

    @BindView(R.id.edAccount)
    EditText edAccount;
    @BindView(R.id.edPassword)
    EditText edPassword;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;

    /**
     * Progress dialog from the latest onShowDialog call. Each click builds a new one, so the
     * callbacks check for null and visibility before dismissing.
     */
    private SweetAlertDialog pDialog;

    public static void onToForumLogin(Activity context) {
        Intent intent = new Intent(context, ForumLoginActivity.class);
        context.startActivityForResult(intent,LoginActivity.LOGIN_REQUEST_CODE);
    }

    public static void onToForumLogin(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), ForumLoginActivity.class);
        fragment.startActivityForResult(intent,LoginActivity.LOGIN_REQUEST_CODE);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_forum_login;
    }

    @Override
    protected void initView() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_return);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        StatusBarUtil.setColor(mActivity, ContextCompat.getColor(mActivity, R.color.colorWhite));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRequestSuccess(String message) {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        ToastUtil.showToast(message);
        setResult(LoginActivity.LOGIN_RESULT_CODE);
        finish();
    }

    @Override
    public void onRequestError(String message) {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        // On error the activity stays open with the fields intact so the user can correct them and
        // try again.
        ToastUtil.showToast(message);
    }

    @OnClick(R.id.btnLogin)
    public void onViewClicked() {
        String account = edAccount.getText().toString();
        String password = edPassword.getText().toString();
        // Both fields must be non-empty. An empty one shows a toast and sends no request, so no
        // dialog is opened.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            ToastUtil.showToast("账号或密码不能为空");
            return;
        }
        onShowDialog();
        // Passing this makes the activity the callback that later dismisses the dialog shown on
        // the previous line.
        ForumLoginModel.onForumLogin(account, password, "android", this);
    }

    public void onShowDialog() {
        pDialog = new SweetAlertDialog(mActivity, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("登录中");
        // Not cancelable, so the user cannot close it and press login again while the request is
        // pending.
        pDialog.setCancelable(false);
        pDialog.show();
    }
}

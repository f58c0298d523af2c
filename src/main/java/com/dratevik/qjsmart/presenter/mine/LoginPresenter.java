/*
 * Drives three login paths (WeChat, QQ, and account with password). Each one shows the view's
 * loading indicator before calling its model with this presenter as listener. Both callbacks hide
 * the indicator before passing on the LoginDataBean or the error message. As a result, each
 * started request ends with the indicator hidden as long as its model calls back.
 */
package com.dratevik.qjsmart.presenter.mine;

import com.dratevik.qjsmart.bean.LoginDataBean;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.mine.AccountLoginModel;
import com.dratevik.qjsmart.model.mine.QQLoginModel;
import com.dratevik.qjsmart.model.mine.WechatLoginModel;
import com.dratevik.qjsmart.presenter.BasePresenter;
import com.dratevik.qjsmart.ui.view.IBaseProgressView;

public class LoginPresenter extends BasePresenter<IBaseProgressView<LoginDataBean>> implements IRequestListener<LoginDataBean> {

    public LoginPresenter(IBaseProgressView<LoginDataBean> mView) {
        super(mView);
    }

    //微信登录/注册
    public final void onWechatRegister(String unionId, String nickName, String sex, String headImgu) {
        // The loading indicator is shown only when a view exists and a request is actually sent.
        if (mView != null) {
            mView.onShowLoding();
            WechatLoginModel.onWecahtRegister(unionId, nickName, sex, headImgu, this);
        }
    }

    //QQ登录/注册
    public final void onQQRegister(String qqOpId, String nickName, String sex, String headImgu) {
        if (mView != null) {
            mView.onShowLoding();
            QQLoginModel.onQQRegister(qqOpId, nickName, sex, headImgu, this);
        }
    }

    //普通账号密码登陆
    public final void onAccountLogin(String account, String password) {
        if (mView != null) {
            mView.onShowLoding();
            AccountLoginModel.onAccountLogin(account, password, this);
        }
    }

    @Override
    public void onRequestSuccess(LoginDataBean loginDataBean) {
        if (mView != null) {
            // Hides the loading indicator before delivering the result, so the view is not left
            // showing progress once the login data arrives.
            mView.onHintLoading();
            mView.onSuccess(loginDataBean);
        }
    }

    @Override
    public void onRequestError(String string) {
        if (mView != null) {
            mView.onHintLoading();
            mView.onError(string);
        }
    }
}

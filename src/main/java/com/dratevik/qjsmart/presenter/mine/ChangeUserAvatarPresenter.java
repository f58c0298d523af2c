/*
 * Sends an avatar change request through ChangeUserAvatarModel and relays the model's string
 * reply, or its error message, to the attached view, with this presenter acting as the model's
 * request listener.
 */
package com.dratevik.qjsmart.presenter.mine;

import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.mine.ChangeUserAvatarModel;
import com.dratevik.qjsmart.presenter.BasePresenter;
import com.dratevik.qjsmart.ui.view.IBaseView;

public class ChangeUserAvatarPresenter extends BasePresenter<IBaseView<String>> implements IRequestListener<String> {

    public ChangeUserAvatarPresenter(IBaseView<String> mView) {
        super(mView);
    }

    //更换图像
    public final void onChangeAvatar(String ticket, String base64) {
        // Skips the request entirely when no view is attached, so in that case no model call is
        // made and no callback follows.
        if (mView != null) {
            ChangeUserAvatarModel.onChangeAvatar(ticket, base64, this);
        }
    }

    @Override
    public void onRequestSuccess(String s) {
        if (mView != null) {
            mView.onSuccess(s);

        }
    }

    @Override
    public void onRequestError(String string) {
        if (mView != null) {
            mView.onError(string);
        }
    }
}

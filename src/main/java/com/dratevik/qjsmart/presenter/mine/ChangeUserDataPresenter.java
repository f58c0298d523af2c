/*
 * Submits a user-name change through ChangeUserDataModel and passes the string result or error
 * text back to the view, and the presenter itself is the listener the model calls back.
 */
package com.dratevik.qjsmart.presenter.mine;

import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.mine.ChangeUserDataModel;
import com.dratevik.qjsmart.presenter.BasePresenter;
import com.dratevik.qjsmart.ui.view.IBaseView;

public class ChangeUserDataPresenter extends BasePresenter<IBaseView<String>> implements IRequestListener<String> {

    public ChangeUserDataPresenter(IBaseView<String> mView) {
        super(mView);
    }

    public final void onChangeUserName(String ticket,String userName){
        if(mView!=null){
            ChangeUserDataModel.onChangeName(ticket,userName,this);
        }
    }

    @Override
    public void onRequestSuccess(String s) {
        // The view is checked again when the reply arrives, so a reply that comes back while mView
        // is unset is dropped.
        if(mView!=null){
            mView.onSuccess(s);
        }
    }

    @Override
    public void onRequestError(String err) {
        if(mView!=null){
            mView.onError(err);
        }
    }
}

/*
 * Cancels a document collection entry for a user and tells the view when it succeeds. The request
 * goes through a static model method with this presenter as the listener.
 */
package com.dratevik.qjsmart.presenter.document;

import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.document.CancelCollectionModel;
import com.dratevik.qjsmart.presenter.BasePresenter;
import com.dratevik.qjsmart.ui.view.IBaseView;

/**
 * 取消文献下面的收藏
 */

public class CancelCollectionPresenter
        extends BasePresenter<IBaseView<Integer>>
        implements IRequestListener<String> {

    public CancelCollectionPresenter(IBaseView<Integer> view) {
        super(view);
    }

    /**
     * 请求取消收藏
     */
    public void onCancelCollect(String ticket, int collectID) {
        if (mView != null) {
            CancelCollectionModel.onCancelCollection(ticket, collectID, this);
        }
    }

    @Override
    public void onRequestSuccess(String object) {
        if (mView != null) {
            // The model reports a String but the view expects an Integer, so success is always
            // signalled as 0 and the returned text is ignored.
            mView.onSuccess(0);
        }
    }

    @Override
    public void onRequestError(String string) {
        if (mView != null) {
            mView.onError(string);
        }
    }
}

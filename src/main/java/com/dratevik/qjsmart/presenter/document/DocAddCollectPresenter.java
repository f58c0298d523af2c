/*
 * Adds a document to the user's collection from the document detail page and reports the integer
 * result to the view. The model is created once in the constructor, and each request passes this
 * presenter as the listener. Success or error is forwarded only while a view is still attached.
 */
package com.dratevik.qjsmart.presenter.document;

import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.document.DocAddCollectionModel;
import com.dratevik.qjsmart.presenter.BasePresenter;
import com.dratevik.qjsmart.ui.view.IBaseView;

/**
 * 文献详情页的收藏功能Presenter
 */

public class DocAddCollectPresenter
        extends BasePresenter<IBaseView<Integer>>
        implements IRequestListener<Integer> {

    private DocAddCollectionModel model;

    public DocAddCollectPresenter(IBaseView<Integer> view) {
        super(view);
        model = new DocAddCollectionModel();
    }


    /**
     * 文献详情页的收藏功能
     *
     * @param userTicket 用户登录状态的ticket
     * @param title      标题
     * @param docID      文献ID
     */
    public final void onAddCollect(String userTicket, String title, int docID) {
        if (mView != null) {
            // The ticket is passed on as given, with no replacement when it is null or empty,
            // followed by the title and document ID.
            model.onAddDocCollect_2(userTicket, title, docID, this);
        }
    }

    @Override
    public void onRequestSuccess(Integer object) {
        if (mView != null) {
            mView.onSuccess(object);
        }
    }

    @Override
    public void onRequestError(String string) {
        if (mView != null) {
            mView.onError(string);
        }
    }
}

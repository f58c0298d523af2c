/*
 * Fetches document types for a given level and passes the list to the view. The model is built in
 * the constructor and this presenter is the listener for its result. Each request and callback is
 * dropped once the view has been detached.
 */
package com.dratevik.qjsmart.presenter.document;

import com.dratevik.qjsmart.bean.DocType;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.document.DocTypeModel;
import com.dratevik.qjsmart.presenter.BasePresenter;
import com.dratevik.qjsmart.ui.view.IBaseView;

import java.util.List;

/**
 * 需要显示文献类型的列表，请求该Presenter
 */

public class DocTypePresenter
        extends BasePresenter<IBaseView<List<DocType>>>
        implements IRequestListener<List<DocType>> {

    private DocTypeModel model;


    public DocTypePresenter(IBaseView<List<DocType>> view) {
        super(view);
        model = new DocTypeModel();
    }

    /**
     * 请求 文献类型的数据
     *
     * @param level 层级
     */
    public void onGetDocType(int level) {
        if (mView != null) {
            // The level is forwarded unchanged; no range is checked here.
            model.onGetDocType(level, this);
        }
    }


    @Override
    public void onRequestSuccess(List<DocType> object) {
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

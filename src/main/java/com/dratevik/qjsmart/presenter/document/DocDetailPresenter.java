/*
 * Loads the detail data of one document for a given ticket and passes it to the view. One model,
 * made in the constructor, performs the request and calls back onRequestSuccess or onRequestError
 * here. Both forward to the view unless detach has cleared it.
 */
package com.dratevik.qjsmart.presenter.document;

import com.dratevik.qjsmart.bean.DocDetailData;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.document.DocDetailModel;
import com.dratevik.qjsmart.presenter.BasePresenter;
import com.dratevik.qjsmart.ui.view.IBaseView;

/**
 * 文献详情的Presenter，只处理文献详情
 */

public class DocDetailPresenter
        extends BasePresenter<IBaseView<DocDetailData>>
        implements IRequestListener<DocDetailData> {


    private DocDetailModel model;

    public DocDetailPresenter(IBaseView<DocDetailData> view) {
        super(view);
        model = new DocDetailModel();
    }


    /**
     * 请求文献详情
     *
     * @param ticket 当前用户登录状态的ticket
     * @param id     文献ID
     */
    public void onGetDocDetail(int id, String ticket) {
        if (mView != null) {
            // The ticket is forwarded unchanged, so a null or empty ticket reaches the model as
            // is, unlike the activity detail request, which substitutes the text "null".
            model.onGetDocDetail(id, ticket, this);
        }
    }


    @Override
    public void onRequestSuccess(DocDetailData object) {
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

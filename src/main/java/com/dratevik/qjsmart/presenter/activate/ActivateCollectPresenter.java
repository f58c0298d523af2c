/*
 * Sends a collect request for an activity and reports the resulting integer to the view. The model
 * is built once in the constructor and this presenter is its listener, so results flow from the
 * model to onRequestSuccess or onRequestError and then to the view. Requests are skipped and
 * results dropped once the view has been detached.
 */
package com.dratevik.qjsmart.presenter.activate;

import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.activate.ActivateCollectModel;
import com.dratevik.qjsmart.presenter.BasePresenter;
import com.dratevik.qjsmart.ui.view.IBaseView;

/**
 * 活动详情页的收藏功能Presenter
 */

public class ActivateCollectPresenter
        extends BasePresenter<IBaseView<Integer>>
        implements IRequestListener<Integer> {

    private ActivateCollectModel model;

    public ActivateCollectPresenter(IBaseView<Integer> view) {
        super(view);
        model = new ActivateCollectModel();
    }

    /**
     * 活动详情页的收藏功能
     *
     * @param userTicket 用户登录状态的ticket
     * @param title      标题
     * @param activateID 活动ID
     */
    public final void onCollectActivate(String userTicket, String title, int activateID) {
        if (mView != null) {
            // The user ticket, title and activity ID go to the model in that order, with this
            // presenter as the callback.
            model.onCollectActivate_2(userTicket, title, activateID, this);
        }
    }

    @Override
    public void onRequestSuccess(Integer object) {
        if (mView != null) mView.onSuccess(object);
    }

    @Override
    public void onRequestError(String string) {
        if (mView != null) mView.onError(string);
    }
}

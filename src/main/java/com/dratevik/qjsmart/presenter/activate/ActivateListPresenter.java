/*
 * Serves one list view of activities from three sources: the paged activity list, activities of
 * interest, and keyword search. Each request method creates its own model on first use, keeps it
 * in a field, and passes this presenter as the listener. All three sources therefore land in the
 * same onRequestSuccess and reach the view as one list type. The view receives no indication of
 * which request produced a given list.
 */
package com.dratevik.qjsmart.presenter.activate;

import com.dratevik.qjsmart.bean.ActivateItem;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.activate.ActivateInterestModel;
import com.dratevik.qjsmart.model.activate.ActivateListModel;
import com.dratevik.qjsmart.model.activate.ActivateSearchModel;
import com.dratevik.qjsmart.presenter.BasePresenter;
import com.dratevik.qjsmart.ui.view.IBaseView;

import java.util.List;

/**
 * 获取活动列表的Presenter
 */

public class ActivateListPresenter
        extends BasePresenter<IBaseView<List<ActivateItem>>>
        implements IRequestListener<List<ActivateItem>> {

    /**
     * Each model stays null until its request method first runs, and is then reused for later
     * calls on this presenter.
     */
    private ActivateListModel model;
    private ActivateInterestModel interestModel;
    private ActivateSearchModel searchModel;

    public ActivateListPresenter(IBaseView<List<ActivateItem>> view) {
        super(view);
    }

    /**
     * 获取活动列表
     *
     * @param type 类型
     * @param page 页码
     */
    public final void onGetActivateList(int type, int page) {
        if (mView != null) {
            // Lazy creation happens only while a view is attached, so a detached presenter never
            // builds a model.
            if (model == null) {
                model = new ActivateListModel();
            }
            model.onGetActivateList(type, page, this);
        }
    }

    // 感兴趣的活动
    public final void onGetActivateInterst(String keyWord, int id, int count) {
        if (mView != null) {
            if (interestModel == null) {
                interestModel = new ActivateInterestModel();
            }
            interestModel.onGetInterestActivate(keyWord, id, count, this);
        }
    }

    // 搜索活动的接口
    public final void onSearchActivate(String keyword, int page) {
        if (mView != null) {
            if (searchModel == null) {
                searchModel = new ActivateSearchModel();
            }
            searchModel.onSearchActivate(keyword, page, this);
        }
    }


    @Override
    public void onRequestSuccess(List<ActivateItem> object) {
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

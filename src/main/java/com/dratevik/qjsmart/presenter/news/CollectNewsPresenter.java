/*
 * Adds a news item or a smart-campus item to the user's collection, each through its own model,
 * and reports the returned collect id or the error text to the view. Both models are created on
 * first use and reused afterwards. Both report to the same callbacks, so a reply carries no marker
 * of which kind of collect produced it.
 */
package com.dratevik.qjsmart.presenter.news;

import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.news.NewsCollectModel;
import com.dratevik.qjsmart.model.news.SmartCollectModel;
import com.dratevik.qjsmart.presenter.BasePresenter;
import com.dratevik.qjsmart.ui.view.IBaseView;

/**
 * 收藏新闻
 */
public class CollectNewsPresenter extends BasePresenter<IBaseView<Integer>> implements IRequestListener<Integer> {

    private NewsCollectModel newsCollectmodel;
    private SmartCollectModel smartCollectModel;

    public CollectNewsPresenter(IBaseView<Integer> mView) {
        super(mView);
    }

    //添加新闻收藏
    public final void onCollectNews(String ticket, String title, int contentId) {
        if (mView != null) {
            // Created on first use only, and later calls reuse the same model instance.
            if (newsCollectmodel == null) {
                newsCollectmodel = new NewsCollectModel();
            }
            newsCollectmodel.onNewsCollect_2(ticket, title, contentId, this);
        }
    }

    //智慧校园收藏
    public final void onCollectSmart(String ticket, String title, int contentId) {
        if (mView != null) {
            if (smartCollectModel == null) {
                smartCollectModel = new SmartCollectModel();
            }
            smartCollectModel.onSmartCollect(ticket, title, contentId, this);
        }
    }

    @Override
    public void onRequestSuccess(Integer collectId) {
        if (mView != null) {
            mView.onSuccess(collectId);
        }
    }

    @Override
    public void onRequestError(String string) {
        if (mView != null) {
            mView.onError(string);
        }
    }
}

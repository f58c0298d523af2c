/*
 * Loads one page of an activity's comments from the activate service on an IO thread and delivers
 * the result on the main thread. A page with at least one comment goes to the listener. An empty
 * page yields the localized empty message, and any stream error yields the network-error message.
 */
package com.dratevik.qjsmart.model.activate;

import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.CommentData;
import com.dratevik.qjsmart.model.IRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivateCommentModel{


    public final void onGetActivateComment(int id, int index, final IRequestListener<List<CommentData.CommentsBean>> commentListener){

        Map<String ,Object> map =new HashMap<>();
        map.put("artivityID",id);
        map.put("pageIndex",index);
        // The page size is fixed at 20; callers step pageIndex to fetch later pages.
        map.put("pageSize",20);

        QJSmartRetrofit.onActivateService().onGetCommentList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(comment -> {
                    if(comment.getComments().size()>0){
                        commentListener.onRequestSuccess(comment.getComments());
                    }else{
                        commentListener.onRequestError(App.getInstance().getString(R.string.request_empty));
                    }
                },throwable -> commentListener.onRequestError(App.getInstance().getString(R.string.net_error)));
    }

}

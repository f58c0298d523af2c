/*
 * Loads one page of the comments the user has posted through UserCommentListModel and passes the
 * CommentsBean list or error message to the view, and the presenter is the listener the model
 * reports back to.
 */
package com.dratevik.qjsmart.presenter.mine;

import com.dratevik.qjsmart.bean.CommentData;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.mine.UserCommentListModel;
import com.dratevik.qjsmart.presenter.BasePresenter;
import com.dratevik.qjsmart.ui.view.IBaseView;

import java.util.List;

//获取用户评论内容
public class UserCommentPresenter extends BasePresenter<IBaseView<List<CommentData.CommentsBean>>> implements IRequestListener<List<CommentData.CommentsBean>> {

    public UserCommentPresenter(IBaseView<List<CommentData.CommentsBean>> mView) {
        super(mView);
    }

    /**
     * Sends nothing while no view is attached, so no reply is expected in that case.
     */
    public final  void onGetUserComment(String ticket,int page){
        if(mView!=null){
            UserCommentListModel.onGetMemberComments(ticket,page,this);
        }
    }

    @Override
    public void onRequestSuccess(List<CommentData.CommentsBean> commentsBeen) {
        if(mView!=null){
            mView.onSuccess(commentsBeen);
        }
    }

    @Override
    public void onRequestError(String error) {
        if(mView!=null){
            mView.onError(error);
        }
    }

}

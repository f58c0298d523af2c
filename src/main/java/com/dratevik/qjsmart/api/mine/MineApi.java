/*
 * Retrofit endpoint declarations for the member area: paged footprint, collection, comment and
 * message lists; account, QQ and forum sign-in; and nickname, avatar, collection and message
 * changes. Each method returns an RxJava Observable, and the request is sent when it is
 * subscribed. GET methods put every argument in the URL query string, while the @FormUrlEncoded
 * POST methods put theirs in a form-encoded body. Most methods take the ticket string first; the
 * sign-in and register calls do not.
 */
package com.dratevik.qjsmart.api.mine;

import com.dratevik.qjsmart.bean.CommentData;
import com.dratevik.qjsmart.bean.CommentLikeData;
import com.dratevik.qjsmart.bean.FootPrintBean;
import com.dratevik.qjsmart.bean.ForumLoginBean;
import com.dratevik.qjsmart.bean.LoginDataBean;
import com.dratevik.qjsmart.bean.MessageBean;
import com.dratevik.qjsmart.bean.UserCollectBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MineApi {
    /**
     * 个人中心普通用户浏览足迹
     *
     * @param ticket
     * @param date
     * @param pagesize
     * @param pageindex
     * @return
     */
    @GET("Api/Member/GetMemberFootPrint")
    Observable<FootPrintBean> onGetUserFootprints(@Query("ticket") String ticket, @Query("date") String date,
                                                  @Query("pagesize") int pagesize, @Query("pageindex") int pageindex);

    /**
     * 获取个人收藏
     *
     * @param ticket
     * @param sectionType
     * @param pagesize
     * @param pageindex
     * @return
     */
    @GET("Api/Member/GetCollects")
    Observable<UserCollectBean> onGetUserCollect(@Query("ticket") String ticket, @Query("SectionType") String sectionType,
                                                 @Query("pagesize") int pagesize, @Query("pageindex") int pageindex);


    /**
     * 获取个人中的评论列表数据
     *
     * @param ticket
     * @param pagesize
     * @param pageindex
     * @return
     */
    @GET("Api/Member/GetMemberComments")
    Observable<CommentData> onGetMemberComment(@Query("ticket") String ticket, @Query("pagesize") int pagesize,
                                               @Query("pageindex") int pageindex);

    /**
     * Form keys here are Account and PassWord with capitals, while onForumLogin sends lower-case
     * account and password, so do not copy keys between the two.
     */
    @FormUrlEncoded
    @POST("Api/Member/Login")
    Observable<LoginDataBean> onAccountLogin(@Field("Account") String account, @Field("PassWord") String password);

    /**
     * Sends the four values as given; sex is a String here, so the caller chooses its text form.
     */
    @FormUrlEncoded
    @POST("Api/Member/QQRegister")
    Observable<LoginDataBean> onQQRegister(@Field("openid") String openid, @Field("nickname") String nickname,
                                           @Field("sex") String sex, @Field("headimgurl") String headimgurl);

    /**
     * Returns ForumLoginBean rather than the LoginDataBean of the other two sign-in calls, and
     * adds a client form field that they lack.
     */
    @FormUrlEncoded
    @POST("Api/Member/ForumLogin")
    Observable<ForumLoginBean> onForumLogin(@Field("account") String account, @Field("password") String password,
                                            @Field("client") String client);

    /**
     * Replies below are {Status, Msg}; Msg is the text for the user (the new avatar URL for UploadAvatar).
     */
    @FormUrlEncoded
    @POST("Api/Member/UpdateNick")
    Observable<CommentLikeData> onChangeNick(@Field("ticket") String ticket, @Field("Nick") String nick);

    /**
     * The image travels as base64 text in a form field, and URL form encoding escapes its '+', '/'
     * and '=' characters, so the body grows beyond the base64 length.
     */
    @FormUrlEncoded
    @POST("Api/Member/UploadAvatar")
    Observable<CommentLikeData> onUploadAvatar(@Field("ticket") String ticket, @Field("base64") String base64);

    /**
     * collectID is an int and is sent as its decimal text.
     */
    @FormUrlEncoded
    @POST("Api/Member/DeleteCollect")
    Observable<CommentLikeData> onDeleteCollect(@Field("ticket") String ticket, @Field("collectID") int collectID);

    @GET("Api/Member/GetMessages")
    Observable<MessageBean> onGetMessages(@Query("ticket") String ticket, @Query("pagesize") int pagesize,
                                          @Query("pageindex") int pageindex);

    /**
     * The form key is upper-case ID, unlike the lower-case id parameter name.
     */
    @FormUrlEncoded
    @POST("Api/Member/DeleteMessage")
    Observable<CommentLikeData> onDeleteMessage(@Field("ticket") String ticket, @Field("ID") int id);
}

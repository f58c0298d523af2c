/*
 * Declares the event endpoints as Retrofit methods that return RxJava Observables. Each relative
 * path is resolved against the base URL, so "Api/PortalAPP/GetActivityList" is requested at
 * <server>/app-api/Api/PortalAPP/GetActivityList. Gson fills the reply beans.
 */
package com.dratevik.qjsmart.api.activate;

import com.dratevik.qjsmart.bean.ActivateApplySuccess;
import com.dratevik.qjsmart.bean.ActivateBanner;
import com.dratevik.qjsmart.bean.ActivateDetail;
import com.dratevik.qjsmart.bean.ActivateItem;
import com.dratevik.qjsmart.bean.CollectedResultData;
import com.dratevik.qjsmart.bean.CommentData;
import com.dratevik.qjsmart.bean.CommentLikeData;
import com.dratevik.qjsmart.bean.StatusBean;
import com.dratevik.qjsmart.bean.TicketListItem;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit service for events (activities), their comments, collections, sign-up and tickets.
 */
public interface ActivateApi {

    @GET("Api/PortalAPP/GetActivityList")
    Observable<List<ActivateItem>> onGetActivateList(@QueryMap Map<String, Object> map);

    @GET("Api/PortalAPP/GetInterestActivity")
    Observable<List<ActivateItem>> onGetInteresting(@QueryMap Map<String, Object> map);

    @GET("Api/PortalAPP/SearchActivity")
    Observable<List<ActivateItem>> onSearchActivate(@Query("keyword") String keyword, @Query("pageIndex") int pageIndex,
                                                    @Query("pageSize") int pageSize);

    @GET("Api/PortalAPP/GetActivityDetail")
    Observable<ActivateDetail> onGetActivateDatail(@Query("id") int id, @Query("ticket") String ticket);

    @GET("Api/PortalAPP/GetActivityAdv")
    Observable<List<ActivateBanner>> onGetActivateAdv(@Query("pid") int pid);

    @GET("Api/PortalAPP/GetActivityComments")
    Observable<CommentData> onGetCommentList(@QueryMap Map<String, Object> map);

    /**
     * This request is form-encoded: the four fields travel in the request body, not in the URL.
     */
    @FormUrlEncoded
    @POST("Api/PortalAPP/AddActivityComments")
    Observable<StatusBean> onPushActivateComment(@Field("ticket") String ticket, @Field("QuoteId") int quoteId,
                                                 @Field("Content") String content, @Field("activityID") int activityID);

    /**
     * This is a POST with no body: the map's entries go in the query string. The path is under
     * AppService, not PortalAPP.
     */
    @POST("Api/AppService/AddActivityCollects")
    Observable<CollectedResultData> onCollectActivate(@QueryMap Map<String, Object> map);

    /**
     * The sign-up parameters also go in the query string; the reply's Obj carries the ticket data.
     */
    @POST("Api/PortalAPP/ActivitySign")
    Observable<ActivateApplySuccess> onApplyActivate(@QueryMap Map<String, Object> map);

    /**
     * The argument order here is pageSize before pageIndex, the reverse of onSearchActivate.
     */
    @GET("Api/PortalAPP/GetMemberActivityTickets")
    Observable<List<TicketListItem>> onGetUserActivateTicket(@Query("ticket") String ticket, @Query("pageSize") int pageSize,
                                                             @Query("pageIndex") int pageIndex);

    /**
     * Only the comment id is sent; no ticket goes with this request.
     */
    @POST("Api/DratevikSmartechAPP/LikeComment")
    Observable<CommentLikeData> onLikeComment(@Query("commentID") int commentID);
}

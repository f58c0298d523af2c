/*
 * Retrofit endpoint declarations for two parallel content sets. News items are keyed by NewsID and
 * the other set by WID, and each set has a list, a detail, a comment post and a comment list.
 * Keyword search, footprint recording, news collection and sending a flower complete the set. The
 * detail calls pass a Mid string beside the id. Each method returns an RxJava Observable, and the
 * list endpoints decode straight into List<NewsList> with no envelope type. Comment lists and news
 * collection take caller-built maps, so their key names live with the callers.
 */
package com.dratevik.qjsmart.api.news;

import com.dratevik.qjsmart.bean.CollectedResultData;
import com.dratevik.qjsmart.bean.CommentData;
import com.dratevik.qjsmart.bean.CommentLikeData;
import com.dratevik.qjsmart.bean.NewsDetail;
import com.dratevik.qjsmart.bean.NewsList;
import com.dratevik.qjsmart.bean.RecoderHistroyData;
import com.dratevik.qjsmart.bean.StatusBean;
import com.dratevik.qjsmart.model.news.RecoderHistroyModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Positional order differs between similar methods: onPushNewsCommnet takes ticket, Content,
 * NewsID, QuoteId, while onPushSmartCommnet takes ticket, QuoteId, Content, WID. onGetNewsList
 * puts pageindex before pagesize, whereas onGetSmartComment puts pagesize first. Only
 * onPushNewsCommnet adds an Accept: application/json header. onRecordHistroy puts ticket in the
 * URL query and has its body serialized by the configured converter.
 */
public interface NewsApi {

    /**
     * 智能化界面列表 新闻列表界面接口
     *
     * @param ClassID
     * @param pageindex
     * @param pagesize
     * @return
     */
    @GET("Api/DratevikSmartechAPP/GetIndexNewsByClassList")
    Observable<List<NewsList>> onGetNewsList(@Query("ClassIDlist") String ClassID, @Query("pageindex") int pageindex, @Query("pagesize") int pagesize);

    /**
     * 获取新闻详情
     *
     * @param newId
     * @param mid
     * @return
     */
    @GET("Api/DratevikSmartechAPP/GetDratevikNewsDetail")
    Observable<NewsDetail> onGetNewsDetail(@Query("NewsID") int newId, @Query("Mid") String mid);

    /**
     * 推送评论 或者回复更多评论
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("Api/DratevikSmartechAPP/AddDratevikNewsComments")
    Observable<StatusBean> onPushNewsCommnet(@Field("ticket") String ticket, @Field("Content") String content, @Field("NewsID") int newsID, @Field("QuoteId") int quoteId);

    /**
     * 获取新闻评论接口
     */
    @GET("Api/DratevikSmartechAPP/GetDratevikNewsDetailComments")
    Observable<CommentData> onGetNewsComment(@QueryMap Map<String, Object> args);

    @FormUrlEncoded
    @POST("Api/DratevikSmartechAPP/AddDratevikNewsCollects")
    Observable<CollectedResultData> onCollectNews(@FieldMap Map<String, Object> map);



    /*---------------------------智能化新闻列表 start--------------------------*/


    /**
     * 智能化-新闻列表
     *
     * @param pageindex
     * @param pagesize
     */
    @GET("Api/DratevikSmartechAPP/GetWisdomList")
    Observable<List<NewsList>> onGetSmartList(@Query("pageindex") int pageindex, @Query("pagesize") int pagesize);


    /**
     * 智能化-新闻详情
     *
     * @param WID
     */
    @GET("Api/DratevikSmartechAPP/GetWisdomDetail")
    Observable<NewsDetail> onGetSmartDetail(@Query("WID") int WID,@Query("Mid")String Mid);

    /**
     * 智能化-推送评论
     *
     * @param ticket
     * @param QuoteId
     * @param Content
     * @param WID
     */
    @POST("Api/DratevikSmartechAPP/AddWisdomDetailComments")
    @FormUrlEncoded
    Observable<StatusBean> onPushSmartCommnet(@Field("ticket") String ticket, @Field("QuoteId") int QuoteId, @Field("Content") String Content, @Field("WID") int WID);

    /**
     * 智能化-评论列表
     *
     * @param WID
     * @param pagesize
     * @param pageindex
     */
    @GET("Api/DratevikSmartechAPP/GetWisdomDetailComments")
    Observable<CommentData> onGetSmartComment(@Query("WID") int WID, @Query("pagesize") int pagesize, @Query("pageindex") int pageindex);

    /**
     * 记录足迹
     */
    @POST("Api/Member/AddMemberFootPrint")
    Observable<RecoderHistroyData> onRecordHistroy(@Query("ticket") String ticket, @Body RecoderHistroyModel.Body body);

    /**
     * 搜索
     * keyword
     * pageindex
     * pagesize
     */
    @GET("Api/DratevikSmartechAPP/GetNewsSearchBykeyWord")
    Observable<List<NewsList>> onSearchNews(@Query("keyword")String keyword,@Query("pageindex")int pageindex,@Query("pagesize")int pagesize);

    /**
     * 智能化-送花
     */
    @FormUrlEncoded
    @POST("Api/SmartApp/SendWisdomFlower")
    Observable<CommentLikeData> onSendFlower(@Field("ticket") String ticket, @Field("WID") int wid);
}

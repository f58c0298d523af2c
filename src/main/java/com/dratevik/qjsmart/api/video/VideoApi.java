/*
 * Retrofit endpoint declarations for videos, each returning an RxJava Observable: banner, hot and
 * related lists, detail, a filtered list, comments, commenting, collecting and search. Five of
 * them take a caller-built map, so their parameter names are set by the callers.
 */
package com.dratevik.qjsmart.api.video;

import com.dratevik.qjsmart.bean.CollectedResultData;
import com.dratevik.qjsmart.bean.CommentData;
import com.dratevik.qjsmart.bean.SearchVideoData;
import com.dratevik.qjsmart.bean.StatusBean;
import com.dratevik.qjsmart.bean.VideoBanner;
import com.dratevik.qjsmart.bean.VideoItem;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface VideoApi {

    /**
     * A POST with no parameters, for which Retrofit sends an empty body.
     */
    @POST("Api/Videos/CarouselImg")
    Observable<List<VideoBanner>> onPostVideoBanner();

    @GET("Api/Videos/HotList")
    Observable<List<VideoItem>> onGetVideoHotList();

    /**
     * The vidoeID argument is sent under the query key Id.
     */
    @GET("Api/Videos/RelevantVideo")
    Observable<List<VideoItem>> onGetRecomVideo(@Query("ClassID") int classID, @Query("Id") int vidoeID);

    /**
     * Both ticket and ID go in the query string of this GET.
     */
    @GET("Api/Videos/GetVideoDeilById")
    Observable<VideoItem> onGetVideoDetail(@Query("ticket") String ticket, @Query("ID") int id);

    @GET("Api/Videos/GetVideoListViewList")
    Observable<List<VideoItem>> onGetVideoSortList(@QueryMap Map<String, Object> map);

    @GET("Api/Videos/GetComments")
    Observable<CommentData> onGetVideComment(@QueryMap Map<String, Object> map);

    /**
     * Map entries become form fields, and a null key or value makes Retrofit throw
     * IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("Api/Videos/AddVideoDetailComments")
    Observable<StatusBean> onPushVideoComment(@FieldMap Map<String, Object> map);




    @FormUrlEncoded
    @POST("Api/Videos/AddVideoCollects")
    Observable<CollectedResultData> onCollectVideo(@FieldMap Map<String, Object> map);

    /**
     * 搜索视频
     * @param map
     * @return
     */
    @GET("Api/DratevikSmartechAPP/GetVideosSearByKeyWord")
    Observable<SearchVideoData> onSearchVideo(@QueryMap Map<String, Object> map);

}

package com.dratevik.qjsmart.api.mine;

import com.dratevik.qjsmart.bean.CommentData;
import com.dratevik.qjsmart.bean.FootPrintBean;
import com.dratevik.qjsmart.bean.UserCollectBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service for the personal centre. Every call takes the login ticket as a query parameter
 * and returns an RxJava Observable, which sends no request until it is subscribed.
 */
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

}

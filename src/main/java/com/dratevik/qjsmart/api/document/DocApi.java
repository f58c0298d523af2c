/*
 * Declares the document-library endpoints as Retrofit methods. Each path is resolved against the
 * app-api base, and Gson parses each reply into the named bean.
 */
package com.dratevik.qjsmart.api.document;

import com.dratevik.qjsmart.bean.CollectedResultData;
import com.dratevik.qjsmart.bean.DocDetailData;
import com.dratevik.qjsmart.bean.DocList;
import com.dratevik.qjsmart.bean.DocType;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit service for the document library: categories, lists, search, detail and collecting.
 */
public interface DocApi {

    /**
     * level is sent as the query parameter of the same name. DocType rows with level 1 become
     * group rows, and those with level 2 become child rows.
     */
    @GET("Api/PortalAPP/GetDocTypes")
    Observable<List<DocType>> onGetDocTypes(@Query("level") int level);

    /**
     * Keys: ticket, pageIndex, pageSize, orderBy, searchKey, docTypePath.
     */
    @GET("Api/PortalAPP/GetDocList")
    Observable<DocList> onGetDocList(@QueryMap Map<String, Object> map);

    @GET("Api/PortalAPP/GetDocDetail")
    Observable<DocDetailData> onGetDocDetail(@Query("id") int id, @Query("ticket") String ticket);

    /**
     * Although this is a POST, all three values go in the query string.
     */
    @POST("Api/PortalAPP/AddDocCollects")
    Observable<CollectedResultData> onCollectDoc(@Query("ticket") String ticket, @Query("title") String title,
                                                 @Query("docID") int docID);
}

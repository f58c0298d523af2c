/*
 * Records a browsing footprint for a logged-in ticket and reports the server's message back. The
 * footprint holds the member id, title, section type and section id. The RxJava path fills a Body
 * object and posts it through the Retrofit news service; the OkHttpUtils path writes the same
 * fields by hand as a one-element JSON array. In both paths status 1 sends getMsg() to
 * onRequestSuccess, any other status sends getMsg() to onRequestError, and a transport failure
 * sends a fixed message instead.
 */
package com.dratevik.qjsmart.model.news;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.RecoderHistroyData;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.util.GsonUtil;
import com.dratevik.qjsmart.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

//记录用户浏览足迹
public class RecoderHistroyModel {
    //使用 RxJava + Retrofit 记录用户浏览足迹
    public final void onAddRecoderHistroy(String ticket, String mid, int type, int sectionId, String title, final IRequestListener<String> listener) {
        RecoderHistroyModel.Body body = new RecoderHistroyModel.Body();
        // mid arrives as text but Body holds an int, so a non-numeric mid throws
        // NumberFormatException here, before any request is made.
        body.setMid(Integer.parseInt(mid));
        body.setTitle(title);
        body.setSectionType(type);
        body.setSectionID(sectionId);

        Observable<RecoderHistroyData> observable = QJSmartRetrofit.onNewsService().onRecordHistroy(ticket, body);
        // subscribeOn still puts the request on io even though it follows observeOn, and results
        // reach the listener on the main thread.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(data -> {
                    if (data.getStatus() == 1) {
                        listener.onRequestSuccess(data.getMsg());
                    } else {
                        listener.onRequestError(data.getMsg());
                    }
                }, throwable -> {
                    listener.onRequestError("连接异常");
                });
    }

    //使用 OkHttpUtils 记录用户浏览足迹
    public final void onAddRecoderHistroy_2(String ticket, String mid, int type, int sectionId, String title, final IRequestListener<String> listener) {
        // mid, type and sectionId are spliced in unquoted, so mid must be numeric text for the
        // JSON to parse. title goes through Gson.toJson, so it arrives quoted and escaped; for
        // example a title A"B is written as "A\"B". Url is empty and App is 1, matching Body's
        // defaults.
        String s = "[{\"Mid\":" + mid + ",\"Title\":" + new Gson().toJson(title) + ",\"Url\": \"\",\"App\": 1,\"SectionType\":" + type + ",\"SectionID\":" + sectionId + "}]";
        LogUtil.e("RecoderHistroy", s);

        OkHttpUtils.post("http://www.newsportal.example/app-api/Api/Member/AddMemberFootPrint?ticket=" + ticket)
                .postJson(s)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        LogUtil.e("RecoderHistroy", "请求网络成功  ");
                        // The message is logged only after the listener has been called, so the
                        // log line follows the success or error callback.
                        RecoderHistroyData data = GsonUtil.Json2Object(s, RecoderHistroyData.class);
                        if (data.getStatus() == 1) {
                            listener.onRequestSuccess(data.getMsg());
                        } else {
                            listener.onRequestError(data.getMsg());
                        }
                        LogUtil.e("RecoderHistroy", data.getMsg());
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        listener.onRequestError("保存足迹失败");
                    }
                });
    }

    /**
     * Request body for the Retrofit path. Its field names are capitalized to match the keys Mid,
     * Title, Url, App, SectionType and SectionID in the hand-built JSON. Url defaults to an empty
     * string and App defaults to 1, so callers set only the other four fields.
     */
    public static class Body {

        private int Mid;
        private String Title;
        private String Url = "";
        private int App = 1;
        private int SectionType;
        private int SectionID;

        public int getMid() {
            return Mid;
        }

        public void setMid(int Mid) {
            this.Mid = Mid;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public int getApp() {
            return App;
        }

        public void setApp(int App) {
            this.App = App;
        }

        public int getSectionType() {
            return SectionType;
        }

        public void setSectionType(int SectionType) {
            this.SectionType = SectionType;
        }

        public int getSectionID() {
            return SectionID;
        }

        public void setSectionID(int SectionID) {
            this.SectionID = SectionID;
        }


    }
}

/*
 * Fetches the video carousel list through the Retrofit video service and reports the result to a
 * listener supplied by the caller. The request runs on the RxJava io scheduler, and results are
 * delivered on the Android main thread, so listener callbacks may touch views directly. A
 * non-empty list goes to onRequestSuccess, and everything else goes to onRequestError with a
 * localized message.
 */
package com.dratevik.qjsmart.model.video;

import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.VideoBanner;
import com.dratevik.qjsmart.model.IRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class VideoBannerModel {
    /**
     * 获取视频轮播列表
     */
    public final void onGetVideoBanner(final IRequestListener<List<VideoBanner>> requestListener) {
        QJSmartRetrofit.onViedeoService().onPostVideoBanner().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<VideoBanner>>() {
                    @Override
                    public void accept(List<VideoBanner> videoBanners) throws Exception {
                        // A null or empty list is treated as a failure, so onRequestSuccess never
                        // receives an empty list.
                        if (videoBanners != null && !videoBanners.isEmpty()) {
                            requestListener.onRequestSuccess(videoBanners);
                        } else {
                            requestListener.onRequestError(App.getInstance().getString(R.string.request_empty));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any thrown error becomes the same net_error message, and the throwable
                        // itself is not passed on.
                        requestListener.onRequestError(App.getInstance().getString(R.string.net_error));
                    }
                });
    }
}

/*
 * Resolves the device's current city name. LocationUtil supplies a position, the coordinates go to
 * a reverse-geocoding web API, and the city from the JSON reply is handed to the listener. Each
 * failure case ends in onRequestError with a fixed message, so callers handle failure only through
 * the listener. The failure cases are no location, a reply without a result or city, and a failed
 * request.
 */
package com.dratevik.qjsmart.model.activate;

import android.location.Location;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.callback.StringCallback;
import com.dratevik.qjsmart.bean.CityBean;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.util.GsonUtil;
import com.dratevik.qjsmart.util.LocationUtil;
import com.dratevik.qjsmart.util.LogUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public final class PositionModel {
    private static final String TAG = PositionModel.class.getSimpleName();


    public static void onGetCityPosition(final IRequestListener<String> listener) {
        // A new LocationUtil is created on every call. A null location means no fix was available,
        // and in that case no network request is sent.
        final LocationUtil locationUtil = new LocationUtil();
        Location location = locationUtil.getLocation();
        if (location == null) {
            listener.onRequestError("定位失败");
        } else {
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            LogUtil.e(TAG, "longitude-->" + longitude + "  latitude-->" + latitude);
            // The location parameter takes latitude first, then longitude; for example, latitude
            // 30.5 and longitude 114.3 give location=30.5,114.3.
            String url = "http://api.map.baidu.com/geocoder/v2/?" +
                    "&location=" + latitude + "," + longitude +
                    "&output=json&pois=1&ak=YOUR_BAIDU_AK";
            LogUtil.e(TAG, url);
            OkHttpUtils.get(url)
                    .cacheMode(CacheMode.NO_CACHE)
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                            LogUtil.e(TAG, s);
                            CityBean cityBean = GsonUtil.Json2Object(s, CityBean.class);
                            // A reply without a result object yields a null city, which
                            // TextUtils.isEmpty treats like an empty string, so both go to the
                            // error branch.
                            String city = cityBean.getResult() == null ? null : cityBean.getResult().getAddressComponent().getCity();
                            if (!TextUtils.isEmpty(city)) {
                                listener.onRequestSuccess(city);
                            } else {
                                listener.onRequestError("定位失败");
                            }
                        }

                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                            // Transport failures use a different message from the no-fix and
                            // no-city cases, so callers can tell the two kinds apart.
                            listener.onRequestError("无法定位");
                        }

                    });
        }
    }

}

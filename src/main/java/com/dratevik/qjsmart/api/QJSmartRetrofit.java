/*
 * Builds one OkHttpClient at class load and hands out Retrofit services built on it. retrofit()
 * resolves "app-api/" against the server that serverUrl() currently returns. It rebuilds the
 * Retrofit instance only when that base changes, so a changed setting takes effect on the next
 * on*Service call. ServerInterceptor, installed on the client, redirects matching absolute URLs to
 * the same server.
 */
package com.dratevik.qjsmart.api;

import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.activate.ActivateApi;
import com.dratevik.qjsmart.api.document.DocApi;
import com.dratevik.qjsmart.api.mine.MineApi;
import com.dratevik.qjsmart.api.news.NewsApi;
import com.dratevik.qjsmart.api.video.VideoApi;
import com.dratevik.qjsmart.util.PrefUtil;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one OkHttpClient and its Retrofit services. The server address is the "server_url"
 * setting, read on every request: Retrofit's base URL is <server>/app-api/, and the absolute URLs
 * written in the code (hosts ending in ".example", and the geocoder host) are sent to the same
 * server with their paths kept.
 */
public final class QJSmartRetrofit {

    private static final String GEOCODER_HOST = "api.map.baidu.com";

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(new ServerInterceptor())
            .build();

    private static Retrofit retrofit;

    private QJSmartRetrofit() {
    }

    public static OkHttpClient getClient() {
        return CLIENT;
    }

    static HttpUrl serverUrl() {
        App app = App.getInstance();
        String def = app.getString(R.string.server_url);
        HttpUrl url = HttpUrl.parse(PrefUtil.getString(app, "server_url", def));
        // HttpUrl.parse returns null for text that is not an http or https URL, so a malformed
        // stored setting falls back to the server_url resource.
        return url != null ? url : HttpUrl.parse(def);
    }

    private static synchronized Retrofit retrofit() {
        HttpUrl base = serverUrl().resolve("app-api/");
        // synchronized keeps two threads from building or swapping the instance at once. Services
        // created earlier stay bound to the Retrofit instance, and so the base, they were made
        // from.
        if (retrofit == null || !retrofit.baseUrl().equals(base)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(CLIENT)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static NewsApi onNewsService() {
        return retrofit().create(NewsApi.class);
    }

    public static VideoApi onViedeoService() {
        return retrofit().create(VideoApi.class);
    }

    public static MineApi onMindeService() {
        return retrofit().create(MineApi.class);
    }

    public static ActivateApi onActivateService() {
        return retrofit().create(ActivateApi.class);
    }

    public static DocApi onDocService() {
        return retrofit().create(DocApi.class);
    }

    private static final class ServerInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = request.url();
            if (url.host().endsWith(".example") || url.host().equals(GEOCODER_HOST)) {
                HttpUrl server = serverUrl();
                // uri() percent-encodes the raw characters (such as '|') that hand-built URLs keep
                url = HttpUrl.get(url.uri()).newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }
    }
}

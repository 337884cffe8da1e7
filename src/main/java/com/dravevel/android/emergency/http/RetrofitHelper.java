/*
 * Builds the Retrofit service that every request in the app goes through. All services share one
 * OkHttp client whose interceptor appends the REQUESTMAP entries to the url. getApiService creates
 * a new Retrofit instance and proxy on every call, so a base.url system property set later applies
 * to the next call.
 */
package com.dravevel.android.emergency.http;

import com.dravevel.android.emergency.ProjectConfig;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.util.Map;

/**
 * 网络请求
 */
public class RetrofitHelper {

    /**
     * Every request carries the entries of HttpApiService.REQUESTMAP as query parameters.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // The map is read on each request, so an appKey added after login reaches later calls
            // without rebuilding the client. An empty map leaves the url unchanged, and
            // addQueryParameter appends rather than replacing a parameter of the same name.
            HttpUrl.Builder url = chain.request().url().newBuilder();
            for (Map.Entry<String, String> entry : HttpApiService.REQUESTMAP.entrySet()) {
                url.addQueryParameter(entry.getKey(), entry.getValue());
            }
            return chain.proceed(chain.request().newBuilder().url(url.build()).build());
        }
    }).build();

    /**
     * The service on the system property "base.url" (default ProjectConfig.BASE_URL).
     */
    public static HttpApiService getApiService() {
        // Gson maps the JSON body into BaseResponse, and the RxJava2 adapter turns each call into
        // an Observable that runs only when subscribed.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("base.url", ProjectConfig.BASE_URL))
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(HttpApiService.class);
    }
}

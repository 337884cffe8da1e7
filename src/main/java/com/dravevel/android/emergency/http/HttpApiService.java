/*
 * Retrofit endpoint declarations resolved against the base url chosen in RetrofitHelper. Each one
 * returns an Observable of the shared BaseResponse wrapper, whose datas list carries the entities.
 * REQUESTMAP is filled after login or at splash and is read by the client's interceptor on every
 * call.
 */
package com.dravevel.android.emergency.http;

import com.dravevel.android.emergency.index.entity.ResourceCountEntity;
import com.dravevel.android.emergency.login.UserEntity;
import com.dravevel.android.emergency.version.VersionEntity;
import com.example.tomasyb.baselib.net.entity.BaseResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 接口
 */
public interface HttpApiService {
    /**
     * Parameters that RetrofitHelper adds to the query of every request (the appKey).
     */
    Map<String, String> REQUESTMAP = new ConcurrentHashMap<>();

    /**
     * Phone and password travel as query parameters of a GET. The first UserEntity of the reply
     * supplies appKey, auth, region and name.
     */
    @GET("login")
    Observable<BaseResponse<UserEntity>> login(@Query("phone") String phone, @Query("password") String password);

    @GET("region")
    Observable<BaseResponse<UserEntity>> getRegion();

    @GET("resourceCount")
    Observable<BaseResponse<ResourceCountEntity>> getResourceCount(@Query("region") String regionId);

    /**
     * The caller passes the full address for each call, as VersionCheck does, instead of a path
     * under the base url.
     */
    @GET
    Observable<BaseResponse<VersionEntity>> getVersion(@Url String url, @Query("appId") String appId);
}

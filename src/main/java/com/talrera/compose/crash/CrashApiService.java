/*
 * Declares two Retrofit GET endpoints, log/crash and log/index, that send every detail as a query
 * parameter and return a Call that does nothing until it is executed or enqueued. @Keep holds the
 * interface through code shrinking, since Retrofit builds its implementation at runtime.
 */
package com.talrera.compose.crash;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

@Keep
public interface CrashApiService {

    /**
     * Retrofit leaves out a query parameter whose value is null, so fileId may be missing from the
     * request.
     */
    @GET("log/crash")
    @NotNull
    Call<CrashResponse> reportCrash(@Query("user_id") @NotNull String userId,
                                    @Query("appname") @NotNull String appName,
                                    @Query("downfrom") @NotNull String downFrom,
                                    @Query("version") @NotNull String version,
                                    @Query("device_model") @NotNull String deviceModel,
                                    @Query("os") @NotNull String os,
                                    @Query("reason") @NotNull String reason,
                                    @Query("fileId") @Nullable String fileId);

    /**
     * Parameter names differ from reportCrash: the app name goes as app and the file id as fileid,
     * and here the file id is required.
     */
    @GET("log/index")
    @NotNull
    Call<CrashResponse> reportLog(@Query("user_id") @NotNull String userId,
                                  @Query("app") @NotNull String appName,
                                  @Query("os") @NotNull String os,
                                  @Query("fileid") @NotNull String fileId);

}

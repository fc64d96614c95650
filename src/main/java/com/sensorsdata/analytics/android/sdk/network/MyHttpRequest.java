/*
 * Holds one shared OkHttp client for sending analytics data as JSON. reportData builds a POST to
 * the server URL from SensorsDataAPI's config options and enqueues it, so the call returns at once
 * and the outcome is only logged from OkHttp's callback thread. activityData logs a tid and stores
 * it on the SDK's context manager.
 */
package com.sensorsdata.analytics.android.sdk.network;

import com.sensorsdata.analytics.android.sdk.SALog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class MyHttpRequest {
    private static MyHttpRequest instance;
    OkHttpClient  client = new OkHttpClient();
    MediaType mediaType= MediaType.parse("application/json");
    public static final String TAG = "MyHttpRequest";
    private static final int CODE_200=200;


    private MyHttpRequest() {

    }

    /**
     * Synchronized so concurrent first calls cannot create two instances; later calls return the
     * same object.
     */
    public static synchronized MyHttpRequest getInstance() {
        if (instance == null) {
            instance = new MyHttpRequest();
        }
        return instance;
    }

    public void activityData(String tid,SensorsDataAPI sensorsDataAPI){
        SALog.i(TAG, String.format("活动_tid:%s",tid));
        sensorsDataAPI.getSAContextManager().setOperationActivity(tid);

    }

    public void reportData(JSONObject jsonObject) {
        // Serializes the whole JSON object as the body, tagged with the application/json media
        // type.
        RequestBody requestBody= RequestBody.create(mediaType, jsonObject.toString());
        Request request = new Request.Builder()
                .url(SensorsDataAPI.getConfigOptions().getServerUrl())
                .post(requestBody)
                .build();
        SALog.i(TAG, String.format("request: url:%s, RequestBody:%s",request.url(),jsonObject));
        // Asynchronous: failures such as connection errors reach onFailure and are only logged
        // with the URL, with no retry and no result passed back to the caller.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                SALog.i(TAG, String.format("url:%s, 异常：%s", call.request().url(),e.getMessage()));
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // Only a 200 response has its body read into the log; any other code, including
                // other 2xx codes, is closed without logging so its connection is released.
                if(response.code()==CODE_200)
                    SALog.i(TAG, String.format("response: code%s, url:%s, response:%s",response.code(),call.request().url(),response.body().string()));
                else
                    response.close();
            }
        });
    }
}

// Plain stand-in for the Douyin open SDK (com.bytedance.sdk.open, not served here), a sign-in and
// share service that is never installed here: the API it makes takes no request. Like the SDK
// it answers through the caller's entry activity (callerLocalEntry, else
// <package>.douyinapi.DouYinEntryActivity), whose handleIntent gets a failed response
// (errorCode -1, "Douyin is not installed").
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouYinOpenApiFactory {
    private static final String EXTRA_TYPE = "douyin_stand_in.type";
    private static final String EXTRA_STATE = "douyin_stand_in.state";
    private static final String NOT_INSTALLED = "Douyin is not installed";
    private static DouYinOpenConfig config;

    private DouYinOpenApiFactory() {
    }

    public static boolean init(DouYinOpenConfig openConfig) {
        if (openConfig == null || TextUtils.isEmpty(openConfig.clientKey)) return false;
        config = openConfig;
        return true;
    }

    public static DouYinOpenApi create(Activity activity) {
        return activity == null ? null : new NotInstalledApi(activity);
    }

    private static final class NotInstalledApi implements DouYinOpenApi {
        private final Activity activity;

        NotInstalledApi(Activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean authorize(Authorization.Request request) {
            answer(request, 2, null);
            return false;
        }

        @Override
        public boolean share(Share.Request request) {
            answer(request, 4, request == null ? null : request.mState);
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IApiEventHandler handler) {
            int type = intent == null ? 0 : intent.getIntExtra(EXTRA_TYPE, 0);
            BaseResp resp;
            if (type == 2) {
                resp = new Authorization.Response();
            } else if (type == 4) {
                Share.Response share = new Share.Response();
                share.state = intent.getStringExtra(EXTRA_STATE);
                resp = share;
            } else {
                if (handler != null) handler.onErrorIntent(intent);
                return false;
            }
            resp.errorCode = -1;
            resp.errorMsg = NOT_INSTALLED;
            if (handler != null) handler.onResp(resp);
            return true;
        }

        @Override
        public boolean isAppInstalled() {
            // Fixed at false in this stub, whereas the Douyin SDK reports whether the Douyin app
            // is actually installed on the device.
            return false;
        }

        @Override
        public boolean isAppSupportShareToPublish() {
            // Also fixed at false here, whereas the SDK checks whether the installed Douyin
            // version supports sharing straight to publish.
            return false;
        }

        private void answer(BaseReq request, int type, String state) {
            if (request == null) return;
            String entry = TextUtils.isEmpty(request.callerLocalEntry)
                    ? activity.getPackageName() + ".douyinapi.DouYinEntryActivity" : request.callerLocalEntry;
            Intent intent = new Intent().setComponent(new ComponentName(activity.getPackageName(), entry))
                    .putExtra(EXTRA_TYPE, type).putExtra(EXTRA_STATE, state);
            if (intent.resolveActivity(activity.getPackageManager()) != null) activity.startActivity(intent);
        }
    }
}

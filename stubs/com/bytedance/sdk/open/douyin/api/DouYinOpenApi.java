// Plain stand-in for the Douyin open SDK (com.bytedance.sdk.open, not served here), a sign-in and share service that is never installed here: the calls the
// app makes; each returns whether Douyin took the request.
package com.bytedance.sdk.open.douyin.api;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.share.Share;

public interface DouYinOpenApi {
    boolean authorize(Authorization.Request request);

    /** Reads Douyin's response from an intent and hands it to handler. */
    boolean handleIntent(Intent intent, IApiEventHandler handler);

    boolean isAppInstalled();

    boolean isAppSupportShareToPublish();

    boolean share(Share.Request request);
}

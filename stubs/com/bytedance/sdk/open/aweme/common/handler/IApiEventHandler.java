// Plain stand-in for the Douyin open SDK (com.bytedance.sdk.open, not served here), a sign-in and share service that is never installed here: what
// gets Douyin's requests and responses.
package com.bytedance.sdk.open.aweme.common.handler;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public interface IApiEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);

    /** The intent carried no request or response. */
    void onErrorIntent(Intent intent);
}

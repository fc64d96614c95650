// Plain stand-in for the Douyin open SDK (com.bytedance.sdk.open, not served here), a sign-in and share service that is never installed here: sign-in.
package com.bytedance.sdk.open.aweme.authorize.model;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public class Authorization {
    private Authorization() {
    }

    public static class Request extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Response extends BaseResp {
        /** Handed to the app's server for the user's token. */
        public String authCode;

        @Override
        public int getType() {
            return 2;
        }
    }
}

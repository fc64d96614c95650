// Plain stand-in for the Douyin open SDK (com.bytedance.sdk.open, not served here), a sign-in and share service that is never installed here: sharing to
// a Douyin contact; the app only tells its response apart.
package com.bytedance.sdk.open.douyin;

import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public class ShareToContact {
    private ShareToContact() {
    }

    public static class Response extends BaseResp {
        @Override
        public int getType() {
            return 6;
        }
    }
}

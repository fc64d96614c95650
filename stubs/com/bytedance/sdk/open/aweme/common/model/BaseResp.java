// Plain stand-in for the Douyin open SDK (com.bytedance.sdk.open, not served here), a sign-in and share service that is never installed here: Douyin's
// answer. errorCode 0 is success, -2 cancelled by the user, -1 any other failure.
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseResp {
    public int errorCode;
    public String errorMsg;

    /** 2 for sign-in (authorization), 4 for share. */
    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public boolean isCancel() {
        return errorCode == -2;
    }
}

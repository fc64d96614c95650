// Plain stand-in for the Douyin open SDK (com.bytedance.sdk.open, not served here), a sign-in and share service that is never installed here: a request to Douyin.
package com.bytedance.sdk.open.aweme.common.model;

public class BaseReq {
    /** The activity (class name) that gets the response. */
    public String callerLocalEntry;
}

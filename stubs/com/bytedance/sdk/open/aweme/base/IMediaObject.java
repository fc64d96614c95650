// Plain stand-in for the Douyin open SDK (com.bytedance.sdk.open, not served here), a sign-in and share service that is never installed here: what a share carries.
package com.bytedance.sdk.open.aweme.base;

public interface IMediaObject {
}

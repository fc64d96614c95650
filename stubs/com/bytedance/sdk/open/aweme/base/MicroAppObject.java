// Plain stand-in for the Douyin open SDK (com.bytedance.sdk.open, not served here), a sign-in and share service that is never installed here: a Douyin
// mini app card; the app only passes it along.
package com.bytedance.sdk.open.aweme.base;

public class MicroAppObject {
}

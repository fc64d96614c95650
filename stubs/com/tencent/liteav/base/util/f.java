// Stand-in for an obfuscated LiteAV helper (com.tencent.liteav.base.util.f; LiteAV's native SDK
// can't load on a desktop JVM): closes quietly; null is allowed.
package com.tencent.liteav.base.util;

import java.io.Closeable;
import java.io.IOException;

public class f {
    private f() {
    }

    public static void a(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}

// Stand-in for an obfuscated push-SDK helper (com.xiaomi.push.a0_2, not served here): fails a
// check with its message; it always throws.
package com.xiaomi.push;

public class a0_2 {
    private a0_2() {
    }

    public static void a(String message) {
        throw new IllegalArgumentException(message);
    }
}

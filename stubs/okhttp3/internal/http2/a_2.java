// Stand-in for an obfuscated helper of a patched okhttp build (not served): it logs the message with the code and returns.
package okhttp3.internal.http2;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void a(String message, int code) {
        Log.w("okhttp", message + code);
    }
}

// Stand-in for an obfuscated helper of a patched okio build (not served): it logs the message and returns.
package okio;

import android.util.Log;

public final class k_2 {
    private k_2() {
    }

    public static void a(String message) {
        Log.w("okio", message);
    }
}

// Plain stand-in for DCloud's uni-MP SDK (io.dcloud, not served here; its JS engine is native code):
// the runtime's resource ids that the app's own layouts use; they are the app's ids.
package io.dcloud.base;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int tv_name = com.dorsavik.jugou.R.id.tv_name;

        private id() {
        }
    }
}

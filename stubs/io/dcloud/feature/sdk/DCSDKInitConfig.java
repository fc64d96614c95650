// Plain stand-in for DCloud's uni-MP SDK (io.dcloud, not served here; its JS engine is native code):
// the settings the host starts the runtime with.
package io.dcloud.feature.sdk;

public class DCSDKInitConfig {
    final boolean capsule;
    final boolean enableBackground;
    final String customOAID;

    private DCSDKInitConfig(Builder b) {
        capsule = b.capsule;
        enableBackground = b.enableBackground;
        customOAID = b.customOAID;
    }

    public static class Builder {
        private boolean capsule = true;
        private boolean enableBackground;
        private String customOAID;

        /** Whether a mini program shows the capsule (menu and close) button. */
        public Builder setCapsule(boolean capsule) {
            this.capsule = capsule;
            return this;
        }

        /** Whether a mini program keeps running in the background after it is left. */
        public Builder setEnableBackground(boolean enableBackground) {
            this.enableBackground = enableBackground;
            return this;
        }

        /** The device id the runtime reports instead of asking the system. */
        public Builder setCustomOAID(String customOAID) {
            this.customOAID = customOAID;
            return this;
        }

        public DCSDKInitConfig build() {
            return new DCSDKInitConfig(this);
        }
    }
}

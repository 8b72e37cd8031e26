// Stand-in for GoldSource's debug settings (com.ironsource.conf; an ad SDK, not rebuilt).
package com.ironsource.conf;

public class DebugSettings {
    final boolean assetsDex;
    final boolean devicePkgsDisable;

    private DebugSettings(Builder builder) {
        this.assetsDex = builder.assetsDex;
        this.devicePkgsDisable = builder.devicePkgsDisable;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean assetsDex;
        private boolean devicePkgsDisable;

        public Builder setAssetsDex(boolean assetsDex) {
            this.assetsDex = assetsDex;
            return this;
        }

        public Builder setDevicePkgsDisable(boolean devicePkgsDisable) {
            this.devicePkgsDisable = devicePkgsDisable;
            return this;
        }

        public DebugSettings build() {
            return new DebugSettings(this);
        }
    }

    @Override
    public String toString() {
        return "assetsDex=" + assetsDex + " devicePkgsDisable=" + devicePkgsDisable;
    }
}

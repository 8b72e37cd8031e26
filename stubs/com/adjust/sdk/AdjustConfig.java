// Stand-in for the Adjust SDK's config (com.adjust.sdk; not served here).
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    final String appToken;
    final String environment;
    OnAttributionChangedListener listener;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    /**
     * Ignored here; Adjust's real config sets its logging level.
     */
    public void setLogLevel(LogLevel logLevel) {
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        this.listener = listener;
    }
}

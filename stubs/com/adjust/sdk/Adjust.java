// Stand-in for the Adjust SDK (com.adjust.sdk; not served here). It sends nothing: it records the
// config, events and session calls it is given to the log under the tag "Adjust", and keeps the
// attribution that attributionChanged (the call Adjust's server answer would make) hands it.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    private static AdjustConfig config;
    private static AdjustAttribution attribution;

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        Log.i("Adjust", "onCreate " + adjustConfig.appToken + " " + adjustConfig.environment);
    }

    public static void onResume() {
        Log.i("Adjust", "onResume");
    }

    public static void onPause() {
        Log.i("Adjust", "onPause");
    }

    public static void trackEvent(AdjustEvent event) {
        Log.i("Adjust", "trackEvent " + event.eventToken + " " + event.revenue + " " + event.currency
                + " " + event.orderId);
    }

    public static AdjustAttribution getAttribution() {
        return attribution;
    }

    public static String getAdid() {
        return attribution == null ? null : attribution.adid;
    }

    /**
     * This stub returns a fixed string; Adjust's SDK returns its version name.
     */
    public static String getSdkVersion() {
        return "stand-in";
    }

    /** A new attribution, as Adjust's server answer gives it: kept and passed to the listener. */
    public static void attributionChanged(AdjustAttribution newAttribution) {
        attribution = newAttribution;
        if (config != null && config.listener != null) {
            config.listener.onAttributionChanged(newAttribution);
        }
    }
}

/*
 * Keeps process-wide tracking state in static fields: the application set by init, the latest
 * non-null attribution map and a mutable set of ignored keys. Storing a non-empty attribution map
 * also reports a launch to LaunchCounter.
 */
package tracking2;

import android.app.Application;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import strings.StringDecoder;

public class Tracking {
    private static Map<String, String> attributionData = new HashMap<>();

    public static Map<String, String> getAttributionData() {
        // Returns the stored map itself, so callers' changes alter the stored state.
        return attributionData;
    }

    private static Set<String> ignoredKeys = new HashSet<>();

    public static Set<String> getIgnoredKeys() {
        return ignoredKeys;
    }

    public static String stripPrefix(String key) {
        // Removes every occurrence of the decoded prefix anywhere in the key, not only at its
        // start.
        return key.replace(StringDecoder.decode(new byte[]{}, ""), "");
    }

    private static Application application;

    public static Application getContext() {
        return application;
    }

    public static void init(Application application) {
        Tracking.application = application;
    };

    public static void setAttributionData(Map<String, String> data) {
                // A null map keeps the previous data. Only a non-empty map counts as a launch, so
                // LaunchCounter sends its event on the first non-empty map.
                if (data == null) {
            return;
        }
        attributionData = data;
        if (!attributionData.isEmpty()) {
            LaunchCounter.getInstance().onLaunch();
        }
    }
}

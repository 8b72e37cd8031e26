/*
 * Sends log output to Log.d only while a static flag, false at start and changed through
 * setIsDebug, is on. The d and v methods both write at debug level.
 */
package app.util;

import android.util.Log;

public class DebugLog {
    private static boolean debug = false;

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static boolean getDebug() {
        return debug;
    }

    public static void setIsDebug(boolean value) {
        debug = value;
    }

    public static void v(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }
}

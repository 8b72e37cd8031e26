/*
 * A thin static front for android.util.Log: debug, verbose and error drop messages while the
 * shared DEBUG flag is false, and setDebug changes that flag for every caller.
 */
package app.billing;

import android.util.Log;

class Logger {

    private static boolean DEBUG = true;

    public static void debug(String tag, String message) {
        if (!DEBUG) return;
        Log.d(tag, message);
    }

    public static void verbose(String tag, String message) {
        if (!DEBUG) return;
        Log.v(tag, message);
    }

    public static void error(String tag, String message) {
        if (!DEBUG) return;
        Log.e(tag, message);
    }

    public static void setDebug(boolean debug) {
        DEBUG = debug;
    }
}

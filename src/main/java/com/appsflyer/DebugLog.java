/*
 * Gates Android logging behind one static flag. Each wrapper forwards its tag, message and
 * throwable to the matching Log method only while the flag is set, so a call costs one check when
 * logging is off. setIsDebug writes the flag and getDebug reads it.
 */
package com.appsflyer;

import android.util.Log;

/**
 * Wrappers around {@link Log} that only write when debug logging is enabled.
 */
public class DebugLog {
    /**
     * Starts false, the default for a static boolean, so nothing is logged until setIsDebug(true)
     * runs.
     */
    private static boolean debugEnabled;

    public static boolean getDebug() {
        return debugEnabled;
    }

    public static void setIsDebug(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void d(String tag, String message) {
        if (debugEnabled) {
            Log.d(tag, message);
        }
    }

    public static void i(String tag, String message) {
        if (debugEnabled) {
            Log.i(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (debugEnabled) {
            Log.e(tag, message);
        }
    }

    /**
     * This overload takes no message and passes only the throwable to Log.w.
     */
    public static void w(String tag, Throwable throwable) {
        if (debugEnabled) {
            Log.w(tag, throwable);
        }
    }

    public static void w(String tag, String message) {
        if (debugEnabled) {
            Log.w(tag, message);
        }
    }

    public static void v(String tag, String message) {
        if (debugEnabled) {
            Log.v(tag, message);
        }
    }

    /**
     * The three-argument overloads forward the throwable too, so Log can add its stack trace after
     * the message.
     */
    public static void d(String tag, String message, Throwable throwable) {
        if (debugEnabled) {
            Log.d(tag, message, throwable);
        }
    }

    public static void i(String tag, String message, Throwable throwable) {
        if (debugEnabled) {
            Log.i(tag, message, throwable);
        }
    }

    public static void e(String tag, String message, Throwable throwable) {
        if (debugEnabled) {
            Log.e(tag, message, throwable);
        }
    }

    public static void w(String tag, String message, Throwable throwable) {
        if (debugEnabled) {
            Log.w(tag, message, throwable);
        }
    }

    public static void v(String tag, String message, Throwable throwable) {
        if (debugEnabled) {
            Log.v(tag, message, throwable);
        }
    }
}

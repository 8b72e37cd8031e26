/*
 * Writes debug log lines only while AdEvents.isLog is true.
 */
package com.java.game;

import android.util.Log;

class DebugLog {
    static void log(String tag, String msg) {
        if (AdEvents.isLog) Log.d(tag, msg);
    }
}

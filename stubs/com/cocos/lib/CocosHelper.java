// Stand-in for the Cocos Creator 3 engine's helper (com.cocos.lib; an engine, not rebuilt): work
// for the game thread runs on the main thread.
package com.cocos.lib;

import android.os.Handler;
import android.os.Looper;

public class CocosHelper {
    public static void runOnGameThread(Runnable runnable) {
        // This runs on the main thread here; Cocos runs it on its game thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

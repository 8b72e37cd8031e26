// Stand-in for Google Mobile Ads (com.google.android.gms.ads; an ad service, not rebuilt): where its callbacks
// run.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class MainLooper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MainLooper() {
    }

    public static void post(Runnable callback) {
        MAIN.post(callback);
    }
}

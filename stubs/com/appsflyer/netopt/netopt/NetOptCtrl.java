// Stand-in for the network optimiser SDK (com.appsflyer.netopt.netopt; an outside SDK, not
// rebuilt). It keeps the mode the game asks for and never has an optimised connection to report; with
// no optimiser in the way, it enables the ads (feature.CallbackRegistry) once the first activity starts.
package com.appsflyer.netopt.netopt;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import feature.CallbackRegistry;

public class NetOptCtrl {
    private static final NetOptCtrl INSTANCE = new NetOptCtrl();

    private int mode;
    private boolean enabled;

    public static NetOptCtrl getInstance() {
        return INSTANCE;
    }

    public void netOptCtrl(int mode) {
        this.mode = mode;
        Log.i("NetOptCtrl", "mode " + mode);
    }

    public boolean isSuccessUsed() {
        return false;
    }

    public void onActivityStarted(Activity activity) {
        if (!enabled) {
            enabled = true;
            CallbackRegistry.getInstance().onEnable(true);
        }
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
}

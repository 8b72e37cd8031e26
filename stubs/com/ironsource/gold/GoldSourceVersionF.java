// Stand-in for the GoldSource ad SDK (com.ironsource.gold; an ad SDK, not rebuilt): it keeps its
// settings and logs its start under the tag "GoldSource".
package com.ironsource.gold;

import android.util.Log;

import com.ironsource.conf.DebugSettings;

public class GoldSourceVersionF {
    private static final GoldSourceVersionF INSTANCE = new GoldSourceVersionF();

    private DebugSettings debugSettings;

    public static GoldSourceVersionF getInstance() {
        return INSTANCE;
    }

    public GoldSourceVersionF setDebugSettings(DebugSettings debugSettings) {
        this.debugSettings = debugSettings;
        return this;
    }

    public void initialize(String appKey, String userId) {
        Log.i("GoldSource", "initialize " + appKey + " " + userId + " " + debugSettings);
    }
}

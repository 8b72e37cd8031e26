package com.android.game;

import android.app.Application;

/**
 * The application named in the manifest: sets up the shell's shared state before any activity.
 */
public class GameApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}

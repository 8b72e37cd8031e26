package com.android.game;

import android.app.Application;

import com.appsflyer.XQcZUZX_rebox;

import startup.SdkInitializer;

/**
 * The application named in the manifest: sets up the shared app state, then starts the app's parts.
 */
public class GameApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        XQcZUZX_rebox.init(this);
        SdkInitializer.getInstance().init(this);
    }
}

package com.android.game;

import android.app.Application;

import app.sdk.SdkFacade;

import com.appsflyer.XQcZUZX_rebox;

/**
 * The application named in the manifest: sets up the shared app state, then starts the app's parts.
 */
public class GameApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        XQcZUZX_rebox.init(this);
        SdkFacade.getInstance().init(this);
    }
}

package com.android.game;

import android.app.Application;

import app.sdk.SdkFacade;

import com.appsflyer.AppStateHolder;

/**
 * The application named in the manifest: sets up the shared app state, then starts the app's parts.
 */
public class GameApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before anything that reads AppStateHolder's context or handler.
        AppStateHolder.init(this);
        SdkFacade.getInstance().init(this);
    }
}

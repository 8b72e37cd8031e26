/*
 * Each lifecycle callback first runs the engine's own handling and then forwards the event to
 * AdManager. Destroy is the exception: AdManager is told first.
 */
package com.android.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import ads.bridge.AdManager;
import app.bridge2.Cocos2dxJsBridge;
import app.sdk.SdkFacade;

import com.java.game.SdkBridge;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity: the Cocos2d-x engine's activity, joined to the shell, the SDK's events to
 * the game, and the ads' lifecycle.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK bridge gets this activity and the channel id before the ads are set up.
        SdkBridge.configure(this, SdkFacade.getInstance().getChannelId());
        // The ads get this activity, a JS bridge for calls into the game, and the window's root
        // content view as their container.
        AdManager.getInstance().init(this, new Cocos2dxJsBridge(), (ViewGroup) findViewById(android.R.id.content));
        AdManager.getInstance().onActivityCreated(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdManager.getInstance().onActivityStarted(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.getInstance().onActivityResumed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdManager.getInstance().onActivityPaused(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AdManager.getInstance().onActivityStopped(this);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so the ads release their resources while the activity is
        // still intact, the reverse of the other callbacks.
        AdManager.getInstance().onActivityDestroyed(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result reaches the ads after the engine has seen it.
        AdManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }
}

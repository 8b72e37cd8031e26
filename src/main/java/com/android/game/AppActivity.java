package com.android.game;

import android.os.Bundle;

import com.java.game.SdkBridge;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity: the Cocos2d-x engine's activity, joined to the shell.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkBridge.configure(this, null);
    }
}

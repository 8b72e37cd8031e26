package com.android.game;

import app.sdk.SdkFacade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (README) with the switch on the new backend: the session over the websocket stand-in,
 * then the same calls of the game's JavaScript.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.NewBackend.class)
public class NewBackendStartTest {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        // The new backend's config carries a "type" field. Splicing it in after CONFIG's opening
        // brace keeps the rest of the same config, so play() checks the same values.
        StartApp.socket.reply("config", "{\"type\":\"config\"," + StartTest.CONFIG.substring(1));
        ActivityController<AppActivity> controller = Started.launch();
        Started.until(() -> SdkFacade.getInstance().isReady());
        StartTest.print("server received", StartApp.socket.received());
        StartTest.play(controller.get());
        controller.pause().stop().destroy();
    }
}

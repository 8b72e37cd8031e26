package com.android.game;

import static org.junit.Assert.assertNotNull;

import com.java.game.Cocos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (README): the application from the manifest, the launcher activity through its
 * lifecycle, then the calls the game's JavaScript makes at start, each printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        ActivityController<AppActivity> controller = Started.launch();
        assertNotNull(controller.get());

        print("Cocos.getVerInfo()", Cocos.getVerInfo());
        print("Cocos.getSystemInfo()", Cocos.getSystemInfo());

        controller.pause().stop().destroy();
    }

    private static void print(String call, Object result) {
        System.out.println("[start] " + call + " -> " + result);
    }
}

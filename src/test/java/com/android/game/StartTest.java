package com.android.game;

import static org.junit.Assert.assertEquals;

import com.java.game.Cocos;

import com.appsflyer.ad.RewardedAdManager;

import ads.bridge.JsBridge;
import app.sdk.SdkFacade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (README): the application from the manifest with its servers on this machine, the
 * launcher activity through its lifecycle, the session with the old backend (the manifest's
 * switch), then the calls the game's JavaScript makes at start, each printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class StartTest {

    /**
     * CONFIG must start with "{", since the new backend test drops that first character and
     * prepends its own fields. A value of 5 for "coins" under category extras is what play()
     * asserts.
     */
    static final String CONFIG = "{\"timestampMillis\":1767225600000,\"data\":{\"ads\":{\"enabled\":true,"
            + "\"key\":\"ch7\",\"ratio\":30},\"category\":{\"extras\":{\"coins\":5},"
            + "\"hotSegments\":{\"\":[{\"start\":1}]}}}}";

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        // The reply is set before launch because the app logs in while it starts.
        StartApp.pomelo.reply("connector.entryHandler.login", CONFIG);
        ActivityController<AppActivity> controller = Started.launch();
        Started.until(() -> SdkFacade.getInstance().isReady());
        print("server received", StartApp.pomelo.received());
        play(controller.get());
        controller.pause().stop().destroy();
    }

    /** What the game's JavaScript calls at start, on either backend. */
    static void play(AppActivity activity) throws Exception {
        print("Cocos.getVerInfo()", Cocos.getVerInfo());
        print("Cocos.getSystemInfo()", Cocos.getSystemInfo());
        JsBridge.init("main");
        // A condition that holds at once still gives the main looper one pass, so work posted by
        // init runs before the reads below.
        Started.until(() -> true);
        print("JsBridge.getNumberValue(\"coins\", 0)", JsBridge.getNumberValue("coins", 0));
        assertEquals(5f, JsBridge.getNumberValue("coins", 0), 0);
        print("JsBridge.serverTimeMillisLong()", JsBridge.serverTimeMillisLong());
        print("JsBridge.hasRewardedVideoAd(\"main\")", JsBridge.hasRewardedVideoAd("main"));
        // the rewarded unit id sits under a hidden key of the ad config: handed to the rewarded
        // manager the app created, as the config would
        RewardedAdManager.getInstance().setAdUnitId("unit-r").prepareAd(activity);
        // The rewarded load finishes through the looper, so the availability check has to wait for
        // it.
        Started.until(() -> JsBridge.hasRewardedVideoAd("main"));
        print("JsBridge.hasRewardedVideoAd(\"main\")", JsBridge.hasRewardedVideoAd("main"));
        // Counting the earlier scripts first means only the scripts from this show are matched
        // below.
        int before = Started.log("evalString").size();
        JsBridge.showRewardedVideoAd("main");
        // shown, rewarded and closed, each to the game as a script naming the placement
        Started.until(() -> Started.log("evalString").subList(before, Started.log("evalString").size())
                .stream().filter("main"::equals).count() == 3);
        print("rewarded ad shown to the game", Started.log("evalString").subList(before, Started.log("evalString").size()));
    }

    /**
     * The "[start]" prefix sets these lines apart from the app's own log output on System.out.
     */
    static void print(String call, Object result) {
        System.out.println("[start] " + call + " -> " + result);
    }
}

package com.appsflyer.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.android.game.StartApp;
import com.android.game.Started;

import ads.bridge.JsBridge;
import app.sdk.SdkFacade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/**
 * Ads as the game asks for them from the started app, with the slot config from the server's
 * config. The ad unit ids sit under hidden keys of the ad config, so the test hands them to the
 * MAX managers the app created, as the config would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class AdsTest {

    /**
     * Each event the game gets for a placement is logged as a script equal to the placement name
     * alone, so matching scripts are counted.
     */
    static int gameEvents(String placement) {
        int count = 0;
        for (String script : Started.log("evalString")) {
            count += script.equals(placement) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void adsShowFromTheGame() throws Exception {
        // Here ads.ratio is 100, and category.layout.ratio of 30 sets the 30 s interstitial
        // interval checked below.
        StartApp.pomelo.reply("connector.entryHandler.login", "{\"data\":{\"ads\":{\"enabled\":true,\"ratio\":100},"
                + "\"category\":{\"layout\":{\"ratio\":30},\"hotSegments\":{\"\":[{\"start\":1}]}}}}");
        Activity activity = Started.launch().get();
        Started.until(() -> SdkFacade.getInstance().isReady());
        JsBridge.init("main");
        // One looper pass lets the work posted by init run.
        Started.until(() -> true);

        // rewarded: loaded, then shown, rewarded and closed to the game, and loaded again
        RewardedAdManager.getInstance().setAdUnitId("unit-r").prepareAd(activity);
        Started.until(() -> JsBridge.hasRewardedVideoAd("main"));
        JsBridge.showRewardedVideoAd("main");
        Started.until(() -> true);
        // Shown, rewarded and closed make three events for "main".
        assertEquals(3, gameEvents("main"));
        // After closing, the next rewarded ad is loaded, so one is available again.
        assertTrue(JsBridge.hasRewardedVideoAd("main"));
        // each impression's revenue went on to the revenue trackers
        assertFalse(Started.log("FirebaseAnalytics").isEmpty());

        // interstitial: shown and closed; again at once is within the config's 30 s interval
        InterstitialAdManager.getInstance().setAdUnitIdAndLoad("unit-i");
        Started.until(() -> JsBridge.hasInterstitialAd("inter"));
        JsBridge.showInterstitialAd("inter");
        Started.until(() -> true);
        // Shown and closed make two events for "inter".
        assertEquals(2, gameEvents("inter"));
        assertTrue(JsBridge.hasInterstitialAd("inter"));
        JsBridge.showInterstitialAd("inter");
        Started.until(() -> true);
        // The count is unchanged, so the second show, within the interval, sent the game nothing.
        assertEquals(2, gameEvents("inter"));

        // banner: attached to the content view, then hidden
        BannerAdManager.getInstance().setAdUnitIdAndLoad("unit-b");
        Started.until(() -> true);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Counted beforehand, so the banner is the child added at this index.
        int before = content.getChildCount();
        JsBridge.showBannerAd(0);
        Started.until(() -> true);
        assertEquals(before + 1, content.getChildCount());
        View banner = content.getChildAt(before);
        JsBridge.dismissBannerAd();
        Started.until(() -> true);
        assertEquals(before, content.getChildCount());

        // dismissed, it is loaded anew: the next show is a new banner
        JsBridge.showBannerAd(0);
        Started.until(() -> true);
        View next = content.getChildAt(before);
        assertNotSame(banner, next);

        // shown for another activity, it moves to that activity's content view
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        AdFacade.getInstance().showBannerAd(other, 0);
        Started.until(() -> true);
        // The check uses the same view object, which shows the banner was moved rather than
        // created anew.
        assertSame(other.findViewById(android.R.id.content), next.getParent());
    }
}

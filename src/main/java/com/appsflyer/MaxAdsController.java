package com.appsflyer;

import android.app.Activity;
import android.app.Application;

import com.applovin.sdk.AppLovinSdk;
import com.appsflyer.ad.AppsFlyerAppOpenAd;
import com.appsflyer.ad.InterstitialAdManager;
import com.appsflyer.ad.BannerAdManager;
import com.appsflyer.ad.RewardedAdManager;
import com.appsflyer.ad.AdUnitKeys;
import com.appsflyer.ad.ctrl.admob.AppOpenAdManager;
import com.appsflyer.ad.ImpressionListener;

import java.util.Map;

import layaair.game.browser.ExportJavaFunction;

/**
 * The AppLovin MAX controller: hands the ad unit ids of the app's config to the banner, rewarded,
 * interstitial and app-open managers, starts the SDK (once the network optimiser enables the ads,
 * when it is used), and relays each impression's revenue JSON to the registered listener.
 */
public class MaxAdsController {
    private static Application appContext;
    private static boolean waitForEnable;
    private static ImpressionListener impressionListener;

    /**
     * A key missing from config hands that manager a null id. RevenueTracker is init() before
     * setConfig.
     */
    public static void init(Application application, Map<String, String> config, boolean netOpt) {
        appContext = application;
        // When true, start() never starts the SDK, and only onEnable(true) does.
        waitForEnable = netOpt;
        BannerAdManager.getInstance().setAdUnitId(config.get(AdUnitKeys.BANNER));
        InterstitialAdManager.getInstance().setAdUnitId(config.get(AdUnitKeys.INTERSTITIAL));
        RewardedAdManager.getInstance().setAdUnitId(config.get(AdUnitKeys.REWARDED));
        AppsFlyerAppOpenAd.getInstance().init(application).setUnitId(config.get(AdUnitKeys.APP_OPEN));
        AppOpenAdManager.getInstance().init(application, config);
        app.revenue.RevenueTracker.getInstance().init();
        app.revenue.RevenueTracker.getInstance().setConfig(config.get(AdUnitKeys.REVENUE_CONFIG));
        tracking3.RevenueTracker.getInstance().init();
    }

    /** The enable signal of the network optimiser: the SDK starts once the ads are enabled. */
    public static void onEnable(boolean enabled) {
        if (enabled) {
            // Uses the application kept by init, so init must run first. onEnable(false) leaves
            // the SDK unstarted.
            AppLovinSdk.initializeSdk(appContext);
        }
    }

    /** The first activity the ads show in: the SDK starts, unless it waits for the enable signal. */
    public static void start(Activity activity) {
        // With the network optimiser on, this is skipped and the start waits for onEnable.
        if (!waitForEnable) {
            AppLovinSdk.initializeSdk(activity);
        }
    }

    public static void setImpressionListener(ImpressionListener listener) {
        impressionListener = listener;
    }

    /** An impression's revenue, as JSON, for the registered listener. */
    public static void onImpression(String json) {
        // With no listener registered, the impression is dropped.
        if (impressionListener != null) {
            impressionListener.onImpression(json);
        }
    }

    public static void showMediationDebugger(Activity activity) {
        AppLovinSdk.getInstance(activity).showMediationDebugger();
    }

    /** Answers the game's callback with the message and value it passed. */
    public static void callBackToJs(String message, String value, Object callback) {
        ExportJavaFunction.CallBackToJS(callback, message, value);
    }

    /** MAX follows the activities itself: nothing to pass on. */
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}

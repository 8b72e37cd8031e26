package com.appsflyer;

import android.app.Activity;
import android.app.Application;

import com.applovin.sdk.AppLovinSdk;
import com.appsflyer.ad.AppsFlyerAppOpenAd;
import com.appsflyer.ad.R6Df8L5_rebox;
import com.appsflyer.ad.S1kPMUj_rebox;
import com.appsflyer.ad.WnaTsYD_rebox;
import com.appsflyer.ad.bbTzkPk_rebox;
import com.appsflyer.ad.ctrl.admob.AppOpenAdManager;
import com.appsflyer.ad.lEHeHpu_rebox;

import java.util.Map;

import layaair.game.browser.ExportJavaFunction;

/**
 * The AppLovin MAX controller: hands the ad unit ids of the app's config to the banner, rewarded,
 * interstitial and app-open managers, starts the SDK (once the network optimiser enables the ads,
 * when it is used), and relays each impression's revenue JSON to the registered listener.
 */
public class WWX5uTq_rebox {
    private static Application appContext;
    private static boolean waitForEnable;
    private static lEHeHpu_rebox impressionListener;

    public static void init(Application application, Map<String, String> config, boolean netOpt) {
        appContext = application;
        waitForEnable = netOpt;
        S1kPMUj_rebox.B0nI4bk_rebox().ADccqRr_rebox(config.get(bbTzkPk_rebox.xWgGW5q_rebox));
        R6Df8L5_rebox.gHB8yeB_rebox().setAdUnitId(config.get(bbTzkPk_rebox.SOFKA8n_rebox));
        WnaTsYD_rebox.G6cbIAe_rebox().gjTAlcR_rebox(config.get(bbTzkPk_rebox.eLoLTHU_rebox));
        AppsFlyerAppOpenAd.getInstance().init(application).setUnitId(config.get(bbTzkPk_rebox.DqIrxoL_rebox));
        AppOpenAdManager.getInstance().init(application, config);
        app.revenue.RevenueTracker.getInstance().init();
        app.revenue.RevenueTracker.getInstance().setConfig(config.get(bbTzkPk_rebox.kDoH6sn_rebox));
        tracking3.RevenueTracker.getInstance().init();
    }

    /** The enable signal of the network optimiser: the SDK starts once the ads are enabled. */
    public static void ZAhiJ9C_rebox(boolean enabled) {
        if (enabled) {
            AppLovinSdk.initializeSdk(appContext);
        }
    }

    /** The first activity the ads show in: the SDK starts, unless it waits for the enable signal. */
    public static void rLYCwq3_rebox(Activity activity) {
        if (!waitForEnable) {
            AppLovinSdk.initializeSdk(activity);
        }
    }

    public static void ZAhiJ9C_rebox(lEHeHpu_rebox listener) {
        impressionListener = listener;
    }

    /** An impression's revenue, as JSON, for the registered listener. */
    public static void S1kPMUj_rebox(String json) {
        if (impressionListener != null) {
            impressionListener.dpPhK6n_rebox(json);
        }
    }

    public static void idMp6gB_rebox(Activity activity) {
        AppLovinSdk.getInstance(activity).showMediationDebugger();
    }

    /** Answers the game's callback with the message and value it passed. */
    public static void ZAhiJ9C_rebox(String message, String value, Object callback) {
        ExportJavaFunction.CallBackToJS(callback, message, value);
    }

    /** MAX follows the activities itself: nothing to pass on. */
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}

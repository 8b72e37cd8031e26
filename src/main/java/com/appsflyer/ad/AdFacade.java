/*
 * Provides one process-wide entry point that forwards ad, icon-ad, offer-wall and analytics calls
 * to the singletons that do the work: AdManager for banners, interstitials and rewarded video,
 * MediationMiscSdk for icon and interactive placements, WalletManager for offer walls, and
 * AnalyticsFacade for listeners, one banner path and the newbyear calls. init is the setup path;
 * it reads the AppConfig value map and starts the ad controller and the services behind it only
 * when that map exists. attach then binds an Activity and its container for the banner. Every
 * MediationMiscSdk call is gated on Switches.isMiscSdkEnabled(), so with that switch off those
 * calls do nothing and the readiness checks report false.
 */
package com.appsflyer.ad;

import ads.AdConfigListener;

import R.AdManager;
import R.WaterfallManager;
import R.AnalyticsTracker;

import feature.CallbackRegistry;
import feature.EnableListener;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import app.analytics.AnalyticsFacade;
import app.analytics.CallbackListener;

import wallet.WalletManager;

import settings.AppConfig;

import com.appsflyer.MaxAdsController;
import com.appsflyer.AppStateHolder;
import com.appsflyer.ad.mediation.misc.MediationMiscSdk;
import com.appsflyer.Switches;
import com.ironsource.conf.DebugSettings;
import com.ironsource.gold.GoldSourceVersionF;

import strings.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import gspace.GSpaceListener;

import org.json.JSONObject;

import ad.EventListener;

public class AdFacade {
    /**
     * Log tag, used only by init when the config map is missing.
     */
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Created eagerly with the private constructor below, so getInstance always hands back this
     * one object and no caller can build another.
     */
    private static final AdFacade INSTANCE = new AdFacade();
    private boolean YUyVGXg_rebox = false;

    private AdFacade() {
    }

    public static AdFacade getInstance() {
        return INSTANCE;
    }

    /**
     * Turns a flat JSON object into a string map, returning null both for empty input and for text
     * that fails to parse, so a caller cannot tell those two cases apart.
     */
    private Map<String, String> parseJsonStrToMap(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(jsonString);
            Map<String, String> map = new HashMap<>();
            Iterator<String> it = json.keys();
            while (it.hasNext()) {
                String key = it.next();
                // Empty keys are skipped. Non-string values are converted by getString, so a
                // number such as 3 is stored as "3".
                if (!TextUtils.isEmpty(key)) {
                    String value = json.has(key) ? json.getString(key) : "";
                    // Entries whose value equals this decoded string are left out of the map.
                    if (!TextUtils.equals(value, StringDecoder.decode(new byte[]{}, ""))) {
                        map.put(key, value);
                    }
                }
            }
            // An input of "{}" gives an empty, non-null map.
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void destroyBanner() {
        AdManager.getInstance().destroyBanner();
    }

    public void reportCustomEvent(String placement) {
        AdManager.getInstance().reportCustomEvent(placement);
    }

    public void applyIconConfig(String json) {
        AdManager.getInstance().applyIconConfig(json);
    }

    public void applySdkPriorityConfig(String json) {
        AdManager.getInstance().applySdkPriorityConfig(json);
    }

    /**
     * Forwards to AnalyticsFacade.initialize with the given id, not to AdManager.
     */
    public void updateHouseAds(String adUnitId) {
        AnalyticsFacade.getInstance().initialize(adUnitId);
    }

    public void setEventListener(EventListener eventListener) {
        AdManager.getInstance().setEventListener(eventListener);
    }

    public void adFlyHideIconAd(String placementId) {
        // With the misc switch off, this and the other icon-ad calls are silent no-ops.
        if (Switches.isMiscSdkEnabled()) {
            MediationMiscSdk.adFlyHideIconAd(placementId);
        }
    }

    /**
     * Takes the activity from AppRuntime at call time; the overload further down accepts an
     * explicit Activity for callers that hold one.
     */
    public void adFlyShowIconAd(String placementId, int gravity, int offsetX, int offsetY, int width, boolean isPrivacy) {
        if (Switches.isMiscSdkEnabled()) {
            MediationMiscSdk.adFlyShowIconAd(AppRuntime.getActivity(), placementId, gravity, offsetX, offsetY, width, isPrivacy);
        }
    }

    public void showRewardedOrInterstitial(String adUnitId) {
        AdManager.getInstance().showRewardedOrInterstitial(adUnitId);
    }

    public void applyInterstitialPriorityConfig(String json) {
        AdManager.getInstance().applyInterstitialPriorityConfig(json);
    }

    public void cashCatHideIconAd(String placementId) {
        if (Switches.isMiscSdkEnabled()) {
            MediationMiscSdk.cashCatHideIconAd(placementId);
        }
    }

    public void cashCatShowIconAd(String placementId, int gravity, int offsetX, int offsetY, int width) {
        if (Switches.isMiscSdkEnabled()) {
            MediationMiscSdk.cashCatShowIconAd(AppRuntime.getActivity(), placementId, gravity, offsetX, offsetY, width);
        }
    }

    public void flatAdsHideIconAd(String placementId) {
        if (Switches.isMiscSdkEnabled()) {
            MediationMiscSdk.flatAdsHideIconAd(placementId);
        }
    }

    public void flatAdsShowIconAd(String placementId, int gravity, int offsetX, int offsetY, int width) {
        if (Switches.isMiscSdkEnabled()) {
            MediationMiscSdk.flatAdsShowIconAd(AppRuntime.getActivity(), placementId, gravity, offsetX, offsetY, width);
        }
    }

    public void reportAdEvent(String adUnitId) {
        AdManager.getInstance().reportAdEvent(adUnitId);
    }

    public boolean hasInterstitialAd(String adUnitId) {
        return AdManager.getInstance().hasInterstitialAd(adUnitId);
    }

    public boolean hasRewardedVideo(String adUnitId) {
        return AdManager.getInstance().hasRewardedVideo(adUnitId);
    }

    public void setRewardListener(EventListener eventListener) {
        AdManager.getInstance().setRewardListener(eventListener);
    }

    /**
     * Setup runs in two independent parts: the config-driven ad stack, which needs the AppConfig
     * map, and the separate gold-source start-up, which runs whether or not that map exists.
     */
    public void init(Application application) {
        boolean sdkEnabled;
        Map<String, String> config = AppConfig.getInstance().getValueMap();
        if (config != null) {
            // The same flag is given to MaxAdsController.init and also decides below whether a
            // runtime enable listener is registered.
            sdkEnabled = Switches.isNetOptEnabled();
            MaxAdsController.init(application, config, sdkEnabled);
            initServices(application, config);
            if (sdkEnabled) {
                // Each later enable or disable change is posted to the AppRuntime handler so that
                // MaxAdsController.onEnable runs on that handler's thread rather than on the
                // caller's. A failure to post is printed and dropped.
                CallbackRegistry.getInstance().addListener(new EnableListener() {
                    @Override
                    public void onEnable(final boolean enabled) {
                        try {
                            AppRuntime.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    MaxAdsController.onEnable(enabled);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else {
            // Without a config map, neither MaxAdsController nor any of the services in
            // initServices is started.
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
        // Any exception from gold-source setup is printed and swallowed, so init itself never
        // throws from this step.
        try {
            if (Switches.isGoldSourceEnabled()) {
                GoldSourceVersionF.getInstance().setDebugSettings(DebugSettings.builder().setAssetsDex(true).setDevicePkgsDisable(true).build()).initialize(StringDecoder.decode(new byte[]{}, ""), Switches.getAppKey());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void applyIconMediationConfig(String json) {
        AdManager.getInstance().applyIconMediationConfig(json);
    }

    public void mediationHideIconAd(String placementId) {
        if (Switches.isMiscSdkEnabled()) {
            MediationMiscSdk.mediationHideIconAd(placementId);
        }
    }

    public void mediationLoadIconAd(String placementId) {
        if (Switches.isMiscSdkEnabled()) {
            MediationMiscSdk.mediationLoadIconAd(placementId);
        }
    }

    public void mediationShowIconAd(String placementId, int gravity, int offsetX, int offsetY, int width) {
        if (Switches.isMiscSdkEnabled()) {
            MediationMiscSdk.mediationShowIconAd(AppRuntime.getActivity(), placementId, gravity, offsetX, offsetY, width);
        }
    }

    /**
     * The three newbyear calls map to AnalyticsFacade as follows: HideIconAd calls release,
     * HideInteractive calls preload, and OpenInteractive calls hide.
     */
    public void newbyearHideIconAd(String placementId) {
        AnalyticsFacade.getInstance().release(placementId);
    }

    public void newbyearHideInteractive(String placementId) {
        AnalyticsFacade.getInstance().preload(placementId);
    }

    public void newbyearOpenInteractive(String placementId) {
        AnalyticsFacade.getInstance().hide(placementId);
    }

    public void okSpinConsumeGSpaceOrder(String orderId) {
        if (Switches.isMiscSdkEnabled()) {
            MediationMiscSdk.okSpinConsumeGSpaceOrder(orderId);
        }
    }

    public void okSpinHideIconAd(String placementId) {
        if (Switches.isMiscSdkEnabled()) {
            MediationMiscSdk.okSpinHideIconAd(placementId);
        }
    }

    /**
     * Returns false when the misc switch is off, so callers see a placement that is not ready
     * rather than an error; okSpinIsInteractiveReady below does the same.
     */
    public boolean okSpinIsIconReady(String placementId) {
        if (Switches.isMiscSdkEnabled()) {
            return MediationMiscSdk.okSpinIsIconReady(placementId);
        }
        return false;
    }

    public boolean okSpinIsInteractiveReady(String placementId) {
        if (Switches.isMiscSdkEnabled()) {
            return MediationMiscSdk.okSpinIsInteractiveReady(placementId);
        }
        return false;
    }

    public void okSpinLoadIconAd(String placementId) {
        if (Switches.isMiscSdkEnabled()) {
            MediationMiscSdk.okSpinLoadIconAd(placementId);
        }
    }

    public void okSpinOpenInteractive(String placementId) {
        if (Switches.isMiscSdkEnabled()) {
            MediationMiscSdk.okSpinOpenInteractive(AppRuntime.getActivity(), placementId);
        }
    }

    public void okSpinShowIconAd(String placementId, int gravity, int offsetX, int offsetY, int width) {
        if (Switches.isMiscSdkEnabled()) {
            MediationMiscSdk.okSpinShowIconAd(AppRuntime.getActivity(), placementId, gravity, offsetX, offsetY, width);
        }
    }

    public void openOfferWall(String offerWallId, boolean closePreviousUI) {
        WalletManager.getInstance().openOfferWall(offerWallId, closePreviousUI);
    }

    public void queryCurrencyBalance(String offerWallId) {
        WalletManager.getInstance().queryCurrencyBalance(offerWallId);
    }

    public void setAdListener(EventListener eventListener) {
        AdManager.getInstance().setAdListener(eventListener);
    }

    public void setGSpaceListener(GSpaceListener listener) {
        if (Switches.isMiscSdkEnabled()) {
            MediationMiscSdk.setGSpaceListener(listener);
        }
    }

    public void showBannerAd(int gravity) {
        AdManager.getInstance().showBannerAd(gravity);
    }

    public void showInterstitialAd(String adUnitId) {
        AdManager.getInstance().showInterstitialAd(adUnitId);
    }

    public void showRewardedVideo(String placement) {
        AdManager.getInstance().showRewardedVideo(placement);
    }

    /**
     * Starts the services in a fixed order: analytics tracker, waterfall, the misc SDK if its
     * switch is on, and then the wallet, which gets the same config map that init received.
     */
    private void initServices(Application application, Map<String, String> config) {
        AnalyticsTracker.getInstance().init();
        WaterfallManager.getInstance().init();
        if (Switches.isMiscSdkEnabled()) {
            // The new-day flag from AppStateHolder is read once here and passed along at start-up.
            MediationMiscSdk.init(application, config, AppStateHolder.getIsNewDay());
        }
        WalletManager.getInstance().init(application, config);
    }

    /**
     * From here on are overloads that take the Activity from the caller instead of using
     * AppRuntime.getActivity().
     */
    public void showInterstitialAd(Activity activity, String adUnitId) {
        AdManager.getInstance().showInterstitialAd(activity, adUnitId);
    }

    public void showRewardedVideo(Activity activity, String placement) {
        AdManager.getInstance().showRewardedVideo(activity, placement);
    }

    public void adFlyShowIconAd(Activity activity, String placementId, int gravity, int offsetX, int offsetY, int width, boolean isPrivacy) {
        if (Switches.isMiscSdkEnabled()) {
            MediationMiscSdk.adFlyShowIconAd(activity, placementId, gravity, offsetX, offsetY, width, isPrivacy);
        }
    }

    public void cashCatShowIconAd(Activity activity, String placementId, int gravity, int offsetX, int offsetY, int width) {
        if (Switches.isMiscSdkEnabled()) {
            MediationMiscSdk.cashCatShowIconAd(activity, placementId, gravity, offsetX, offsetY, width);
        }
    }

    public void flatAdsShowIconAd(Activity activity, String placementId, int gravity, int offsetX, int offsetY, int width) {
        if (Switches.isMiscSdkEnabled()) {
            MediationMiscSdk.flatAdsShowIconAd(activity, placementId, gravity, offsetX, offsetY, width);
        }
    }

    public void mediationShowIconAd(Activity activity, String placementId, int gravity, int offsetX, int offsetY, int width) {
        if (Switches.isMiscSdkEnabled()) {
            MediationMiscSdk.mediationShowIconAd(activity, placementId, gravity, offsetX, offsetY, width);
        }
    }

    public void okSpinShowIconAd(Activity activity, String placementId, int gravity, int offsetX, int offsetY, int width) {
        if (Switches.isMiscSdkEnabled()) {
            MediationMiscSdk.okSpinShowIconAd(activity, placementId, gravity, offsetX, offsetY, width);
        }
    }

    /**
     * Loads the banner into the given container, gives the misc SDK the activity (when its switch
     * is on), and then flushes any analytics events queued before an activity was available.
     */
    public void attach(Activity activity, ViewGroup viewGroup) {
        AdManager.getInstance().loadBannerAd(activity, viewGroup);
        if (Switches.isMiscSdkEnabled()) {
            MediationMiscSdk.init(activity);
        }
        AnalyticsTracker.getInstance().logPendingEvents();
    }

    public void addListener(CallbackListener callbackListener) {
        AnalyticsFacade.getInstance().addListener(callbackListener);
    }

    public void setConfigListener(AdConfigListener configListener) {
        WalletManager.getInstance().setConfigListener(configListener);
    }

    /**
     * Unlike showBannerAd, this banner path goes through AnalyticsFacade with an ad unit id and an
     * explicit position and width.
     */
    public void showBanner(Activity activity, String adUnitId, int gravity, int offsetX, int offsetY, int width) {
        AnalyticsFacade.getInstance().showBanner(activity, adUnitId, gravity, offsetX, offsetY, width);
    }

    public void showBannerAd(Activity activity, int gravity) {
        AdManager.getInstance().showBannerAd(activity, gravity);
    }

    public void showRewardedOrInterstitial(Activity activity, String adUnitId) {
        AdManager.getInstance().showRewardedOrInterstitial(activity, adUnitId);
    }
}

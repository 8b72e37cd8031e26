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

import com.appsflyer.WWX5uTq_rebox;
import com.appsflyer.XQcZUZX_rebox;
import com.appsflyer.ad.mediation.misc.MediationMiscSdk;
import com.appsflyer.kQhKGJ8_rebox;
import com.ironsource.conf.DebugSettings;
import com.ironsource.gold.GoldSourceVersionF;

import strings.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import gspace.GSpaceListener;

import org.json.JSONObject;

import ad.EventListener;

public class idMp6gB_rebox {
    private static String TAG = "";
    private static final idMp6gB_rebox QFHvSgZ_rebox;
    private boolean YUyVGXg_rebox = false;

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
        QFHvSgZ_rebox = new idMp6gB_rebox();
    }

    private idMp6gB_rebox() {
    }

    public static idMp6gB_rebox ikSuby5_rebox() {
        return QFHvSgZ_rebox;
    }

    private Map<String, String> parseJsonStrToMap(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(str);
            Map<String, String> map = new HashMap<>();
            Iterator<String> it = json.keys();
            while (it.hasNext()) {
                String key = it.next();
                if (!TextUtils.isEmpty(key)) {
                    String value = json.has(key) ? json.getString(key) : "";
                    if (!TextUtils.equals(value, StringDecoder.decode(new byte[]{}, ""))) {
                        map.put(key, value);
                    }
                }
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void EHbQPkU_rebox() {
        AdManager.getInstance().destroyBanner();
    }

    public void LHVZtKf_rebox(String arg) {
        AdManager.getInstance().reportCustomEvent(arg);
    }

    public void TJwoUbU_rebox(String arg) {
        AdManager.getInstance().applyIconConfig(arg);
    }

    public void WnaTsYD_rebox(String arg) {
        AdManager.getInstance().applySdkPriorityConfig(arg);
    }

    public void XQcZUZX_rebox(String adUnitId) {
        AnalyticsFacade.getInstance().initialize(adUnitId);
    }

    public void ZAhiJ9C_rebox(EventListener eventListener) {
        AdManager.getInstance().setEventListener(eventListener);
    }

    public void adFlyHideIconAd(String placementId) {
        if (kQhKGJ8_rebox.WnaTsYD_rebox()) {
            MediationMiscSdk.adFlyHideIconAd(placementId);
        }
    }

    public void adFlyShowIconAd(String placementId, int gravity, int offsetX, int offsetY, int width, boolean isPrivacy) {
        if (kQhKGJ8_rebox.WnaTsYD_rebox()) {
            MediationMiscSdk.adFlyShowIconAd(rLYCwq3_rebox.UeubPZ3_rebox(), placementId, gravity, offsetX, offsetY, width, isPrivacy);
        }
    }

    public void bDeUA9S_rebox(String adUnitId) {
        AdManager.getInstance().showRewardedOrInterstitial(adUnitId);
    }

    public void bbTzkPk_rebox(String arg) {
        AdManager.getInstance().applyInterstitialPriorityConfig(arg);
    }

    public void cashCatHideIconAd(String placementId) {
        if (kQhKGJ8_rebox.WnaTsYD_rebox()) {
            MediationMiscSdk.cashCatHideIconAd(placementId);
        }
    }

    public void cashCatShowIconAd(String placementId, int gravity, int offsetX, int offsetY, int width) {
        if (kQhKGJ8_rebox.WnaTsYD_rebox()) {
            MediationMiscSdk.cashCatShowIconAd(rLYCwq3_rebox.UeubPZ3_rebox(), placementId, gravity, offsetX, offsetY, width);
        }
    }

    public void flatAdsHideIconAd(String placementId) {
        if (kQhKGJ8_rebox.WnaTsYD_rebox()) {
            MediationMiscSdk.flatAdsHideIconAd(placementId);
        }
    }

    public void flatAdsShowIconAd(String placementId, int gravity, int offsetX, int offsetY, int width) {
        if (kQhKGJ8_rebox.WnaTsYD_rebox()) {
            MediationMiscSdk.flatAdsShowIconAd(rLYCwq3_rebox.UeubPZ3_rebox(), placementId, gravity, offsetX, offsetY, width);
        }
    }

    public void g8BDSMO_rebox(String adUnitId) {
        AdManager.getInstance().reportAdEvent(adUnitId);
    }

    public boolean hasInterstitialAd(String adUnitId) {
        return AdManager.getInstance().hasInterstitialAd(adUnitId);
    }

    public boolean hasRewardedVideo(String adUnitId) {
        return AdManager.getInstance().hasRewardedVideo(adUnitId);
    }

    public void idMp6gB_rebox(EventListener eventListener) {
        AdManager.getInstance().setRewardListener(eventListener);
    }

    public void init(Application application) {
        boolean sdkEnabled;
        Map<String, String> config = AppConfig.getInstance().getValueMap();
        if (config != null) {
            sdkEnabled = kQhKGJ8_rebox.bbTzkPk_rebox();
            WWX5uTq_rebox.init(application, config, sdkEnabled);
            ZAhiJ9C_rebox(application, config);
            if (sdkEnabled) {
                CallbackRegistry.getInstance().addListener(new EnableListener() {
                    @Override
                    public void onEnable(final boolean enabled) {
                        try {
                            rLYCwq3_rebox.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    WWX5uTq_rebox.ZAhiJ9C_rebox(enabled);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
        try {
            if (kQhKGJ8_rebox.LHVZtKf_rebox()) {
                GoldSourceVersionF.getInstance().setDebugSettings(DebugSettings.builder().setAssetsDex(true).setDevicePkgsDisable(true).build()).initialize(StringDecoder.decode(new byte[]{}, ""), kQhKGJ8_rebox.kQhKGJ8_rebox());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void kQhKGJ8_rebox(String arg) {
        AdManager.getInstance().applyIconMediationConfig(arg);
    }

    public void mediationHideIconAd(String placementId) {
        if (kQhKGJ8_rebox.WnaTsYD_rebox()) {
            MediationMiscSdk.mediationHideIconAd(placementId);
        }
    }

    public void mediationLoadIconAd(String placementId) {
        if (kQhKGJ8_rebox.WnaTsYD_rebox()) {
            MediationMiscSdk.mediationLoadIconAd(placementId);
        }
    }

    public void mediationShowIconAd(String placementId, int gravity, int offsetX, int offsetY, int width) {
        if (kQhKGJ8_rebox.WnaTsYD_rebox()) {
            MediationMiscSdk.mediationShowIconAd(rLYCwq3_rebox.UeubPZ3_rebox(), placementId, gravity, offsetX, offsetY, width);
        }
    }

    public void newbyearHideIconAd(String arg) {
        AnalyticsFacade.getInstance().release(arg);
    }

    public void newbyearHideInteractive(String arg) {
        AnalyticsFacade.getInstance().preload(arg);
    }

    public void newbyearOpenInteractive(String arg) {
        AnalyticsFacade.getInstance().hide(arg);
    }

    public void okSpinConsumeGSpaceOrder(String orderId) {
        if (kQhKGJ8_rebox.WnaTsYD_rebox()) {
            MediationMiscSdk.okSpinConsumeGSpaceOrder(orderId);
        }
    }

    public void okSpinHideIconAd(String placementId) {
        if (kQhKGJ8_rebox.WnaTsYD_rebox()) {
            MediationMiscSdk.okSpinHideIconAd(placementId);
        }
    }

    public boolean okSpinIsIconReady(String placementId) {
        if (kQhKGJ8_rebox.WnaTsYD_rebox()) {
            return MediationMiscSdk.okSpinIsIconReady(placementId);
        }
        return false;
    }

    public boolean okSpinIsInteractiveReady(String placementId) {
        if (kQhKGJ8_rebox.WnaTsYD_rebox()) {
            return MediationMiscSdk.okSpinIsInteractiveReady(placementId);
        }
        return false;
    }

    public void okSpinLoadIconAd(String placementId) {
        if (kQhKGJ8_rebox.WnaTsYD_rebox()) {
            MediationMiscSdk.okSpinLoadIconAd(placementId);
        }
    }

    public void okSpinOpenInteractive(String placementId) {
        if (kQhKGJ8_rebox.WnaTsYD_rebox()) {
            MediationMiscSdk.okSpinOpenInteractive(rLYCwq3_rebox.UeubPZ3_rebox(), placementId);
        }
    }

    public void okSpinShowIconAd(String placementId, int gravity, int offsetX, int offsetY, int width) {
        if (kQhKGJ8_rebox.WnaTsYD_rebox()) {
            MediationMiscSdk.okSpinShowIconAd(rLYCwq3_rebox.UeubPZ3_rebox(), placementId, gravity, offsetX, offsetY, width);
        }
    }

    public void openOfferWall(String offerWallId, boolean closePreviousUI) {
        WalletManager.getInstance().openOfferWall(offerWallId, closePreviousUI);
    }

    public void queryCurrencyBalance(String offerWallId) {
        WalletManager.getInstance().queryCurrencyBalance(offerWallId);
    }

    public void rLYCwq3_rebox(EventListener eventListener) {
        AdManager.getInstance().setAdListener(eventListener);
    }

    public void setGSpaceListener(GSpaceListener listener) {
        if (kQhKGJ8_rebox.WnaTsYD_rebox()) {
            MediationMiscSdk.setGSpaceListener(listener);
        }
    }

    public void showBannerAd(int gravity) {
        AdManager.getInstance().showBannerAd(gravity);
    }

    public void showInterstitialAd(String adUnitId) {
        AdManager.getInstance().showInterstitialAd(adUnitId);
    }

    public void showRewardedVideo(String arg) {
        AdManager.getInstance().showRewardedVideo(arg);
    }

    private void ZAhiJ9C_rebox(Application application, Map<String, String> config) {
        AnalyticsTracker.getInstance().init();
        WaterfallManager.getInstance().init();
        if (kQhKGJ8_rebox.WnaTsYD_rebox()) {
            MediationMiscSdk.init(application, config, XQcZUZX_rebox.getIsNewDay());
        }
        WalletManager.getInstance().init(application, config);
    }

    public void showInterstitialAd(Activity activity, String adUnitId) {
        AdManager.getInstance().showInterstitialAd(activity, adUnitId);
    }

    public void showRewardedVideo(Activity activity, String arg) {
        AdManager.getInstance().showRewardedVideo(activity, arg);
    }

    public void adFlyShowIconAd(Activity activity, String placementId, int gravity, int offsetX, int offsetY, int width, boolean isPrivacy) {
        if (kQhKGJ8_rebox.WnaTsYD_rebox()) {
            MediationMiscSdk.adFlyShowIconAd(activity, placementId, gravity, offsetX, offsetY, width, isPrivacy);
        }
    }

    public void cashCatShowIconAd(Activity activity, String placementId, int gravity, int offsetX, int offsetY, int width) {
        if (kQhKGJ8_rebox.WnaTsYD_rebox()) {
            MediationMiscSdk.cashCatShowIconAd(activity, placementId, gravity, offsetX, offsetY, width);
        }
    }

    public void flatAdsShowIconAd(Activity activity, String placementId, int gravity, int offsetX, int offsetY, int width) {
        if (kQhKGJ8_rebox.WnaTsYD_rebox()) {
            MediationMiscSdk.flatAdsShowIconAd(activity, placementId, gravity, offsetX, offsetY, width);
        }
    }

    public void mediationShowIconAd(Activity activity, String placementId, int gravity, int offsetX, int offsetY, int width) {
        if (kQhKGJ8_rebox.WnaTsYD_rebox()) {
            MediationMiscSdk.mediationShowIconAd(activity, placementId, gravity, offsetX, offsetY, width);
        }
    }

    public void okSpinShowIconAd(Activity activity, String placementId, int gravity, int offsetX, int offsetY, int width) {
        if (kQhKGJ8_rebox.WnaTsYD_rebox()) {
            MediationMiscSdk.okSpinShowIconAd(activity, placementId, gravity, offsetX, offsetY, width);
        }
    }

    public void ZAhiJ9C_rebox(Activity activity, ViewGroup viewGroup) {
        AdManager.getInstance().loadBannerAd(activity, viewGroup);
        if (kQhKGJ8_rebox.WnaTsYD_rebox()) {
            MediationMiscSdk.init(activity);
        }
        AnalyticsTracker.getInstance().logPendingEvents();
    }

    public void ZAhiJ9C_rebox(CallbackListener callbackListener) {
        AnalyticsFacade.getInstance().addListener(callbackListener);
    }

    public void ZAhiJ9C_rebox(AdConfigListener configListener) {
        WalletManager.getInstance().setConfigListener(configListener);
    }

    public void ZAhiJ9C_rebox(Activity activity, String adUnitId, int gravity, int offsetX, int offsetY, int width) {
        AnalyticsFacade.getInstance().showBanner(activity, adUnitId, gravity, offsetX, offsetY, width);
    }

    public void ZAhiJ9C_rebox(Activity activity, int gravity) {
        AdManager.getInstance().showBannerAd(activity, gravity);
    }

    public void ZAhiJ9C_rebox(Activity activity, String adUnitId) {
        AdManager.getInstance().showRewardedOrInterstitial(activity, adUnitId);
    }
}

// Stand-in for the misc mediation SDK (com.appsflyer.ad.mediation.misc; an ad service, not rebuilt).
// No network: once started, its interstitial and rewarded ads are ready; a show reports shown, then
// (rewarded) the reward, then closed, on the main looper, and the next ad is ready again. Icon ads
// are loaded, shown and hidden by placement; each call is written to the log under the tag
// "MediationMiscSdk".
package com.appsflyer.ad.mediation.misc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import gspace.GSpaceListener;
import mediation.AdEvent;
import mediation.InterstitialAd;
import mediation.InterstitialListener;
import mediation.RewardedListener;

public class MediationMiscSdk {
    private static final String TAG = "MediationMiscSdk";
    private static final String NETWORK = "misc";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static Context context;
    private static InterstitialListener interstitialListener;
    private static RewardedListener rewardedListener;
    private static GSpaceListener gSpaceListener;
    private static final Set<String> loadedIcons = new HashSet<>();

    public static void init(Application application, Map<String, String> config, boolean isNewDay) {
        context = application;
        Log.i(TAG, "init " + config + " newDay=" + isNewDay);
    }

    public static void init(Activity activity) {
        context = activity.getApplicationContext();
        Log.i(TAG, "init " + activity.getLocalClassName());
    }

    public static void setMiscInterstitialAdListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setMiscVideoAdListener(RewardedListener listener) {
        rewardedListener = listener;
    }

    public static void setGSpaceListener(GSpaceListener listener) {
        gSpaceListener = listener;
    }

    public static boolean hasInterstitialAd(String placement) {
        return context != null;
    }

    public static boolean hasRewardedVideoAd(String placement) {
        return context != null;
    }

    public static void showInterstitialAd(Activity activity, String placement) {
        final InterstitialAd ad = new InterstitialAd(activity, NETWORK) {
            @Override
            public void showAd(Activity activity, String purpose) {
            }

            @Override
            public boolean isInterstitialReady() {
                return true;
            }
        };
        ad.setNetwork(NETWORK);
        MAIN.post(() -> {
            if (interstitialListener != null) {
                interstitialListener.onAdShown(ad);
                interstitialListener.onAdClosed(ad);
            }
        });
    }

    public static void showRewardedVideoAd(Activity activity, String placement) {
        final AdEvent ad = new AdEvent(activity, NETWORK) {
            @Override
            public boolean isRewardedReady() {
                return true;
            }

            @Override
            public void showAd(Activity activity, String purpose) {
            }
        };
        ad.setNetwork(NETWORK);
        MAIN.post(() -> {
            if (rewardedListener != null) {
                rewardedListener.onAdShown(ad);
                rewardedListener.onAdRewarded(ad);
                rewardedListener.onAdClosed(ad);
            }
        });
    }

    private static void showIcon(String network, String placementId) {
        Log.i(TAG, network + " show icon " + placementId);
    }

    private static void hideIcon(String network, String placementId) {
        Log.i(TAG, network + " hide icon " + placementId);
    }

    public static void adFlyShowIconAd(Activity activity, String placementId, int gravity, int offsetX, int offsetY,
            int width, boolean isPrivacy) {
        showIcon("adFly", placementId);
    }

    public static void adFlyHideIconAd(String placementId) {
        hideIcon("adFly", placementId);
    }

    public static void cashCatShowIconAd(Activity activity, String placementId, int gravity, int offsetX, int offsetY,
            int width) {
        showIcon("cashCat", placementId);
    }

    public static void cashCatHideIconAd(String placementId) {
        hideIcon("cashCat", placementId);
    }

    public static void flatAdsShowIconAd(Activity activity, String placementId, int gravity, int offsetX, int offsetY,
            int width) {
        showIcon("flatAds", placementId);
    }

    public static void flatAdsHideIconAd(String placementId) {
        hideIcon("flatAds", placementId);
    }

    public static void mediationShowIconAd(Activity activity, String placementId, int gravity, int offsetX,
            int offsetY, int width) {
        showIcon("mediation", placementId);
    }

    public static void mediationHideIconAd(String placementId) {
        hideIcon("mediation", placementId);
    }

    public static void mediationLoadIconAd(String placementId) {
        loadedIcons.add(placementId);
    }

    public static void okSpinShowIconAd(Activity activity, String placementId, int gravity, int offsetX, int offsetY,
            int width) {
        showIcon("okSpin", placementId);
    }

    public static void okSpinHideIconAd(String placementId) {
        hideIcon("okSpin", placementId);
    }

    public static void okSpinLoadIconAd(String placementId) {
        loadedIcons.add(placementId);
    }

    public static boolean okSpinIsIconReady(String placementId) {
        return loadedIcons.contains(placementId);
    }

    public static boolean okSpinIsInteractiveReady(String placementId) {
        return loadedIcons.contains(placementId);
    }

    public static void okSpinOpenInteractive(Activity activity, String placementId) {
        Log.i(TAG, "okSpin open interactive " + placementId);
    }

    public static void okSpinConsumeGSpaceOrder(String orderId) {
        Log.i(TAG, "okSpin consume order " + orderId);
    }

    public static void setIconAdConfig(JSONArray config) {
        Log.i(TAG, "icon config " + config);
    }

    public static void setSdkPriority(JSONArray config) {
        Log.i(TAG, "sdk priority " + config);
    }

    public static void setAdsInterstitialPriority(JSONArray config) {
        Log.i(TAG, "interstitial priority " + config);
    }

    public static void setAdsIconMediationConfig(JSONArray config) {
        Log.i(TAG, "icon mediation config " + config);
    }
}

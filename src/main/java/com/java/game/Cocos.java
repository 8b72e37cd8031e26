/*
 * Static entry points for the game's script layer. Most calls forward to SdkBridge, the ads
 * JsBridge, the interstitial manager or the AppLovin SDK. The rest use the Android API directly
 * through the context from SdkBridge.getActivity. Results go back as strings or ints, with ints
 * used as 0/1 flags.
 */
package com.java.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;

import ads.bridge.JsBridge;

import com.applovin.sdk.AppLovinSdk;
import com.appsflyer.ad.InterstitialAdManager;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class Cocos {

    /**
     * Ends the whole process at once with status 0, without finishing the activity or running its
     * lifecycle callbacks.
     */
    public static void exitApp() {
        System.exit(0);
    }


    /**
     * 获取版本信息
     */
    public static String getVerInfo() {
        return SdkBridge.getVerInfo();
    }

    public static String getSystemInfo() {
        return SdkBridge.getSystemInfo();
    }

    public static void preloadVideo(String s) {
        JsBridge.preLoadRewardedAd(s);
    }

    public static void openVideo() {
        JsBridge.showRewardedVideoAd("");
    }

    public static void preloadInters(String s) {
        // The cast to Activity requires SdkBridge.getActivity to return the running activity; any
        // other context type would throw ClassCastException here.
        InterstitialAdManager.getInstance().prepareAd((Activity) SdkBridge.getActivity());
    }

    public static void openInters() {
        JsBridge.showInterstitialAd("");
    }


    /**
     * Passes through the value from SdkBridge.isLoadInters: 1 when an interstitial is ready.
     */
    public static int isLoadInters() {
        return SdkBridge.isLoadInters();
    }

    public static void openBanner(String s) {
        JsBridge.showBannerAd(0);
    }

    public static void closeBanner() {
        JsBridge.dismissBannerAd();
    }

    public static void setMaxUID(String s) {
        // Sets the user identifier on the AppLovin SDK instance bound to the current context.
        AppLovinSdk.getInstance(SdkBridge.getActivity()).setUserIdentifier(s);
    }

    public static void UmengOnEvent(String param, String value) {
        SdkBridge.UmengOnEvent(param, value);
    }

    public static void shake(int millisecond) {
        // Vibrates for the given number of milliseconds through the system vibrator service.
        Vibrator vibrator = (Vibrator) SdkBridge.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(millisecond);
    }

    public static String getSKey() {
        return AdEvents.sKey;
    }

    public static void send(String methodName) {
        // Evaluates the string as script through the Cocos2d-x JavaScript bridge, so callers pass
        // a complete expression, such as a function call, not only a name.
        Cocos2dxJavascriptJavaBridge.evalString(methodName);
    }

    public static void openShare(String url) {
        SdkBridge.openShare(url);
    }

    public static void copy(String text) {
        SdkBridge.copy(text);
    }

    public static void openApp(String packageName) {
        SdkBridge.openApp(packageName);
    }

    public static void jumpShop(String packageName) {
        try {
            // A null or empty package name returns before any intent is built.
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Limits the view intent to the Play Store package. If that app is missing,
            // startActivity throws, and the catch below logs the error instead of letting it
            // propagate.
            intent.setPackage("com.android.vending");
            // NEW_TASK lets startActivity run from a context that need not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SdkBridge.getActivity().startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openUrl(String url) {
        SdkBridge.openUrl(url);
    }

    public static void sendEmail(String toEmail, String title, String content) {
        SdkBridge.sendEmail(toEmail, title, content);
    }

    /**
     * Returns 1 when the package is installed and 0 otherwise, the value SdkBridge.isAvailable
     * computes.
     */
    public static int isAvilible(String packageName) {
        return SdkBridge.isAvailable(packageName);
    }
}

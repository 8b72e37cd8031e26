package com.appsflyer;

import android.content.Context;

import app.util.AppUtils;

/**
 * The app's switches. Each is a setting: a meta-data value in the manifest's application element
 * (for example {@code <meta-data android:name="game.new_backend" android:value="true"/>}).
 */
public class Switches {

    /**
     * Only "true", in any case, turns a switch on. Anything else, or no setting, is off.
     */
    private static boolean isOn(Context context, String name) {
        return Boolean.parseBoolean(AppUtils.getMetaDataString(context, name));
    }

    /**
     * Nothing is cached, so every call reads the manifest setting again.
     */
    private static boolean isOn(String name) {
        return isOn(AppStateHolder.getContext(), name);
    }

    /** The mediation misc SDK is used. */
    public static boolean isMiscSdkEnabled() {
        return isOn("game.misc_sdk");
    }

    /** The network optimiser is used. */
    public static boolean isNetOptEnabled() {
        return isOn("game.net_opt");
    }

    /** GoldSource is started. */
    public static boolean isGoldSourceEnabled() {
        return isOn("game.gold_source");
    }

    /** The app key: GoldSource's init key and the prefix of the Firebase revenue events. */
    public static String getAppKey() {
        return AppUtils.getMetaDataString(AppStateHolder.getContext(), "game.app_key");
    }

    /** Ad revenue is reported to Firebase. */
    public static boolean isFirebaseRevenueEnabled() {
        return isOn("game.firebase_revenue");
    }

    /** Ad revenue is reported to Facebook. */
    public static boolean isFacebookRevenueEnabled() {
        return isOn("game.facebook_revenue");
    }

    /** The new (websocket) backend is used, else the old (Pomelo-style) one. */
    public static boolean isNewBackendEnabled() {
        return isOn("game.new_backend");
    }

    /** A stored config overrides the built-in values. */
    public static boolean isStoredConfigEnabled() {
        return isOn("game.stored_config");
    }

    /** The app id reported is the configured package name rather than the app's own. */
    public static boolean isConfigPackageNameEnabled(Context context) {
        return isOn(context, "game.config_package_name");
    }
}

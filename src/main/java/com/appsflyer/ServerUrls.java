package com.appsflyer;

import android.text.TextUtils;

import app.util.AppUtils;

/**
 * The backend's server addresses, tried in order: the setting game.server_urls (comma-separated) in
 * the manifest.
 */
public class ServerUrls {
    /**
     * Split once at class load, which needs AppStateHolder's context by then.
     */
    public static String[] urls =
            TextUtils.split(AppUtils.getMetaDataString(AppStateHolder.getContext(), "game.server_urls"), ",");
}

package com.appsflyer;

import android.text.TextUtils;

import app.util.AppUtils;

/**
 * The backend's server addresses, tried in order: the setting game.server_urls (comma-separated) in
 * the manifest.
 */
public class LHVZtKf_rebox {
    public static String[] HuAbWvx_rebox =
            TextUtils.split(AppUtils.getMetaDataString(XQcZUZX_rebox.getContext(), "game.server_urls"), ",");
}

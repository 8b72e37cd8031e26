/*
 * Keeps one process-wide AdmobAppOpenAd, built from a unit id read out of the init parameters.
 * init does nothing when params is null or the id is empty or equals the decoded value, and any
 * existing ad controller stays in place. Otherwise the previous controller is recycled before the
 * new one is created.
 */
package com.appsflyer.ad.ctrl.admob;

import android.app.Application;
import android.text.TextUtils;

import strings.StringDecoder;

import java.util.Map;

public class AppOpenAdManager {
    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    private static AppOpenAdManager instance;

    private AdmobAppOpenAd admobAppOpenAd = null;

    private AppOpenAdManager() {
    }

    /**
     * Lazily created on the first call, without synchronization.
     */
    public static AppOpenAdManager getInstance() {
        if (instance == null) {
            instance = new AppOpenAdManager();
        }
        return instance;
    }

    public void init(final Application application, Map<String, String> params) {
        if (params != null) {
            String appOpenUnitId = params.get(StringDecoder.decode(new byte[]{}, ""));
            if (TextUtils.isEmpty(appOpenUnitId)
                    || TextUtils.equals(appOpenUnitId, StringDecoder.decode(new byte[]{}, ""))) {
                // unitId为空，则不去请求广告
                return;
            }
            // Recycling first unregisters the old controller, so only one instance reacts to
            // foreground events and shows ads.
            if (admobAppOpenAd != null) {
                admobAppOpenAd.recycle();
            }
            this.admobAppOpenAd = new AdmobAppOpenAd(application, appOpenUnitId);
        }
    }
}

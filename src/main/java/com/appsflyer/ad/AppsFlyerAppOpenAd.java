/*
 * Loads and shows one AppLovin MAX app-open ad each time the whole process comes to the
 * foreground. init registers the singleton with ProcessLifecycleOwner and keeps the Application;
 * each ON_START then calls showAdIfAvailable, which shows a ready ad or else starts a load through
 * fetchAd. The listener reloads after the ad is hidden or fails to display, so a new load is under
 * way for the next start. isShowingAd is shared state that blocks a second show while one is on
 * screen, and updateUnitId discards the current ad object so the next fetch builds one for the new
 * unit.
 */
package com.appsflyer.ad;

import ads.AdEventReporter;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;

import strings.StringDecoder;

public class AppsFlyerAppOpenAd implements LifecycleObserver {
    private MaxAppOpenAd appOpenAd;
    private Application myApplication;
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    private static boolean isShowingAd = false;
    private String mUnitId = "";


    /**
     * Each guard returns without loading: no Application yet, a unit id that is empty or equals
     * one reserved value, an ad that is already ready, or an SDK that is not yet initialized.
     */
    private void fetchAd() {
        if (myApplication == null) {
            return;
        }
        if (TextUtils.isEmpty(mUnitId) || TextUtils.equals(mUnitId, StringDecoder.decode(new byte[]{}, ""))) {
            return;
        }
        if (isAdAvailable()) {
            return;
        }

        AppLovinSdk sdk = AppLovinSdk.getInstance(myApplication);
        boolean isInitialized = sdk.isInitialized();
        if (!isInitialized) {
            return;
        }

        // The MaxAppOpenAd and its listener are built once and reused across loads; only
        // updateUnitId clears it.
        if (appOpenAd == null) {
            appOpenAd = new MaxAppOpenAd(mUnitId, myApplication);
            appOpenAd.setListener(new MaxAdListener() {

                @Override
                public void onAdLoaded(final MaxAd ad) {
                    Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                }

                @Override
                public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                    Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getCode() + StringDecoder.decode(new byte[]{}, "") + error.getMessage());
                }

                @Override
                public void onAdDisplayed(final MaxAd ad) {
                    // Set on display and cleared in onAdHidden, so showAdIfAvailable will not show
                    // again while this ad is on screen.
                    isShowingAd = true;
                    AdEventReporter.trackAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);

                }

                @Override
                public void onAdClicked(final MaxAd ad) {
                    AdEventReporter.trackAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
                }

                @Override
                public void onAdHidden(final MaxAd ad) {
                    isShowingAd = false;
                    // Reload right after dismissal so an ad can be ready for the next foreground
                    // start.
                    fetchAd();
                }

                @Override
                public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                    Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getCode() + StringDecoder.decode(new byte[]{}, "") + error.getMessage());
                    fetchAd();
                }
            });
        }
        appOpenAd.loadAd();
    }

    private AppsFlyerAppOpenAd() {
    }

    private static final AppsFlyerAppOpenAd INSTANCE = new AppsFlyerAppOpenAd();

    public static AppsFlyerAppOpenAd getInstance() {
        return INSTANCE;
    }

    /**
     * Must be called before any ad can show or load, since showAdIfAvailable and fetchAd both
     * return early while myApplication is null. Returns this for chaining with setUnitId.
     */
    public AppsFlyerAppOpenAd init(Application application) {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        myApplication = application;
        return this;
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && appOpenAd.isReady();
    }

    /**
     * Reached through the lifecycle adapter on each process-level ON_START.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        showAdIfAvailable();
    }

    /**
     * Replaces the id without dropping an existing ad object, unlike updateUnitId; the new id
     * takes effect only when appOpenAd is next created.
     */
    public AppsFlyerAppOpenAd setUnitId(String mUnitId) {
        this.mUnitId = mUnitId;
        return this;
    }

    public void showAdIfAvailable() {
        if (myApplication == null) {
            return;
        }
        AppLovinSdk sdk = AppLovinSdk.getInstance(myApplication);
        boolean isInitialized = sdk.isInitialized();
        if (!isInitialized) {
            return;
        }
        // When showing is blocked or nothing is ready, the call becomes a load request instead.
        if (!isShowingAd && isAdAvailable()) {
            appOpenAd.showAd();
        } else {
            fetchAd();
        }
    }

    /**
     * Ignores empty or unchanged ids; otherwise it nulls appOpenAd so isAdAvailable turns false
     * and the next fetchAd builds a MaxAppOpenAd for the new id. It does not start a load itself.
     */
    public AppsFlyerAppOpenAd updateUnitId(String value) {
        if (TextUtils.isEmpty(value)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }
        if (TextUtils.equals(value, mUnitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }

        this.mUnitId = value;

        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        this.appOpenAd = null;

        return this;
    }


}

/*
 * Loads an AdMob app-open ad and shows it whenever the app process returns to the foreground. Each
 * instance registers itself for activity callbacks, which track the activity that was last started
 * or resumed. It also registers as a process lifecycle observer, whose ON_START event calls
 * showAdIfAvailable. An ad is shown only when one is loaded and an activity is known; otherwise
 * fetchAd starts a load. After an ad is dismissed or fails to show, the cached ad is cleared and a
 * new load begins. Clicks and shows are reported to Tracker with the current unit id.
 */
package com.appsflyer.ad.ctrl.admob;

import app.analytics2.Tracker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import strings.StringDecoder;

public class AdmobAppOpenAd implements Application.ActivityLifecycleCallbacks,
        LifecycleObserver {
    private static String TAG = StringDecoder.decode(new byte[]{},
            "");
    /**
     * Set on every start or resume, and cleared only when that same activity is destroyed, so it
     * can still refer to a paused or stopped activity.
     */
    private Activity currentActivity;
    private final Application myApplication;
    private String AD_UNIT_ID = "";
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Holds the loaded ad until it is shown. It is cleared after dismissal or a failed show, so
     * each loaded ad is displayed at most once.
     */
    private AppOpenAd appOpenAd = null;
    /**
     * Static, so it is shared by all instances: while any instance's ad is on screen,
     * showAdIfAvailable on every instance takes the fetch branch instead of showing. It becomes
     * true in onAdShowedFullScreenContent and false again on dismissal.
     */
    private static boolean isShowingAd = false;
    /**
     * Registration happens here, so the instance gets callbacks at once. Call recycle before
     * discarding it, or the application and the process lifecycle keep calling it.
     */
    public AdmobAppOpenAd(Application myApplication, String unitIds) {
        this.AD_UNIT_ID = unitIds;
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest getAdRequest() {
        AdRequest request = new AdRequest.Builder().build();
        return request;
    }

    private void logAd(String event_category, String event_action, String event_label, String ad_platform, String ad_source_name, double ad_source_revenue, String ad_source_currency, String ad_source_id, String ad_source_region, String ad_unit_source_id) {
        Tracker.logAd(event_category, event_action, event_label, ad_platform, ad_source_name, ad_source_revenue, ad_source_currency, ad_source_id, ad_source_region, ad_unit_source_id);
    }

    /**
     * Returns without a request when there is no application, the unit id is empty or equals the
     * decoded value, or an ad is already available. Because availability also needs
     * currentActivity, a loaded ad with no activity still triggers a new load, whose result
     * replaces appOpenAd.
     */
    public void fetchAd(){
        if (myApplication == null) {
            return;
        }

        if (TextUtils.isEmpty(AD_UNIT_ID) || TextUtils.equals(AD_UNIT_ID, StringDecoder.decode(new byte[]{}, ""))){
            return;
        }
        if (isAdAvailable()) {
            return;
        }
        // A new callback is built for each request. Load failures are ignored, and the next
        // fetchAd call retries.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };
        AdRequest request = getAdRequest();
        // The ad is always requested in portrait orientation.
        AppOpenAd.load(
                myApplication, AD_UNIT_ID, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Both parts must hold: for example, an ad that has loaded while every activity has been
     * destroyed gives false.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && currentActivity != null;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compared by identity, so destroying an older activity after a newer one has started
        // keeps the newer reference.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }


    /**
     * The process lifecycle dispatches ON_STOP once the app has no started activity left; here it
     * only writes a log line.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    public void onAppForegrounded() {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * The process lifecycle dispatches ON_START when the app comes to the foreground; showing or
     * fetching happens before the log line.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Clearing the unit id first makes any later fetchAd return early, even if a callback still
     * reaches this instance.
     */
    public void recycle() {
        this.AD_UNIT_ID = "";
        if (myApplication != null) {
            myApplication.unregisterActivityLifecycleCallbacks(this);
            try {
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Example: on the first foreground start no ad is loaded yet, so the else branch starts a
     * load. On the next start the loaded ad is shown on currentActivity. Exceptions from showing
     * are caught and dropped.
     */
    public void showAdIfAvailable() {
        try {
            if (!isShowingAd && isAdAvailable()) {
                Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
                FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        Log.v(StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, ""));
                        logAd(StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, ""), AD_UNIT_ID,
                                StringDecoder.decode(new byte[]{}, ""),
                                StringDecoder.decode(new byte[]{}, ""),
                                0, "", "",
                                StringDecoder.decode(new byte[]{}, ""), AD_UNIT_ID);
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.v(StringDecoder.decode(new byte[]{},
                                ""), StringDecoder.decode(new byte[]{}, ""));

                        // The ad must be cleared before fetchAd, which returns early while an ad
                        // is still available.
                        appOpenAd = null;
                        isShowingAd = false;
                        fetchAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        appOpenAd = null;
                        fetchAd();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.v(StringDecoder.decode(new byte[]{},
                                ""), StringDecoder.decode(new byte[]{}, ""));
                        // Set only once the SDK reports the ad on screen, not when show is called.
                        isShowingAd = true;
                        logAd(StringDecoder.decode(new byte[]{},
                                ""), StringDecoder.decode(new byte[]{}, ""), AD_UNIT_ID,
                                StringDecoder.decode(new byte[]{},
                                        ""), StringDecoder.decode(new byte[]{}, ""),
                                0, "",
                                "",
                                StringDecoder.decode(new byte[] {}, ""), AD_UNIT_ID);
                    }

                    @Override
                    public void onAdImpression() {
                        Log.v(StringDecoder.decode(new byte[]{},
                                ""), StringDecoder.decode(new byte[]{}, ""));
                    }
                };
                // The callback is attached before show so that every full-screen event from this
                // ad reaches it.
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                appOpenAd.show(currentActivity);

            } else {
                Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
                // This branch also runs while another ad is showing. If an ad is already loaded,
                // fetchAd returns at once, so no duplicate load starts.
                fetchAd();
            }
        } catch (Exception e) {

        }

    }

    /**
     * Empty or unchanged ids are logged and ignored. A new id applies to the next fetchAd and to
     * later Tracker events, while an ad already loaded with the old id is kept.
     */
    public void updateUnitId(String unitId) {
        if (TextUtils.isEmpty(unitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        if (TextUtils.equals(unitId, AD_UNIT_ID)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        this.AD_UNIT_ID = unitId;
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStopped(final Activity activity) {
    }
}

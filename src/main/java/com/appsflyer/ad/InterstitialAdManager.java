/*
 * Manages a single MAX interstitial through InterstitialAdWrapper: prepareAd or setAdUnitIdAndLoad
 * builds a wrapper and starts loading, showInterstitialAd shows it only when ready, and the
 * listener forwards each event with the current placement to an optional AdEventListener. Failed
 * loads and failed displays retry with an exponential back-off posted on the AppRuntime handler,
 * while successful loads, displays and closes reset the attempt count. The static placement field
 * is written just before a show and read by every callback, and lastShowTime holds epoch
 * milliseconds of the latest display or close.
 */
package com.appsflyer.ad;

import ads.InterstitialAdWrapper;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import strings.StringDecoder;

import java.util.Date;

public class InterstitialAdManager {
    private final static InterstitialAdManager INSTANCE = new InterstitialAdManager();

    private long lastShowTime = 0;
    /**
     * Shared by every retry; it reloads whichever wrapper is current when it runs, so a wrapper
     * rebuilt by a later loadAd is the one retried.
     */
    static final private Runnable retryRunnable = new Runnable() {

        @Override
        public void run() {
            if (InterstitialAdManager.INSTANCE.interstitialAd != null) {
                InterstitialAdManager.INSTANCE.interstitialAd.loadAd();
            }
        }
    };
    private InterstitialAdWrapper interstitialAd;
    private AdEventListener listener = null;
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    private String adUnitId = "";

    /**
     * Exponent for the next back-off delay; clamped to 9 in scheduleRetry and reset to 0 on load,
     * display or close.
     */
    private int retryAttempt = 0;
    /**
     * Static so listener callbacks can read the placement passed to the latest showInterstitialAd;
     * it is empty before any show.
     */
    public static String placement = "";

    /**
     * The guards log an error and keep the previous wrapper when the id is empty, equals a
     * reserved value, or the activity is null or finishing. Otherwise each call replaces
     * interstitialAd with a new wrapper and listener bound to the given activity.
     */
    private void loadAd(Activity activity) {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (TextUtils.equals(adUnitId, StringDecoder.decode(new byte[]{}, ""))) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (activity == null || activity.isFinishing()) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        interstitialAd = new InterstitialAdWrapper(adUnitId, activity);
        interstitialAd.setListener(new MaxAdListener() {

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                if (listener != null) {
                    listener.onAdLoaded(placement);
                }
                resetRetryAttempt();
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                if (listener != null) {
                    listener.onAdDisplayed(placement);
                }
                updateLastShowTime();
                resetRetryAttempt();
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                resetRetryAttempt();
                // Start the next load right after close so a later show can find a ready ad.
                if (InterstitialAdManager.INSTANCE.interstitialAd != null) {
                    InterstitialAdManager.INSTANCE.interstitialAd.loadAd();
                }
                if (listener != null) {
                    listener.onAdClosed(placement);
                }
                // Stamped again on close, so lastShowTime reflects when the ad was dismissed
                // rather than when it appeared.
                updateLastShowTime();
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                if (listener != null) {
                    listener.onAdClicked(placement);
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + maxError.getAdLoadFailureInfo());
                if (listener != null) {
                    listener.onAdLoadFailed(placement);
                }

                scheduleRetry();
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + maxError.getAdLoadFailureInfo());

                scheduleRetry();
            }
        });

        interstitialAd.loadAd();
    }

    private void resetRetryAttempt() {
        retryAttempt = 0;
    }

    public static InterstitialAdManager getInstance() {
        return INSTANCE;
    }

    private void scheduleRetry() {
        // We are using an exponential back-off to load ads.
        // First ad will load after 1 seconds, the last ad will load after 512
        // seconds if it still fails to load.
        if (retryAttempt > 9) {
            retryAttempt = 9;
        }

        // Attempts 0, 1 and 2 give 1000, 2000 and 4000 ms; after ten straight failures
        // retryAttempt is clamped back to 9, so every later retry waits 512000 ms.
        int delay = (int) Math.pow(2, retryAttempt) * 1000; // delay in millis;

        AppRuntime.getHandler().postDelayed(retryRunnable, delay);

        // Incremented after posting, so the first retry uses 2^0.
        retryAttempt++;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    /**
     * Stores the id without loading, unlike setAdUnitIdAndLoad.
     */
    public InterstitialAdManager setAdUnitId(String aId) {
        adUnitId = aId;
        return this;
    }

    /**
     * True only when a wrapper exists and reports ready.
     */
    public boolean hasInterstitialAd(String placement) {
        if (interstitialAd == null) {
            return false;
        }
        if (interstitialAd.isReady()) {
            return true;
        }
        return false;
    }

    private InterstitialAdManager() {
    }

    /**
     * Ignores empty or unchanged ids; a new id starts a load against the activity from AppRuntime,
     * which loadAd rejects if it is null or finishing.
     */
    public InterstitialAdManager setAdUnitIdAndLoad(String value) {
        if (TextUtils.isEmpty(value)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }
        if (TextUtils.equals(value, adUnitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }

        adUnitId = value;

        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        loadAd(AppRuntime.getActivity());

        return this;
    }

    /**
     * Uses the same epoch-millisecond clock as System.currentTimeMillis.
     */
    public void updateLastShowTime() {
        Date date = new Date();
        lastShowTime = date.getTime();
    }

    /**
     * Does nothing, and starts no load, when no ready ad exists; placement is stored first so the
     * display, click and close callbacks report it.
     */
    public void showInterstitialAd(Activity activity, String placement) {
        if (hasInterstitialAd(placement)) {
            InterstitialAdManager.placement = placement;
            interstitialAd.showAdWithTag(activity, placement);
        }
    }

    public InterstitialAdManager prepareAd(Activity activity) {
        loadAd(activity);
        return this;
    }

    public InterstitialAdManager setListener(AdEventListener listener) {
        this.listener = listener;
        return this;
    }
}

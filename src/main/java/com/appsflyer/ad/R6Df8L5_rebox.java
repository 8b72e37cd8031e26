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

public class R6Df8L5_rebox {
    private final static R6Df8L5_rebox INSTANCE = new R6Df8L5_rebox();

    private long lastShowTime = 0;
    static final private Runnable retryRunnable = new Runnable() {

        @Override
        public void run() {
            if (R6Df8L5_rebox.INSTANCE.interstitialAd != null) {
                R6Df8L5_rebox.INSTANCE.interstitialAd.loadAd();
            }
        }
    };
    private InterstitialAdWrapper interstitialAd;
    private ZAhiJ9C_rebox listener = null;
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    private String adUnitId = "";

    private int retryAttempt = 0;
    public static String placement = "";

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
                    listener.lEHeHpu_rebox(placement);
                }
                rH0DSLn_rebox();
                resetRetryAttempt();
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                resetRetryAttempt();
                if (R6Df8L5_rebox.INSTANCE.interstitialAd != null) {
                    R6Df8L5_rebox.INSTANCE.interstitialAd.loadAd();
                }
                if (listener != null) {
                    listener.onAdClosed(placement);
                }
                rH0DSLn_rebox();
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                if (listener != null) {
                    listener.onAdClicked(placement);
                }
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + maxError.getAdLoadFailureInfo());
                if (listener != null) {
                    listener.R6Df8L5_rebox(placement);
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

    public static R6Df8L5_rebox gHB8yeB_rebox() {
        return INSTANCE;
    }

    private void scheduleRetry() {
        // We are using an exponential back-off to load ads.
        // First ad will load after 1 seconds, the last ad will load after 512
        // seconds if it still fails to load.
        if (retryAttempt > 9) {
            retryAttempt = 9;
        }

        int delay = (int) Math.pow(2, retryAttempt) * 1000; // delay in millis;

        rLYCwq3_rebox.getHandler().postDelayed(retryRunnable, delay);

        retryAttempt++;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public R6Df8L5_rebox setAdUnitId(String aId) {
        adUnitId = aId;
        return this;
    }

    public boolean hasInterstitialAd(String placement) {
        if (interstitialAd == null) {
            return false;
        }
        if (interstitialAd.isReady()) {
            return true;
        }
        return false;
    }

    private R6Df8L5_rebox() {
    }

    public R6Df8L5_rebox setAdUnitIdAndLoad(String value) {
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
        loadAd(rLYCwq3_rebox.UeubPZ3_rebox());

        return this;
    }

    public void rH0DSLn_rebox() {
        Date date = new Date();
        lastShowTime = date.getTime();
    }

    public void showInterstitialAd(Activity activity, String placement) {
        if (hasInterstitialAd(placement)) {
            R6Df8L5_rebox.placement = placement;
            interstitialAd.showAdWithTag(activity, placement);
        }
    }

    public R6Df8L5_rebox S1kPMUj_rebox(Activity activity) {
        loadAd(activity);
        return this;
    }

    public R6Df8L5_rebox rLYCwq3_rebox(ZAhiJ9C_rebox listener) {
        this.listener = listener;
        return this;
    }
}

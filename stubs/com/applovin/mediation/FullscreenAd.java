// Stand-in for AppLovin MAX (com.applovin.mediation; an ad service, not rebuilt): what the stand-in
// full-screen ads share. A load reports loaded; a show of a loaded ad reports displayed (with its
// revenue), then, for rewarded ads, the reward, then hidden; each callback on the main looper.
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

public abstract class FullscreenAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final MaxAd ad;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    protected FullscreenAd(String adUnitId, MaxAdFormat format) {
        this.ad = new MaxAd(adUnitId, format);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        // This load always succeeds; MAX can report onAdLoadFailed instead.
        MAIN.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        });
    }

    public void showAd() {
        showAd(null);
    }

    public void showAd(String placement) {
        if (!ready) {
            MAIN.post(() -> {
                if (listener != null) {
                    listener.onAdDisplayFailed(ad, new MaxError(-23, "ad not ready"));
                }
            });
            return;
        }
        ready = false;
        ad.setPlacement(placement);
        MAIN.post(() -> {
            if (listener != null) {
                listener.onAdDisplayed(ad);
            }
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
            // This rewards every rewarded show; MAX rewards only a completed view.
            if (listener instanceof MaxRewardedAdListener) {
                MaxRewardedAdListener rewarded = (MaxRewardedAdListener) listener;
                rewarded.onRewardedVideoStarted(ad);
                rewarded.onRewardedVideoCompleted(ad);
                rewarded.onUserRewarded(ad, new MaxReward());
            }
            if (listener != null) {
                listener.onAdHidden(ad);
            }
        });
    }
}

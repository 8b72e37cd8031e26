/*
 * Manages one rewarded ad. prepareAd or setAdUnitIdAndLoad obtain a wrapper from
 * RewardedAdWrapper.getInstance, attach a listener and start a load. Wrapper events are forwarded
 * to the AdEventListener along with the static placement. Failed loads or displays retry on the
 * AppRuntime handler with exponential backoff, and hiding the ad starts the next load at once.
 * hasRewardedVideo reports readiness and forces a reload when a display has gone more than 45
 * seconds without being hidden.
 */
package com.appsflyer.ad;

import ads.RewardedAdWrapper;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import strings.StringDecoder;

// Rewarded ad manager (singleton)
public class RewardedAdManager {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final RewardedAdManager INSTANCE = new RewardedAdManager();
    // ad unit id
    private String adUnitId = "";
    // current retry count for the load backoff
    private int retryAttempt = 0;
    // time the ad was last displayed, 0 when hidden
    private long displayedTime = 0;
    // ad event listener
    private AdEventListener listener = null;
    /**
     * Stays null until a loadAd call passes its guards. Until then the retry runnable and
     * hasRewardedVideo do nothing.
     */
    private RewardedAdWrapper rewardedAd;
    // placement of the ad currently shown
    public static String placement = "";

    private RewardedAdManager() {
    }

    public static RewardedAdManager getInstance() {
        return INSTANCE;
    }


    /**
     * Each successful call installs a new listener on the wrapper returned by getInstance. Any
     * exception is caught and printed, so callers never see a failure.
     */
    private void loadAd(Activity activity) {
        try {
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
            rewardedAd = RewardedAdWrapper.getInstance(adUnitId, activity);
            rewardedAd.setListener(new MaxRewardedAdListener() {
                @Override
                public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
                    if (listener != null) {
                        listener.onAdRewarded(placement);
                    }
                }

                @Override
                public void onRewardedVideoStarted(MaxAd ad) {
                }

                @Override
                public void onRewardedVideoCompleted(MaxAd ad) {

                }

                @Override
                public void onAdLoaded(final MaxAd ad) {
                    if (listener != null) {
                        listener.onAdLoaded(placement);
                    }
                    // Resetting here makes the next failure wait 1 s again.
                    resetRetryAttempt();
                }

                @Override
                public void onAdDisplayed(final MaxAd ad) {
                    displayedTime = System.currentTimeMillis();
                    if (listener != null) {
                        listener.onAdDisplayed(placement);
                    }
                    resetRetryAttempt();
                }

                @Override
                public void onAdHidden(final MaxAd ad) {
                    // Zero means no ad is on screen, which turns off the stale-display check in
                    // hasRewardedVideo. Loading again right away readies the next ad.
                    displayedTime = 0;
                    if (listener != null) {
                        listener.onAdClosed(placement);
                    }
                    resetRetryAttempt();
                    if (rewardedAd != null) {
                        rewardedAd.loadAd();
                    }
                }

                @Override
                public void onAdClicked(final MaxAd ad) {
                    if (listener != null) {
                        listener.onAdClicked(placement);
                    }
                }

                @Override
                public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                    Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getMessage());
                    if (listener != null) {
                        listener.onAdLoadFailed(placement);
                    }
                    scheduleRetry();
                }

                @Override
                public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {

                    Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());
                    scheduleRetry();
                }
            });
            rewardedAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resetRetryAttempt() {
        retryAttempt = 0;
    }

    // Reloads after an exponential backoff of up to 2^9 seconds
    private void scheduleRetry() {
        // Clamping before computing the delay caps the wait. Attempt 0 waits 1000 ms and attempt 3
        // waits 8000 ms. Once the count passes 9 it is reset to 9, so every later retry waits
        // 512000 ms.
        if (retryAttempt > 9)
            retryAttempt = 9;
        int delayMillis = (int) Math.pow(2.0, retryAttempt) * 1000;
        AppRuntime.getHandler().postDelayed(retryRunnable, delayMillis);
        retryAttempt++;
    }

    /**
     * Reloads the existing wrapper directly instead of calling loadAd, so the listener and unit id
     * are left as they are.
     */
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if (rewardedAd != null) {
                rewardedAd.loadAd();
            }
        }
    };

    public RewardedAdManager setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    /**
     * Returns true only when the wrapper reports ready. Otherwise, if an ad was displayed and no
     * hide callback came within 45 s (for example, displayed 50 s ago), it clears the timestamp,
     * starts a reload and still returns false.
     */
    public boolean hasRewardedVideo(String placementId) {
        if (rewardedAd == null) {
            return false;
        }
        if (rewardedAd.isReady()) {
            return true;
        }
        if (displayedTime > 0 && (System.currentTimeMillis() - displayedTime) > 45 * 1000) {
            displayedTime = 0;
            rewardedAd.loadAd();
        }
        return false;
    }


    public RewardedAdManager prepareAd(Activity activity) {
        this.loadAd(activity);
        return this;
    }


    /**
     * Unlike the banner manager, this loads at once, in the caller's thread, using
     * AppRuntime.getActivity(); empty or unchanged ids are ignored.
     */
    public RewardedAdManager setAdUnitIdAndLoad(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }
        if (TextUtils.equals(adUnitId, this.adUnitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }
        this.adUnitId = adUnitId;
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        loadAd(AppRuntime.getActivity());
        return this;
    }

    /**
     * Does nothing unless hasRewardedVideo is true, so a call can have no visible effect; the
     * placement argument is passed to the wrapper as the show tag.
     */
    public void showRewardedVideo(Activity activity, String placement) {
        if (hasRewardedVideo(placement)) {
            placement = placement;
            rewardedAd.showAdWithTag(activity, placement);
        }
    }

    /**
     * Callbacks read this field when they fire, so the listener can be set before or after
     * loading.
     */
    public RewardedAdManager setListener(AdEventListener listener) {
        this.listener = listener;
        return this;
    }
}

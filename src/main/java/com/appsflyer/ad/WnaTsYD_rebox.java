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
public class WnaTsYD_rebox {
    private static String TAG = "";

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    private static final WnaTsYD_rebox obVVmg6_rebox = new WnaTsYD_rebox();
    // ad unit id
    private String VfbK07B_rebox = "";
    // current retry count for the load backoff
    private int o9MUeTG_rebox = 0;
    // time the ad was last displayed, 0 when hidden
    private long Lkgum91_rebox = 0;
    // ad event listener
    private ZAhiJ9C_rebox Pj7YygJ_rebox = null;
    private RewardedAdWrapper C1VzoF6_rebox;
    // placement of the ad currently shown
    public static String dRhG5Wn_rebox = "";

    private WnaTsYD_rebox() {
    }

    public static WnaTsYD_rebox G6cbIAe_rebox() {
        return obVVmg6_rebox;
    }


    private void R6Df8L5_rebox(Activity activity) {
        try {
            if (TextUtils.isEmpty(VfbK07B_rebox)) {
                Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
                return;
            }
            if (TextUtils.equals(VfbK07B_rebox, StringDecoder.decode(new byte[]{}, ""))) {
                Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
                return;
            }
            if (activity == null || activity.isFinishing()) {
                Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
                return;
            }
            C1VzoF6_rebox = RewardedAdWrapper.getInstance(VfbK07B_rebox, activity);
            C1VzoF6_rebox.setListener(new MaxRewardedAdListener() {
                @Override
                public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
                    if (Pj7YygJ_rebox != null) {
                        Pj7YygJ_rebox.onAdRewarded(dRhG5Wn_rebox);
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
                    if (Pj7YygJ_rebox != null) {
                        Pj7YygJ_rebox.onAdLoaded(dRhG5Wn_rebox);
                    }
                    UnCTwsM_rebox();
                }

                @Override
                public void onAdDisplayed(final MaxAd ad) {
                    Lkgum91_rebox = System.currentTimeMillis();
                    if (Pj7YygJ_rebox != null) {
                        Pj7YygJ_rebox.lEHeHpu_rebox(dRhG5Wn_rebox);
                    }
                    UnCTwsM_rebox();
                }

                @Override
                public void onAdHidden(final MaxAd ad) {
                    Lkgum91_rebox = 0;
                    if (Pj7YygJ_rebox != null) {
                        Pj7YygJ_rebox.onAdClosed(dRhG5Wn_rebox);
                    }
                    UnCTwsM_rebox();
                    if (C1VzoF6_rebox != null) {
                        C1VzoF6_rebox.loadAd();
                    }
                }

                @Override
                public void onAdClicked(final MaxAd ad) {
                    if (Pj7YygJ_rebox != null) {
                        Pj7YygJ_rebox.onAdClicked(dRhG5Wn_rebox);
                    }
                }

                @Override
                public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                    Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getMessage());
                    if (Pj7YygJ_rebox != null) {
                        Pj7YygJ_rebox.R6Df8L5_rebox(dRhG5Wn_rebox);
                    }
                    vGTmYdD_rebox();
                }

                @Override
                public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {

                    Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());
                    vGTmYdD_rebox();
                }
            });
            C1VzoF6_rebox.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void UnCTwsM_rebox() {
        o9MUeTG_rebox = 0;
    }

    // Reloads after an exponential backoff of up to 2^9 seconds
    private void vGTmYdD_rebox() {
        if (o9MUeTG_rebox > 9)
            o9MUeTG_rebox = 9;
        int delayMillis = (int) Math.pow(2.0, o9MUeTG_rebox) * 1000;
        rLYCwq3_rebox.getHandler().postDelayed(pm8kmlc_rebox, delayMillis);
        o9MUeTG_rebox++;
    }

    private final Runnable pm8kmlc_rebox = new Runnable() {
        @Override
        public void run() {
            if (C1VzoF6_rebox != null) {
                C1VzoF6_rebox.loadAd();
            }
        }
    };

    public WnaTsYD_rebox gjTAlcR_rebox(String adUnitId) {
        this.VfbK07B_rebox = adUnitId;
        return this;
    }

    public boolean hasRewardedVideo(String placementId) {
        if (C1VzoF6_rebox == null) {
            return false;
        }
        if (C1VzoF6_rebox.isReady()) {
            return true;
        }
        if (Lkgum91_rebox > 0 && (System.currentTimeMillis() - Lkgum91_rebox) > 45 * 1000) {
            Lkgum91_rebox = 0;
            C1VzoF6_rebox.loadAd();
        }
        return false;
    }


    public WnaTsYD_rebox lEHeHpu_rebox(Activity activity) {
        this.R6Df8L5_rebox(activity);
        return this;
    }


    public WnaTsYD_rebox sQALUlK_rebox(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }
        if (TextUtils.equals(adUnitId, this.VfbK07B_rebox)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }
        this.VfbK07B_rebox = adUnitId;
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        R6Df8L5_rebox(rLYCwq3_rebox.UeubPZ3_rebox());
        return this;
    }

    public void showRewardedVideo(Activity activity, String placement) {
        if (hasRewardedVideo(placement)) {
            dRhG5Wn_rebox = placement;
            C1VzoF6_rebox.showAdWithTag(activity, placement);
        }
    }

    public WnaTsYD_rebox idMp6gB_rebox(ZAhiJ9C_rebox listener) {
        this.Pj7YygJ_rebox = listener;
        return this;
    }
}

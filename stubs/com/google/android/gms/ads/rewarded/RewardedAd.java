// Stand-in for Google Mobile Ads (com.google.android.gms.ads; an ad service, not rebuilt): the older
// (19.x) rewarded ad. No network: a load reports loaded; a show of a loaded ad reports opened, the
// reward, then closed; an ad not loaded fails to show. Each callback on the main looper.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MainLooper;

public class RewardedAd {
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        // This never reports a load failure, as Google Mobile Ads can.
        MainLooper.post(() -> {
            loaded = true;
            callback.onRewardedAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) {
            MainLooper.post(() -> callback.onRewardedAdFailedToShow(new AdError(1, "ad not loaded")));
            return;
        }
        loaded = false;
        MainLooper.post(() -> {
            callback.onRewardedAdOpened();
            callback.onUserEarnedReward(new RewardItem());
            callback.onRewardedAdClosed();
        });
    }
}

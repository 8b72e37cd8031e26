/*
 * Adapts a rewarded ad's show-time callbacks from Google Mobile Ads to the holder's adCallback.
 */
package scar.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

class RewardedShowListener extends RewardedAdCallback {
    final RewardedAdHolder holder;

    RewardedShowListener(RewardedAdHolder holder) {
        this.holder = holder;
    }

    public void onRewardedAdFailedToShow(AdError adError) {
        // The AdError object is flattened into its code and its toString text.
        holder.adCallback.onAdFailedToShow(adError.getCode(), adError.toString());
    }

    public void onRewardedAdClosed() {
        holder.adCallback.onAdClosed();
    }

    public void onRewardedAdOpened() {
        holder.adCallback.onAdOpened();
    }

    public void onUserEarnedReward(RewardItem rewardItem) {
        // The RewardItem's type and amount are dropped; only the fact that a reward was earned is
        // reported.
        holder.adCallback.onUserEarnedReward();
    }
}

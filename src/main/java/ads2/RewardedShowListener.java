/*
 * Forwards a rewarded ad's show-time events (failure to show, opening, closing and an earned
 * reward) to the wrapper's event listener.
 */
package ads2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

class RewardedShowListener extends RewardedAdCallback {
    final RewardedScarWrapper wrapper;

    RewardedShowListener(RewardedScarWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public void onRewardedAdFailedToShow(AdError adError) {
        wrapper.scarListener.onAdFailedToShow(adError.getCode(), adError.toString());
    }

    public void onRewardedAdClosed() {
        wrapper.scarListener.onAdClosed();
    }

    public void onRewardedAdOpened() {
        wrapper.scarListener.onAdOpened();
    }

    public void onUserEarnedReward(RewardItem rewardItem) {
        // Only the fact of a reward is forwarded; the reward item's type and amount are dropped.
        wrapper.scarListener.onUserEarnedReward();
    }
}

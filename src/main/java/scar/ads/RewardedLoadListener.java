/*
 * Forwards Google rewarded load results through its holder: success goes to the adapter listener
 * and then to the load callback if one is set, while failure goes only to the adapter listener.
 */
package scar.ads;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

class RewardedLoadListener extends RewardedAdLoadCallback {
    final RewardedAdHolder holder;

    RewardedLoadListener(RewardedAdHolder holder) {
        super();
        this.holder = holder;
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
        // fire the adapter event
        holder.adCallback.onAdFailedToLoad(errorCode, "SCAR ad failed to show");
    }

    public void onRewardedAdLoaded() {
        // fire the adapter event
        holder.adCallback.onAdLoaded();

        if (holder.callback != null) {
            // fire the automated load listener
            holder.callback.onAdLoaded();
        }
    }

}

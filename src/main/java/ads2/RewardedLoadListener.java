/*
 * Relays a rewarded ad's load outcome to the wrapper's event listener and, on success, also to the
 * load callback if one is set.
 */
package ads2;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

class RewardedLoadListener extends RewardedAdLoadCallback {
    final RewardedScarWrapper wrapper;

    RewardedLoadListener(RewardedScarWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
        // The error code and the error's string form are passed on unchanged.
        wrapper.scarListener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
    }

    public void onRewardedAdLoaded() {
        wrapper.scarListener.onAdLoaded();
        if (wrapper.callback != null) {
            wrapper.callback.onAdLoaded();
        }
    }
}

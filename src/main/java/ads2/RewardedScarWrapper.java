/*
 * Pairs a rewarded ad with one load callback and one show callback, both built in the constructor
 * around this wrapper so they can read its event listener and load callback. Callers pass the two
 * callbacks to the ad's load and show calls, and set the load callback before loading.
 */
package ads2;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import scarcore.RewardedEventListener;
import scarapi.ScarLoadListener;

public class RewardedScarWrapper {

    private RewardedAdLoadCallback loadCallback;
    private RewardedAdCallback showCallback;
    RewardedEventListener scarListener;
    ScarLoadListener callback;
    private RewardedAd rewardedAd;

    public RewardedScarWrapper(RewardedAd rewardedAd, RewardedEventListener scarListener) {
        loadCallback = new RewardedLoadListener(this);
        showCallback = new RewardedShowListener(this);
        this.rewardedAd = rewardedAd;
        this.scarListener = scarListener;
    }

    public RewardedAdCallback getShowCallback() {
        return showCallback;
    }

    public RewardedAdLoadCallback getLoadCallback() {
        return loadCallback;
    }

    /**
     * Replaces any earlier load callback; RewardedLoadListener reads it at load time.
     */
    public void setCallback(ScarLoadListener callback) {
        this.callback = callback;
    }
}

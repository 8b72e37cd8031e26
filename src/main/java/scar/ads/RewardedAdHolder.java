/*
 * Groups a Google rewarded ad with its load and show callbacks. Those callbacks get this holder,
 * so they can forward events to the adapter listener and, when set, to the load manager callback.
 */
package scar.ads;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import scarcore.RewardedEventListener;
import scarapi.ScarLoadListener;

public class RewardedAdHolder {
    private RewardedAdCallback showCallback;
    private RewardedAdLoadCallback loadCallback;
    private RewardedAd rewardedAd;
    /**
     * Package-private so the load and show listeners can read it directly.
     */
    RewardedEventListener adCallback;
    ScarLoadListener callback; // SCAR automated load manager notification

    public RewardedAdHolder(RewardedAd rewardedAd, RewardedEventListener adCallback) {
        this.loadCallback = new RewardedLoadListener(this);
        this.showCallback = new RewardedShowListener(this);
        this.rewardedAd = rewardedAd;
        this.adCallback = adCallback;
    }

    public RewardedAdCallback getShowCallback() {
        return showCallback;
    }

    public RewardedAdLoadCallback getLoadCallback() {
        return loadCallback;
    }

    /**
     * Replaces any earlier callback, so later load results notify only the newest one.
     */
    public void setCallback(ScarLoadListener callback) {
        this.callback = callback;
    }
}

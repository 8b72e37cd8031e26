/*
 * Keeps one wrapper per ad unit id in a static map, and the private constructor makes getInstance
 * the only way to get one. Repeated calls with the same id return the same object and the same
 * MaxRewardedAd. Each wrapper wires in forwarders that read its listener and revenueListener
 * fields when events fire. Because the object is shared, setListener replaces whatever listener an
 * earlier caller set.
 */
package ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.HashMap;
import java.util.Map;

public class RewardedAdWrapper {
    // Static map to maintain instances
    private static final Map<String, RewardedAdWrapper> instances = new HashMap<>();

    private MaxRewardedAd rewardedAd;
    MaxRewardedAdListener listener;
    MaxAdRevenueListener revenueListener;

    private RewardedAdWrapper(String adUnitId, Activity activity) {
        this.rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
        this.rewardedAd.setListener(new RewardedListenerForwarder(this));
        this.rewardedAd.setRevenueListener(new RewardedRevenueForwarder(this));
    }


    /**
     * The activity argument is not passed on; only the placement reaches showAd(String).
     */
    public void showAdWithTag(Activity activity, String placement) {
        showAd(placement);
    }

    public boolean isReady() {
        return this.rewardedAd.isReady();
    }

    public void loadAd() {
        this.rewardedAd.loadAd();
    }

    public void setListener(MaxRewardedAdListener maxRewardedAdListener) {
        this.listener = maxRewardedAdListener;
    }

    public void setRevenueListener(MaxAdRevenueListener maxAdRevenueListener) {
        this.revenueListener = maxAdRevenueListener;
    }

    public void showAd() {
        this.rewardedAd.showAd();
    }

    /**
     * Looks the wrapper up by id alone. A later call with a different activity gets the wrapper
     * built for the first call, and the new activity is not used.
     */
    public static RewardedAdWrapper getInstance(String adUnitId, Activity activity) {
        RewardedAdWrapper instance = instances.get(adUnitId);
        if (instance != null) {
            return instance;
        }

        RewardedAdWrapper rewardedAdWrapper = new RewardedAdWrapper(adUnitId, activity);
        instances.put(adUnitId, rewardedAdWrapper);
        return rewardedAdWrapper;
    }

    public void showAd(String placement) {
        this.rewardedAd.showAd(placement);
    }
}

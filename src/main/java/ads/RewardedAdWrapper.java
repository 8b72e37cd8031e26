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

    private RewardedAdWrapper(String str, Activity activity) {
        this.rewardedAd = MaxRewardedAd.getInstance(str, activity);
        this.rewardedAd.setListener(new RewardedListenerForwarder(this));
        this.rewardedAd.setRevenueListener(new RewardedRevenueForwarder(this));
    }


    public void showAdWithTag(Activity activity, String str) {
        showAd(str);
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

    public static RewardedAdWrapper getInstance(String str, Activity activity) {
        RewardedAdWrapper instance = instances.get(str);
        if (instance != null) {
            return instance;
        }

        RewardedAdWrapper rewardedAdWrapper = new RewardedAdWrapper(str, activity);
        instances.put(str, rewardedAdWrapper);
        return rewardedAdWrapper;
    }

    public void showAd(String str) {
        this.rewardedAd.showAd(str);
    }
}

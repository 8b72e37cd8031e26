package app.ads.bridge;

import ads.bridge.AdEventRelay;
import ad.EventListener;
import R.AnalyticsTracker;

class RewardedAdCallback2 implements EventListener {

    final AdsManager owner;

    RewardedAdCallback2(AdsManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShown(String str) {
        AnalyticsTracker.getInstance().trackSessionStart();
        AdEventRelay.getInstance().onRewardedAdShown(str);
    }

    @Override
    public void onAdClicked(String str) {
        AdEventRelay.getInstance().loadAd(str);
    }

    @Override
    public void onAdFailed(String str) {

    }

    @Override
    public void onAdClosed(String str) {
        AdEventRelay.getInstance().onRewardedVideoAdClosed(str);
    }

    @Override
    public void onAdRewarded(String str) {
        AdEventRelay.getInstance().destroyAd(str);
    }

    @Override
    public void onAdLoaded(String str) {

    }

}

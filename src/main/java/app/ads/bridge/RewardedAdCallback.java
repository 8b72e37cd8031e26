/*
 * Passes a rewarded ad's events, each with its string value, to the ad event relay; a shown ad
 * also starts an analytics session. Failed and loaded events go no further than this class.
 */
package app.ads.bridge;

import ads.bridge.AdEventRelay;
import ad.EventListener;
import R.AnalyticsTracker;

class RewardedAdCallback implements EventListener {

    final AdsManager owner;

    RewardedAdCallback(AdsManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShown(String value) {
        // The session is started before the relay hears that the ad was shown.
        AnalyticsTracker.getInstance().trackSessionStart();
        AdEventRelay.getInstance().onRewardedAdShown(value);
    }

    @Override
    public void onAdClicked(String value) {
        AdEventRelay.getInstance().loadAd(value);
    }

    @Override
    public void onAdFailed(String value) {

    }

    @Override
    public void onAdClosed(String value) {
        AdEventRelay.getInstance().onRewardedVideoAdClosed(value);
    }

    @Override
    public void onAdRewarded(String value) {
        AdEventRelay.getInstance().destroyAd(value);
    }

    @Override
    public void onAdLoaded(String value) {

    }

}

/*
 * Second EventListener, installed through setAdListener. Unlike BannerAdCallback, it maps shown to
 * openInteractiveAd, clicked to onInterstitialAdClicked and closed to pauseAd. Failed, rewarded
 * and loaded events do nothing.
 */
package app.ads.bridge;

import ads.bridge.AdEventRelay;
import ad.EventListener;

class InterstitialAdCallback implements EventListener {

    final AdsManager owner;

    InterstitialAdCallback(AdsManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShown(String value) {
        AdEventRelay.getInstance().openInteractiveAd(value);
    }

    @Override
    public void onAdClicked(String value) {
        AdEventRelay.getInstance().onInterstitialAdClicked(value);
    }

    @Override
    public void onAdFailed(String value) {

    }

    @Override
    public void onAdClosed(String value) {
        AdEventRelay.getInstance().pauseAd(value);
    }

    @Override
    public void onAdRewarded(String value) {

    }

    @Override
    public void onAdLoaded(String value) {

    }

}

package app.ads.bridge;

import ads.bridge.AdEventRelay;
import ad.EventListener;

class InterstitialAdCallback implements EventListener {

    final AdsManager owner;

    InterstitialAdCallback(AdsManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShown(String str) {
        AdEventRelay.getInstance().openInteractiveAd(str);
    }

    @Override
    public void onAdClicked(String str) {
        AdEventRelay.getInstance().onInterstitialAdClicked(str);
    }

    @Override
    public void onAdFailed(String str) {

    }

    @Override
    public void onAdClosed(String str) {
        AdEventRelay.getInstance().pauseAd(str);
    }

    @Override
    public void onAdRewarded(String str) {

    }

    @Override
    public void onAdLoaded(String str) {

    }

}

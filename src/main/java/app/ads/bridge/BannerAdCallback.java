package app.ads.bridge;

import ads.bridge.AdEventRelay;
import ad.EventListener;

class BannerAdCallback implements EventListener {

    final AdsManager owner;

    BannerAdCallback(AdsManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShown(String str) {
        AdEventRelay.getInstance().hideAd(str);
    }

    @Override
    public void onAdClicked(String str) {
        AdEventRelay.getInstance().showInteractiveAd(str);
    }

    @Override
    public void onAdFailed(String str) {

    }

    @Override
    public void onAdClosed(String str) {
        AdEventRelay.getInstance().fetchAd(str);
    }

    @Override
    public void onAdRewarded(String str) {

    }

    @Override
    public void onAdLoaded(String str) {

    }

}

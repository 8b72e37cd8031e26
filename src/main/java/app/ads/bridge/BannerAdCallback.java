/*
 * Event listener that AdsManager installs through setEventListener. Shown, clicked and closed
 * events each pass their string to a different AdEventRelay method: hideAd, showInteractiveAd and
 * fetchAd. Failed, rewarded and loaded events do nothing.
 */
package app.ads.bridge;

import ads.bridge.AdEventRelay;
import ad.EventListener;

class BannerAdCallback implements EventListener {

    final AdsManager owner;

    BannerAdCallback(AdsManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShown(String value) {
        AdEventRelay.getInstance().hideAd(value);
    }

    @Override
    public void onAdClicked(String value) {
        AdEventRelay.getInstance().showInteractiveAd(value);
    }

    @Override
    public void onAdFailed(String value) {

    }

    @Override
    public void onAdClosed(String value) {
        AdEventRelay.getInstance().fetchAd(value);
    }

    @Override
    public void onAdRewarded(String value) {

    }

    @Override
    public void onAdLoaded(String value) {

    }

}

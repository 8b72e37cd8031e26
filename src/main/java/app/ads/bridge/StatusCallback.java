package app.ads.bridge;

import ads.bridge.AdEventRelay;
import adconfig.AdConfigListener;

class StatusCallback implements AdConfigListener {

    final AdsManager owner;

    StatusCallback(AdsManager owner) {
        this.owner = owner;
    }

    @Override
    public void onInterstitialReady(String str) {
        AdEventRelay.getInstance().isInterstitialReady(str);
    }

    @Override
    public void onAdReady(String str) {
        AdEventRelay.getInstance().isAdReady(str);
    }

}

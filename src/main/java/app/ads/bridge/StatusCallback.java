package app.ads.bridge;

import ads.bridge.AdEventRelay;
import ads.AdConfigListener;

class StatusCallback implements AdConfigListener {

    final AdsManager owner;

    StatusCallback(AdsManager owner) {
        this.owner = owner;
    }

    @Override
    public void onCurrencyEarned(String str) {
        AdEventRelay.getInstance().isInterstitialReady(str);
    }

    @Override
    public void onCurrencyBalance(String str) {
        AdEventRelay.getInstance().isAdReady(str);
    }

}

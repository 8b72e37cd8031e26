/*
 * Config listener set through setConfigListener. onCurrencyEarned forwards its string unchanged to
 * AdEventRelay.isInterstitialReady, and onCurrencyBalance forwards its string unchanged to
 * isAdReady.
 */
package app.ads.bridge;

import ads.bridge.AdEventRelay;
import ads.AdConfigListener;

class StatusCallback implements AdConfigListener {

    final AdsManager owner;

    StatusCallback(AdsManager owner) {
        this.owner = owner;
    }

    @Override
    public void onCurrencyEarned(String value) {
        AdEventRelay.getInstance().isInterstitialReady(value);
    }

    @Override
    public void onCurrencyBalance(String value) {
        AdEventRelay.getInstance().isAdReady(value);
    }

}

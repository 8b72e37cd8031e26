/*
 * Listener that AdsManager.attach registers through addListener. Each of its four callbacks passes
 * the received string unchanged to AdEventRelay.isRewardedReady, so all four events reach the
 * relay through the same call.
 */
package app.ads.bridge;

import ads.bridge.AdEventRelay;
import app.analytics.CallbackListener;

class AdErrorCallback implements CallbackListener {

    final AdsManager owner;

    AdErrorCallback(AdsManager owner) {
        this.owner = owner;
    }

    @Override
    public void onInitialized(String value) {
        AdEventRelay.getInstance().isRewardedReady(value);
    }

    @Override
    public void onError(String value) {
        AdEventRelay.getInstance().isRewardedReady(value);
    }

    @Override
    public void onShown(String value) {
        AdEventRelay.getInstance().isRewardedReady(value);
    }

    @Override
    public void onClosed(String value) {
        AdEventRelay.getInstance().isRewardedReady(value);
    }

}

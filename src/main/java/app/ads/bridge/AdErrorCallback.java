package app.ads.bridge;

import ads.bridge.AdEventRelay;
import app.analytics.CallbackListener;

class AdErrorCallback implements CallbackListener {

    final AdsManager owner;

    AdErrorCallback(AdsManager owner) {
        this.owner = owner;
    }

    @Override
    public void onInitialized(String str) {
        AdEventRelay.getInstance().isRewardedReady(str);
    }

    @Override
    public void onError(String str) {
        AdEventRelay.getInstance().isRewardedReady(str);
    }

    @Override
    public void onShown(String str) {
        AdEventRelay.getInstance().isRewardedReady(str);
    }

    @Override
    public void onClosed(String str) {
        AdEventRelay.getInstance().isRewardedReady(str);
    }

}

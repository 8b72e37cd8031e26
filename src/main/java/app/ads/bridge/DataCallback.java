/*
 * Listener installed through setGSpaceListener that passes every event string unchanged to
 * AdEventRelay.isFlatAdsReady.
 */
package app.ads.bridge;

import ads.bridge.AdEventRelay;
import gspace.GSpaceListener;

class DataCallback implements GSpaceListener {

    final AdsManager owner;

    DataCallback(AdsManager owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(String value) {
        AdEventRelay.getInstance().isFlatAdsReady(value);
    }

}

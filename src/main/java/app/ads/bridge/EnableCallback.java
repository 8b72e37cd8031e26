/*
 * Enable listener that AdsManager.init adds only when the switch is on. It turns the boolean into
 * a status string and forwards that string to AdEventRelay.isOfferWallReady.
 */
package app.ads.bridge;

import ads.bridge.AdEventRelay;
import feature.EnableListener;
import strings.StringDecoder;

class EnableCallback implements EnableListener {

    final AdsManager owner;

    EnableCallback(AdsManager owner) {
        this.owner = owner;
    }

    @Override
    public void onEnable(boolean enabled) {
        String status = enabled ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, "");
        AdEventRelay.getInstance().isOfferWallReady(status);
    }

}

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
    public void onEnable(boolean z) {
        String d = z ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, "");
        AdEventRelay.getInstance().isOfferWallReady(d);
    }

}

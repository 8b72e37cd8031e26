package app.ads.bridge;

import ads.bridge.AdEventRelay;
import app.revenue.RevenueTracker;

import com.appsflyer.ad.lEHeHpu_rebox;

class ImpressionCallback implements lEHeHpu_rebox {

    final AdsManager owner;

    ImpressionCallback(AdsManager owner) {
        this.owner = owner;
    }

    @Override
    public void dpPhK6n_rebox(String value) {
        AdEventRelay.getInstance().isNewbyearReady(value);
        RevenueTracker.getInstance().onRevenueEvent(value);
        tracking3.RevenueTracker.getInstance().recordRevenueJson(value);
    }

}

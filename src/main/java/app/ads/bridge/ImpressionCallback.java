/*
 * Impression listener set by AdsManager.attach. Each impression string goes to three consumers in
 * order: the relay's isNewbyearReady, then the app RevenueTracker, then the tracking3
 * RevenueTracker as revenue JSON.
 */
package app.ads.bridge;

import ads.bridge.AdEventRelay;
import app.revenue.RevenueTracker;

import com.appsflyer.ad.ImpressionListener;

class ImpressionCallback implements ImpressionListener {

    final AdsManager owner;

    ImpressionCallback(AdsManager owner) {
        this.owner = owner;
    }

    @Override
    public void onImpression(String value) {
        AdEventRelay.getInstance().isNewbyearReady(value);
        RevenueTracker.getInstance().onRevenueEvent(value);
        // This is written with its full package name because the imported RevenueTracker is a
        // different class.
        tracking3.RevenueTracker.getInstance().recordRevenueJson(value);
    }

}

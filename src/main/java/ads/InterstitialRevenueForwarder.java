/*
 * Forwards each paid-revenue event for an interstitial to the owning InterstitialAdWrapper's
 * revenueListener when one is set. It then reports the ad to AdEventReporter.trackAd, whether or
 * not that listener exists.
 */
package ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import strings.StringDecoder;

class InterstitialRevenueForwarder implements MaxAdRevenueListener {
    final InterstitialAdWrapper owner;

    InterstitialRevenueForwarder(InterstitialAdWrapper interstitialAdWrapper) {
        this.owner = interstitialAdWrapper;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // The field is read on each event, so a listener set after construction still receives
        // callbacks.
        if (owner.revenueListener != null) {
            owner.revenueListener.onAdRevenuePaid(ad);
        }
        AdEventReporter.trackAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
    }
}

/*
 * Relays banner revenue events to the owning BannerAdWrapper's revenueListener when one is set. It
 * then reports the ad to AdEventReporter.trackAd, whether or not a listener exists.
 */
package ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import strings.StringDecoder;

class BannerRevenueForwarder implements MaxAdRevenueListener {
    final BannerAdWrapper owner;

    BannerRevenueForwarder(BannerAdWrapper bannerAdWrapper) {
        this.owner = bannerAdWrapper;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        if (owner.revenueListener != null) {
            owner.revenueListener.onAdRevenuePaid(ad);
        }
        AdEventReporter.trackAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
    }
}

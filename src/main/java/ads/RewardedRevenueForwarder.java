/*
 * Passes each paid-revenue event for a rewarded ad to the owning RewardedAdWrapper's
 * revenueListener when one is set. It then reports the ad to AdEventReporter.trackAd, whether or
 * not that listener exists.
 */
package ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import strings.StringDecoder;

class RewardedRevenueForwarder implements MaxAdRevenueListener {
    final RewardedAdWrapper owner;

    RewardedRevenueForwarder(RewardedAdWrapper rewardedAdWrapper) {
        this.owner = rewardedAdWrapper;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        if (owner.revenueListener != null) {
            owner.revenueListener.onAdRevenuePaid(ad);
        }
        AdEventReporter.trackAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
    }
}

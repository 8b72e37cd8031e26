/*
 * Relays each MaxRewardedAdListener callback for a rewarded ad to the owning RewardedAdWrapper's
 * listener when one is set. Displayed, hidden, clicked and user-rewarded events are also reported
 * to AdEventReporter.trackAd after the caller's callback. Load, load-failure, display-failure,
 * video-started and video-completed events are only forwarded. The wrapper is shared per ad unit,
 * so the listener read here is whichever one was set last.
 */
package ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import strings.StringDecoder;

class RewardedListenerForwarder implements MaxRewardedAdListener {
    final RewardedAdWrapper owner;

    RewardedListenerForwarder(RewardedAdWrapper rewardedAdWrapper) {
        this.owner = rewardedAdWrapper;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        if (owner.listener != null) {
            owner.listener.onAdLoaded(ad);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        if (owner.listener != null) {
            owner.listener.onAdLoadFailed(adUnitId, maxError);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if (owner.listener != null) {
            owner.listener.onAdDisplayed(ad);
        }
        AdEventReporter.trackAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (owner.listener != null) {
            owner.listener.onAdHidden(ad);
        }
        AdEventReporter.trackAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        if (owner.listener != null) {
            owner.listener.onAdClicked(ad);
        }
        AdEventReporter.trackAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if (owner.listener != null) {
            owner.listener.onAdDisplayFailed(ad, error);
        }
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        if (owner.listener != null) {
            owner.listener.onUserRewarded(ad, reward);
        }
        // Reported after the caller has handled the reward, so an exception from the caller's
        // onUserRewarded skips this report.
        AdEventReporter.trackAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
    }

    /**
     * Video start and completion are forwarded only and never reported.
     */
    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
        if (owner.listener != null) {
            owner.listener.onRewardedVideoStarted(ad);
        }
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        if (owner.listener != null) {
            owner.listener.onRewardedVideoCompleted(ad);
        }
    }
}

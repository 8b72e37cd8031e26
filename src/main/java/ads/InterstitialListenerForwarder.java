/*
 * Passes every MaxAdListener callback for an interstitial, unchanged, to the owning
 * InterstitialAdWrapper's listener when one is set. Displayed, hidden and clicked events are then
 * also reported to AdEventReporter.trackAd. Load, load-failure and display-failure events are only
 * forwarded.
 */
package ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import strings.StringDecoder;

class InterstitialListenerForwarder implements MaxAdListener {
    final InterstitialAdWrapper owner;

    InterstitialListenerForwarder(InterstitialAdWrapper interstitialAdWrapper) {
        this.owner = interstitialAdWrapper;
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
        // This runs after the caller's callback, so an exception thrown there skips the report.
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
    public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
        if (owner.listener != null) {
            owner.listener.onAdDisplayFailed(ad, maxError);
        }
    }
}

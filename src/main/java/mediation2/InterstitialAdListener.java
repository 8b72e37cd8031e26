/*
 * Turns InterstitialAdManager callbacks into mediation listener calls that carry the wrapped
 * InterstitialAdImpl. Display, close and click are forwarded only when the adapter has a listener.
 * Load, load failure and reward events produce nothing.
 */
package mediation2;

import com.appsflyer.ad.AdEventListener;

class InterstitialAdListener implements AdEventListener {

    final InterstitialAdImpl adapter;

    InterstitialAdListener(InterstitialAdImpl adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded(String adUnit) {
        // not use
    }

    @Override
    public void onAdDisplayed(String adUnit) {
        // The impression is recorded even when no listener is attached, so the count does not
        // depend on one.
        adapter.recordImpression();
        if (adapter.getListener() != null) {
            adapter.getListener().onAdShown(adapter);
        }
    }

    @Override
    public void onAdRewarded(String adUnit) {
        // not use
    }

    @Override
    public void onAdClosed(String adUnit) {
        if (adapter.getListener() != null) {
            adapter.getListener().onAdClosed(adapter);
        }
    }

    @Override
    public void onAdClicked(String adUnit) {
        if (adapter.getListener() != null) {
            adapter.getListener().onAdClicked(adapter);
        }
    }

    @Override
    public void onAdLoadFailed(String adLink) {
        // not use
    }
}

/*
 * Passes MediationMiscSdk interstitial events to the InterstitialAdAltImpl that registered it.
 * Each event first copies the reporting ad's network onto the adapter, so the adapter handed to
 * the listener names the network that actually served.
 */
package mediation2;

import mediation.InterstitialAd;
import mediation.InterstitialListener;

class MiscInterstitialListener implements InterstitialListener {

    final InterstitialAdAltImpl adapter;

    MiscInterstitialListener(InterstitialAdAltImpl adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdClosed(InterstitialAd ad) {
        adapter.setNetwork(ad.getNetwork());
        if (adapter.getListener() != null) {
            adapter.getListener().onAdClosed(adapter);
        }
    }

    @Override
    public void onAdClicked(InterstitialAd ad) {
        adapter.setNetwork(ad.getNetwork());
        if (adapter.getListener() != null) {
            adapter.getListener().onAdClicked(adapter);
        }
    }

    @Override
    public void onAdShown(InterstitialAd ad) {
        adapter.setNetwork(ad.getNetwork());
        // The impression is recorded after the network update and before the optional listener
        // call, whether or not a listener is set.
        adapter.recordImpression();
        if (adapter.getListener() != null) {
            adapter.getListener().onAdShown(adapter);
        }
    }
}

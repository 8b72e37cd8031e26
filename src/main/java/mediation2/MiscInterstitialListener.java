package mediation2;

import mediation.InterstitialAd;
import mediation.InterstitialListener;

class MiscInterstitialListener implements InterstitialListener {

    final InterstitialAdAltImpl adapter;

    MiscInterstitialListener(InterstitialAdAltImpl adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        adapter.setNetwork(ad.getNetwork());
        if (adapter.getListener() != null) {
            adapter.getListener().onAdLoaded(adapter);
        }
    }

    @Override
    public void onAdFailedToLoad(InterstitialAd ad) {
        adapter.setNetwork(ad.getNetwork());
        if (adapter.getListener() != null) {
            adapter.getListener().onAdFailedToLoad(adapter);
        }
    }

    @Override
    public void onAdShown(InterstitialAd ad) {
        adapter.setNetwork(ad.getNetwork());
        adapter.recordImpression();
        if (adapter.getListener() != null) {
            adapter.getListener().onAdShown(adapter);
        }
    }
}

package mediation2;

import com.appsflyer.ad.ZAhiJ9C_rebox;

class InterstitialAdListener implements ZAhiJ9C_rebox {

    final InterstitialAdImpl adapter;

    InterstitialAdListener(InterstitialAdImpl adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded(String adUnit) {
        // not use
    }

    @Override
    public void lEHeHpu_rebox(String adUnit) {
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
    public void R6Df8L5_rebox(String adLink) {
        // not use
    }
}

/*
 * Turns RewardedAdManager callbacks into mediation listener calls on RewardedVideoAdImpl. Display,
 * reward, close and click are forwarded only when a mediation listener is set. Load and
 * load-failure events are dropped, and the string unit argument is never read.
 */
package mediation2;

import com.appsflyer.ad.AdEventListener;

class RewardedVideoListener implements AdEventListener {

    final RewardedVideoAdImpl adapter;

    RewardedVideoListener(RewardedVideoAdImpl adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded(String adUnit) {
        // not use
    }

    @Override
    public void onAdDisplayed(String adUnit) {
        // The impression is counted even with no listener attached.
        adapter.recordImpression();
        if (adapter.getMediationListener() != null) {
            adapter.getMediationListener().onAdShown(adapter);
        }
    }

    @Override
    public void onAdRewarded(String adUnit) {
        // Unlike display, a reward is forwarded without recording anything on the adapter.
        if (adapter.getMediationListener() != null) {
            adapter.getMediationListener().onAdRewarded(adapter);
        }
    }

    @Override
    public void onAdClosed(String adUnit) {
        if (adapter.getMediationListener() != null) {
            adapter.getMediationListener().onAdClosed(adapter);
        }
    }

    @Override
    public void onAdClicked(String adUnit) {
        if (adapter.getMediationListener() != null) {
            adapter.getMediationListener().onAdClicked(adapter);
        }
    }

    @Override
    public void onAdLoadFailed(String adLink) {
        // not use
    }
}

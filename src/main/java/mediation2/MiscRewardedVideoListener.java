/*
 * Passes MediationMiscSdk rewarded video events to RewardedVideoAdAltImpl. Every event copies the
 * network from the reporting AdEvent onto the adapter before anything else. The adapter's
 * mediation listener, when one is set, then receives the adapter itself instead of the SDK's event
 * object.
 */
package mediation2;

import mediation.AdEvent;
import mediation.RewardedListener;

class MiscRewardedVideoListener implements RewardedListener {

    final RewardedVideoAdAltImpl adapter;

    MiscRewardedVideoListener(RewardedVideoAdAltImpl adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdClicked(AdEvent ad) {
        adapter.setNetwork(ad.getNetwork());
        if (adapter.getMediationListener() != null) {
            adapter.getMediationListener().onAdClicked(adapter);
        }
    }

    @Override
    public void onAdShown(AdEvent ad) {
        adapter.setNetwork(ad.getNetwork());
        // The impression is recorded before and apart from the listener null check.
        adapter.recordImpression();

        if (adapter.getMediationListener() != null) {
            adapter.getMediationListener().onAdShown(adapter);
        }
    }

    @Override
    public void onAdRewarded(AdEvent ad) {
        // A reward carries no impression; only the network is refreshed before forwarding.
        adapter.setNetwork(ad.getNetwork());

        if (adapter.getMediationListener() != null) {
            adapter.getMediationListener().onAdRewarded(adapter);
        }
    }

    @Override
    public void onAdClosed(AdEvent ad) {
        adapter.setNetwork(ad.getNetwork());

        if (adapter.getMediationListener() != null) {
            adapter.getMediationListener().onAdClosed(adapter);
        }
    }
}

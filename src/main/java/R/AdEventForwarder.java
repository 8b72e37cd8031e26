/*
 * Relays rewarded-ad callbacks from mediation to the owning AdManager. Each callback passes the
 * event's ad unit name to owner.rewardListener when one is set. Shown and rewarded events are also
 * reported through owner.reportEvent with the event's network and unit name.
 */
package R;

import mediation.AdEvent;
import mediation.RewardedListener;
import com.appsflyer.ad.InterstitialAdManager;
import strings.StringDecoder;

class AdEventForwarder implements RewardedListener {
    final AdManager owner;

    AdEventForwarder(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(AdEvent adEvent) {
        // The listener is read on every callback, so it can be set or cleared at any time; a null
        // listener just drops the event.
        if (this.owner.rewardListener != null) {
            this.owner.rewardListener.onAdClicked(adEvent.getAdUnitName());
        }
    }

    @Override
    public void onAdShown(AdEvent adEvent) {
        this.owner.reportEvent(StringDecoder.d(new byte[0], ""), StringDecoder.d(new byte[0], ""), adEvent.getNetwork(), adEvent.getAdUnitName());
        if (this.owner.rewardListener != null) {
            this.owner.rewardListener.onAdShown(adEvent.getAdUnitName());
        }
    }

    @Override
    public void onAdRewarded(AdEvent adEvent) {
        this.owner.reportEvent(StringDecoder.d(new byte[0], ""), StringDecoder.d(new byte[0], ""), adEvent.getNetwork(), adEvent.getAdUnitName());
        if (this.owner.rewardListener != null) {
            this.owner.rewardListener.onAdRewarded(adEvent.getAdUnitName());
        }
    }

    @Override
    public void onAdClosed(AdEvent adEvent) {
        if (this.owner.rewardListener != null) {
            this.owner.rewardListener.onAdClosed(adEvent.getAdUnitName());
        }
        // Runs after the listener check, so the interstitial manager's last show time is updated
        // on every close, even with no listener set.
        InterstitialAdManager.getInstance().updateLastShowTime();
    }
}

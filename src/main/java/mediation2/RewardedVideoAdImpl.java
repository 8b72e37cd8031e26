/*
 * Wraps RewardedAdManager rewarded videos in the mediation AdEvent type. The constructor sets the
 * network label and installs a RewardedVideoListener on the manager singleton, so events coming
 * back are tied to this adapter.
 */
package mediation2;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.ad.RewardedAdManager;

import mediation.AdEvent;
import strings.StringDecoder;

public class RewardedVideoAdImpl extends AdEvent {
    public RewardedVideoAdImpl(Context context, String adUnitName) {
        super(context, adUnitName);
        setNetwork(StringDecoder.d(new byte[]{}, ""));
        RewardedAdManager.getInstance().setListener(new RewardedVideoListener(RewardedVideoAdImpl.this));
    }

    @Override
    public boolean isRewardedReady() {
        // Readiness is asked of the singleton without this adapter's unit name.
        return RewardedAdManager.getInstance().hasRewardedVideo("");
    }

    @Override
    public void showAd(Activity context, String adUnitName) {
        setAdUnitName(adUnitName);
        // The unit name is stored first, so the adapter carries it for later callbacks.
        RewardedAdManager.getInstance().showRewardedVideo(context, adUnitName);
    }
}

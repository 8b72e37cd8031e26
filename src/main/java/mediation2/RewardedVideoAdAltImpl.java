/*
 * Wraps MediationMiscSdk rewarded videos in the mediation AdEvent type. The constructor sets the
 * network label and registers a MiscRewardedVideoListener that reports SDK events through this
 * adapter.
 */
package mediation2;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.ad.mediation.misc.MediationMiscSdk;

import mediation.AdEvent;
import strings.StringDecoder;

public class RewardedVideoAdAltImpl extends AdEvent {
    public RewardedVideoAdAltImpl(Context context, String adUnitName) {
        super(context, adUnitName);
        setNetwork(StringDecoder.d(new byte[]{}, ""));
        MediationMiscSdk.setMiscVideoAdListener(new MiscRewardedVideoListener(this));
    }

    @Override
    public boolean isRewardedReady() {
        // Readiness is asked without this adapter's unit name.
        return MediationMiscSdk.hasRewardedVideoAd("");
    }

    @Override
    public void showAd(Activity context, String adUnitName) {
        setAdUnitName(adUnitName);
        // The unit name is saved before the SDK shows the video.
        MediationMiscSdk.showRewardedVideoAd(context, adUnitName);
    }
}

package mediation2;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.ad.WnaTsYD_rebox;

import mediation.AdEvent;
import strings.StringDecoder;

public class RewardedVideoAdImpl extends AdEvent {
    public RewardedVideoAdImpl(Context context, String adUnitName) {
        super(context, adUnitName);
        setNetwork(StringDecoder.d(new byte[]{}, ""));
        WnaTsYD_rebox.G6cbIAe_rebox().idMp6gB_rebox(new RewardedVideoListener(RewardedVideoAdImpl.this));
    }

    @Override
    public boolean isRewardedReady() {
        return WnaTsYD_rebox.G6cbIAe_rebox().hasRewardedVideo("");
    }

    @Override
    public void showAd(Activity context, String adUnitName) {
        setAdUnitName(adUnitName);
        WnaTsYD_rebox.G6cbIAe_rebox().showRewardedVideo(context, adUnitName);
    }
}

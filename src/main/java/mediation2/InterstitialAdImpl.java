package mediation2;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.ad.R6Df8L5_rebox;

import mediation.InterstitialAd;
import strings.StringDecoder;

public class InterstitialAdImpl extends InterstitialAd {
    public InterstitialAdImpl(Context context, String adUnitName) {
        super(context, adUnitName);
        setNetwork(StringDecoder.d(new byte[]{}, ""));
        R6Df8L5_rebox.gHB8yeB_rebox().rLYCwq3_rebox(new InterstitialAdListener(InterstitialAdImpl.this));
    }

    @Override
    public boolean isInterstitialReady() {
        return R6Df8L5_rebox.gHB8yeB_rebox().hasInterstitialAd("");
    }

    @Override
    public void showAd(Activity context, String adUnitName) {
        setAdUnitName(adUnitName);
        R6Df8L5_rebox.gHB8yeB_rebox().showInterstitialAd(context, adUnitName);
    }
}

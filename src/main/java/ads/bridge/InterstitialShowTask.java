/*
 * Shows an interstitial for a given activity and placement only when two checks pass: the sampling
 * test on SdkFacade's rate, then a minimum gap since the last shown ad. A failed check only logs
 * under AdShowHelper.TAG and shows nothing.
 */
package ads.bridge;

import android.app.Activity;
import android.util.Log;

import strings.StringDecoder;
import app.sdk.SdkFacade;
import app.util.AppUtils;

import com.appsflyer.ad.AdFacade;

import java.util.Date;

class InterstitialShowTask implements Runnable {
    final Activity activity;
    final String placementId;

    InterstitialShowTask(Activity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    public void run() {
        // The sampling gate comes first, so a call rejected here never reads the clock or the
        // last-shown time.
        if (!AppUtils.shouldSample(SdkFacade.getInstance().getSamplingRate())) {
            Log.v(AdShowHelper.TAG, StringDecoder.decode(new byte[0], ""));
        } else {
            // The gap config is in seconds and is scaled to milliseconds; for example, a config of
            // 2.5 gives 2500 ms, and an ad shown 1000 ms ago is skipped because 1000 < 2500.
            long now = (new Date()).getTime();
            // skip while the configured interval (seconds) since the last shown ad has not passed
            if (now - R.AdManager.getInstance().getLastShownTime() < SdkFacade.getInstance().getFloatConfig() * 1000.0F) {
                Log.v(AdShowHelper.TAG, StringDecoder.decode(new byte[0], ""));
            } else {
                AdFacade.getInstance().showInterstitialAd(this.activity, this.placementId);
            }
        }

    }
}

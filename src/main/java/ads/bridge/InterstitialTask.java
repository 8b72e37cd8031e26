package ads.bridge;

import android.util.Log;

import strings.StringDecoder;
import app.sdk.SdkFacade;
import app.util.AppUtils;

import com.appsflyer.ad.AdFacade;

import java.util.Date;

/**
 * Same two-step gate as the activity-based interstitial task, but it shows by placement id alone
 * and logs under JsBridge.TAG. Sampling is checked first, then the gap since the last shown ad.
 */
class InterstitialTask implements Runnable {
    final String placementId;

    InterstitialTask(String placementId) { this.placementId = placementId; }

    public void run() {
        if (!AppUtils.shouldSample(SdkFacade.getInstance().getSamplingRate())) {
            Log.v(JsBridge.TAG, StringDecoder.decode(new byte[0], ""));
        } else {
            // Milliseconds since the last show are compared with the config times 1000; for
            // example, 0.5 becomes 500 ms, so an ad shown 600 ms ago passes.
            long now = (new Date()).getTime();
            // skip while the configured interval (seconds) since the last shown ad has not passed
            if (now - R.AdManager.getInstance().getLastShownTime() < SdkFacade.getInstance().getFloatConfig() * 1000.0F) {
                Log.v(JsBridge.TAG, StringDecoder.decode(new byte[0], ""));
            } else {
                AdFacade.getInstance().showInterstitialAd(this.placementId);
            }
        }

    }
}

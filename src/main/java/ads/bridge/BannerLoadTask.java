/*
 * Defers one AdFacade.showRewardedOrInterstitial call for a given activity and placement id until
 * the Runnable is executed.
 */
package ads.bridge;

import android.app.Activity;

import com.appsflyer.ad.AdFacade;

class BannerLoadTask implements Runnable {

    final Activity activity;
    final String placementId;

    BannerLoadTask(Activity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    public void run() {
        AdFacade.getInstance().showRewardedOrInterstitial(this.activity, this.placementId);
    }
}

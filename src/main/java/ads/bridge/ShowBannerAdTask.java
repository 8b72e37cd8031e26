/*
 * Shows a banner at a stored position within the given activity through AdFacade when run.
 */
package ads.bridge;

import android.app.Activity;

import com.appsflyer.ad.AdFacade;

class ShowBannerAdTask implements Runnable {

    final Activity activity;
    final int position;

    ShowBannerAdTask(Activity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public void run() {
        AdFacade.getInstance().showBannerAd(this.activity, this.position);
    }
}

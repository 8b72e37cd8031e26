/*
 * Holds the arguments for one AdFly icon-ad display and hands them to AdFacade when run, so the
 * call can be queued and executed later on whichever thread runs this Runnable.
 */
package ads.bridge;

import android.app.Activity;

import com.appsflyer.ad.AdFacade;

class AdFlyIconTask implements Runnable {
     final Activity activity;
     final String placementId;
     final int width;
     final int height;
     final int left;
     final int top;
     final boolean enabled;

     AdFlyIconTask(Activity activity, String placementId, int width, int height, int left, int top, boolean enabled) {
        this.activity = activity;
        this.placementId = placementId;
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
        this.enabled = enabled;
    }

    /**
     * Passes every captured value unchanged and in constructor order; the enabled flag goes last.
     */
    public void run() {
        AdFacade.getInstance().adFlyShowIconAd(this.activity, this.placementId, this.width, this.height, this.left, this.top, this.enabled);
    }
}

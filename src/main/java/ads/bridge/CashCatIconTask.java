/*
 * Holds the activity, placement id, size and top-left position of one CashCat icon ad and asks
 * AdFacade to show it when run, with the values passed unchanged.
 */
package ads.bridge;

import android.app.Activity;

import com.appsflyer.ad.AdFacade;

class CashCatIconTask implements Runnable {
    final Activity activity;
    final String placementId;
    final int width;
    final int height;
    final int left;
    final int top;

    CashCatIconTask(Activity activity, String placementId, int width, int height, int left, int top) {
        this.activity = activity;
        this.placementId = placementId;
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
    }

    public void run() {
        AdFacade.getInstance().cashCatShowIconAd(this.activity, this.placementId, this.width, this.height, this.left, this.top);
    }
}

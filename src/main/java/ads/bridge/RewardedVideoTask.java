/*
 * Captures an activity and placement id and shows a rewarded video for them through AdFacade when
 * executed.
 */
package ads.bridge;

import android.app.Activity;

import com.appsflyer.ad.AdFacade;

class RewardedVideoTask implements Runnable {
    final Activity activity;
    final String placementId;

    RewardedVideoTask(Activity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    public void run() {
        AdFacade.getInstance().showRewardedVideo(this.activity, this.placementId);
    }
}

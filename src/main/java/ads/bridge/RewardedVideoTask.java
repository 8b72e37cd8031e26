package ads.bridge;

import android.app.Activity;

import com.appsflyer.ad.idMp6gB_rebox;

class RewardedVideoTask implements Runnable {
    final Activity activity;
    final String placementId;

    RewardedVideoTask(Activity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    public void run() {
        idMp6gB_rebox.ikSuby5_rebox().showRewardedVideo(this.activity, this.placementId);
    }
}

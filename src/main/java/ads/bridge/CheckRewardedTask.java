package ads.bridge;

import com.appsflyer.ad.idMp6gB_rebox;

class CheckRewardedTask implements Runnable {
    final String placementId;

    CheckRewardedTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        idMp6gB_rebox.ikSuby5_rebox().hasRewardedVideo(placementId);
    }
}

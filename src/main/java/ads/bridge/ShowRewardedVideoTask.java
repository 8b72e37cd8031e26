package ads.bridge;

import com.appsflyer.ad.idMp6gB_rebox;

class ShowRewardedVideoTask implements Runnable {
    final String placementId;
    
    ShowRewardedVideoTask(String placementId) {
        this.placementId = placementId;
    }
    
    @Override
    public void run() {
        idMp6gB_rebox.ikSuby5_rebox().showRewardedVideo(placementId);
    }
}

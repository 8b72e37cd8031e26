package ads.bridge;

import com.appsflyer.ad.idMp6gB_rebox;

class AdFlyHideIconTask implements Runnable {
    final String placementId;
    
    AdFlyHideIconTask(String placementId) {
        this.placementId = placementId;
    }
    
    @Override
    public void run() {
        idMp6gB_rebox.ikSuby5_rebox().adFlyHideIconAd(placementId);
    }
}

package ads.bridge;

import com.appsflyer.ad.idMp6gB_rebox;

class MediationHideIconTask implements Runnable {
    final String placementId;
    
    MediationHideIconTask(String placementId) {
        this.placementId = placementId;
    }
    
    @Override
    public void run() {
        idMp6gB_rebox.ikSuby5_rebox().mediationHideIconAd(placementId);
    }
}

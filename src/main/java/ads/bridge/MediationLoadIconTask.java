package ads.bridge;

import com.appsflyer.ad.idMp6gB_rebox;

class MediationLoadIconTask implements Runnable {
    final String placementId;
    
    MediationLoadIconTask(String placementId) {
        this.placementId = placementId;
    }
    
    @Override
    public void run() {
        idMp6gB_rebox.ikSuby5_rebox().mediationLoadIconAd(placementId);
    }
}

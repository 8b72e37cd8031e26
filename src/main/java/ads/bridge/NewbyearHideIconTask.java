package ads.bridge;

import com.appsflyer.ad.idMp6gB_rebox;

class NewbyearHideIconTask implements Runnable {
    final String placementId;
    
    NewbyearHideIconTask(String placementId) {
        this.placementId = placementId;
    }
    
    @Override
    public void run() {
        idMp6gB_rebox.ikSuby5_rebox().newbyearHideIconAd(placementId);
    }
}

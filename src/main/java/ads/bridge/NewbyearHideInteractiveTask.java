package ads.bridge;

import com.appsflyer.ad.idMp6gB_rebox;

class NewbyearHideInteractiveTask implements Runnable {
    final String placementId;
    
    NewbyearHideInteractiveTask(String placementId) {
        this.placementId = placementId;
    }
    
    @Override
    public void run() {
        idMp6gB_rebox.ikSuby5_rebox().newbyearHideInteractive(placementId);
    }
}

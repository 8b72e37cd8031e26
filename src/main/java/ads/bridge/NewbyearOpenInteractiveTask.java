package ads.bridge;

import com.appsflyer.ad.idMp6gB_rebox;

class NewbyearOpenInteractiveTask implements Runnable {
    final String placementId;
    
    NewbyearOpenInteractiveTask(String placementId) {
        this.placementId = placementId;
    }
    
    @Override
    public void run() {
        idMp6gB_rebox.ikSuby5_rebox().newbyearOpenInteractive(placementId);
    }
}

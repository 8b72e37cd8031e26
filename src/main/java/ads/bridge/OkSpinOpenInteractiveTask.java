package ads.bridge;

import com.appsflyer.ad.idMp6gB_rebox;

class OkSpinOpenInteractiveTask implements Runnable {
    final String placementId;
    
    OkSpinOpenInteractiveTask(String placementId) {
        this.placementId = placementId;
    }
    
    @Override
    public void run() {
        idMp6gB_rebox.ikSuby5_rebox().okSpinOpenInteractive(placementId);
    }
}

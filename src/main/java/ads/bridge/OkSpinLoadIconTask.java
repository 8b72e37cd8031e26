package ads.bridge;

import com.appsflyer.ad.idMp6gB_rebox;

class OkSpinLoadIconTask implements Runnable {
    final String placementId;
    
    OkSpinLoadIconTask(String placementId) {
        this.placementId = placementId;
    }
    
    @Override
    public void run() {
        idMp6gB_rebox.ikSuby5_rebox().okSpinLoadIconAd(placementId);
    }
}

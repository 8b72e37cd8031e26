package ads.bridge;

import com.appsflyer.ad.idMp6gB_rebox;

class OkSpinHideIconTask implements Runnable {
    final String placementId;
    
    OkSpinHideIconTask(String placementId) {
        this.placementId = placementId;
    }
    
    @Override
    public void run() {
        idMp6gB_rebox.ikSuby5_rebox().okSpinHideIconAd(placementId);
    }
}

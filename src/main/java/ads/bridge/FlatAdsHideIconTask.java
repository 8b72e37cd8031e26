package ads.bridge;

import com.appsflyer.ad.idMp6gB_rebox;

class FlatAdsHideIconTask implements Runnable {
    final String placementId;
    
    FlatAdsHideIconTask(String placementId) {
        this.placementId = placementId;
    }
    
    @Override
    public void run() {
        idMp6gB_rebox.ikSuby5_rebox().flatAdsHideIconAd(placementId);
    }
}

package ads.bridge;

import com.appsflyer.ad.idMp6gB_rebox;

class CashCatHideIconTask implements Runnable {
    final String placementId;
    
    CashCatHideIconTask(String placementId) {
        this.placementId = placementId;
    }
    
    @Override
    public void run() {
        idMp6gB_rebox.ikSuby5_rebox().cashCatHideIconAd(placementId);
    }
}

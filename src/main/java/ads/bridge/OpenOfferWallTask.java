package ads.bridge;

import com.appsflyer.ad.idMp6gB_rebox;

class OpenOfferWallTask implements Runnable {
    final String placementId;
    final boolean closeable;
    
    OpenOfferWallTask(String placementId, boolean closeable) {
        this.placementId = placementId;
        this.closeable = closeable;
    }
    
    @Override
    public void run() {
        idMp6gB_rebox.ikSuby5_rebox().openOfferWall(placementId, closeable);
    }
}

/*
 * Runnable that opens the offer wall for a placement through AdFacade, passing on unchanged the
 * closeable flag captured at construction.
 */
package ads.bridge;

import com.appsflyer.ad.AdFacade;

class OpenOfferWallTask implements Runnable {
    final String placementId;
    final boolean closeable;
    
    OpenOfferWallTask(String placementId, boolean closeable) {
        this.placementId = placementId;
        this.closeable = closeable;
    }
    
    @Override
    public void run() {
        AdFacade.getInstance().openOfferWall(placementId, closeable);
    }
}

/*
 * Runnable that, when run, asks the AdFacade singleton to hide the AdFly icon ad for the stored
 * placement.
 */
package ads.bridge;

import com.appsflyer.ad.AdFacade;

class AdFlyHideIconTask implements Runnable {
    final String placementId;
    
    AdFlyHideIconTask(String placementId) {
        this.placementId = placementId;
    }
    
    @Override
    public void run() {
        AdFacade.getInstance().adFlyHideIconAd(placementId);
    }
}

/*
 * Runnable that, when run, asks the AdFacade singleton to hide the mediation icon ad for its
 * stored placement.
 */
package ads.bridge;

import com.appsflyer.ad.AdFacade;

class MediationHideIconTask implements Runnable {
    final String placementId;
    
    MediationHideIconTask(String placementId) {
        this.placementId = placementId;
    }
    
    @Override
    public void run() {
        AdFacade.getInstance().mediationHideIconAd(placementId);
    }
}

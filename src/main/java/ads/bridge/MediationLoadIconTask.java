/*
 * Runnable that, when run, asks the AdFacade singleton to load the mediation icon ad for its
 * stored placement.
 */
package ads.bridge;

import com.appsflyer.ad.AdFacade;

class MediationLoadIconTask implements Runnable {
    final String placementId;
    
    MediationLoadIconTask(String placementId) {
        this.placementId = placementId;
    }
    
    @Override
    public void run() {
        AdFacade.getInstance().mediationLoadIconAd(placementId);
    }
}

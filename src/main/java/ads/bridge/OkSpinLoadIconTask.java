/*
 * Runnable that, when run, asks the AdFacade singleton to load the OkSpin icon ad for its
 * placement.
 */
package ads.bridge;

import com.appsflyer.ad.AdFacade;

class OkSpinLoadIconTask implements Runnable {
    final String placementId;
    
    OkSpinLoadIconTask(String placementId) {
        this.placementId = placementId;
    }
    
    @Override
    public void run() {
        AdFacade.getInstance().okSpinLoadIconAd(placementId);
    }
}

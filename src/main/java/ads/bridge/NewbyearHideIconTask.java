/*
 * Runnable that, when run, asks the AdFacade singleton to hide the Newbyear icon ad for its stored
 * placement.
 */
package ads.bridge;

import com.appsflyer.ad.AdFacade;

class NewbyearHideIconTask implements Runnable {
    final String placementId;
    
    NewbyearHideIconTask(String placementId) {
        this.placementId = placementId;
    }
    
    @Override
    public void run() {
        AdFacade.getInstance().newbyearHideIconAd(placementId);
    }
}

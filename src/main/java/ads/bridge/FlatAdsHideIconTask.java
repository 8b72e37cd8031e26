/*
 * Runnable that, when run, asks the AdFacade singleton to hide the FlatAds icon ad for its stored
 * placement.
 */
package ads.bridge;

import com.appsflyer.ad.AdFacade;

class FlatAdsHideIconTask implements Runnable {
    final String placementId;
    
    FlatAdsHideIconTask(String placementId) {
        this.placementId = placementId;
    }
    
    @Override
    public void run() {
        AdFacade.getInstance().flatAdsHideIconAd(placementId);
    }
}

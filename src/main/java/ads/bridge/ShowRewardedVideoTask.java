/*
 * Runnable that, when run, asks the AdFacade singleton to show the rewarded video for its stored
 * placement.
 */
package ads.bridge;

import com.appsflyer.ad.AdFacade;

class ShowRewardedVideoTask implements Runnable {
    final String placementId;
    
    ShowRewardedVideoTask(String placementId) {
        this.placementId = placementId;
    }
    
    @Override
    public void run() {
        AdFacade.getInstance().showRewardedVideo(placementId);
    }
}

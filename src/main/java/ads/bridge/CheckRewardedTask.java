/*
 * Runnable that asks AdFacade whether a rewarded video exists for its placement, and ignores the
 * answer.
 */
package ads.bridge;

import com.appsflyer.ad.AdFacade;

class CheckRewardedTask implements Runnable {
    final String placementId;

    CheckRewardedTask(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AdFacade.getInstance().hasRewardedVideo(placementId);
    }
}

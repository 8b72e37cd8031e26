package ads.bridge;

import com.appsflyer.ad.AdFacade;

/**
 * Captures a banner position and shows a banner there through AdFacade when run.
 */
class BannerTask implements Runnable {
    final int position;

    BannerTask(int position) {
        this.position = position;
    }

    public void run() {
        AdFacade.getInstance().showBannerAd(this.position);
    }
}

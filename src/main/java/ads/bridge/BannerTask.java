package ads.bridge;

import com.appsflyer.ad.idMp6gB_rebox;

class BannerTask implements Runnable {
    final int position;

    BannerTask(int position) {
        this.position = position;
    }

    public void run() {
        idMp6gB_rebox.ikSuby5_rebox().showBannerAd(this.position);
    }
}

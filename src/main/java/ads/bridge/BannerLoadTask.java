package ads.bridge;

import android.app.Activity;

import com.appsflyer.ad.idMp6gB_rebox;

class BannerLoadTask implements Runnable {

    final Activity activity;
    final String placementId;

    BannerLoadTask(Activity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    public void run() {
        idMp6gB_rebox.ikSuby5_rebox().ZAhiJ9C_rebox(this.activity, this.placementId);
    }
}

package ads.bridge;

import android.app.Activity;

import com.appsflyer.ad.idMp6gB_rebox;

class ShowBannerAdTask implements Runnable {

    final Activity activity;
    final int position;

    ShowBannerAdTask(Activity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public void run() {
        idMp6gB_rebox.ikSuby5_rebox().ZAhiJ9C_rebox(this.activity, this.position);
    }
}

package ads.bridge;

import com.appsflyer.ad.idMp6gB_rebox;

class ReleaseAdsTask implements Runnable {
    public void run() {
        idMp6gB_rebox.ikSuby5_rebox().EHbQPkU_rebox();
    }
}

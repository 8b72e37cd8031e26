package ads.bridge;

import com.appsflyer.ad.idMp6gB_rebox;

class LogEventTask implements Runnable {
    final String eventName;

    LogEventTask(String eventName) {
        this.eventName = eventName;
    }

    public void run() {
        idMp6gB_rebox.ikSuby5_rebox().bDeUA9S_rebox(this.eventName);
    }
}

package ads.bridge;

import app.util.Analytics;

import com.appsflyer.XQcZUZX_rebox;

class TrackEventTask implements Runnable {
    final String eventName;
    TrackEventTask(String eventName) {
        this.eventName = eventName;
    }

    public void run() {
        Analytics.trackEvent(XQcZUZX_rebox.getContext(), this.eventName);
    }
}

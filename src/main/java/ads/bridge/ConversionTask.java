package ads.bridge;

import app.util.VibrationUtils;

import com.appsflyer.XQcZUZX_rebox;

class ConversionTask implements Runnable {
    final int first;
    final int second;

    ConversionTask(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public void run() {
        VibrationUtils.vibrate(XQcZUZX_rebox.getContext(), this.first, this.second);
    }
}

package ads.bridge;

import app.util.VibrationUtils;

import com.appsflyer.XQcZUZX_rebox;

class ConversionFlushTask implements Runnable {
    public void run() {
        VibrationUtils.cancelVibration(XQcZUZX_rebox.getContext());
    }
}

package ads.bridge;

import app.util.VibrationUtils;

import com.appsflyer.XQcZUZX_rebox;

class ConversionNamedTask implements Runnable {
    final String name;
    final int value;

    ConversionNamedTask(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public void run() {
        VibrationUtils.vibratePattern(XQcZUZX_rebox.getContext(), this.name, this.value);
    }
}

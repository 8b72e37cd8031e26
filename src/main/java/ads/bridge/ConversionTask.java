/*
 * Runs one vibration with two integer arguments, passed in order to VibrationUtils together with
 * the context from AppStateHolder.
 */
package ads.bridge;

import app.util.VibrationUtils;

import com.appsflyer.AppStateHolder;

class ConversionTask implements Runnable {
    final int first;
    final int second;

    ConversionTask(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public void run() {
        VibrationUtils.vibrate(AppStateHolder.getContext(), this.first, this.second);
    }
}

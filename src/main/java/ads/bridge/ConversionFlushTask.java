/*
 * Stops any ongoing vibration, using the app context kept in AppStateHolder, when run.
 */
package ads.bridge;

import app.util.VibrationUtils;

import com.appsflyer.AppStateHolder;

class ConversionFlushTask implements Runnable {
    public void run() {
        VibrationUtils.cancelVibration(AppStateHolder.getContext());
    }
}

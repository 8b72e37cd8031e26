/*
 * Starts a vibration pattern chosen by name, with an integer argument, through VibrationUtils and
 * the context from AppStateHolder.
 */
package ads.bridge;

import app.util.VibrationUtils;

import com.appsflyer.AppStateHolder;

class ConversionNamedTask implements Runnable {
    final String name;
    final int value;

    ConversionNamedTask(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public void run() {
        VibrationUtils.vibratePattern(AppStateHolder.getContext(), this.name, this.value);
    }
}

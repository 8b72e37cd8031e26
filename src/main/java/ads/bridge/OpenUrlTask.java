/*
 * Runnable that passes its stored URL to SdkBridge.openUrl when it runs.
 */
package ads.bridge;

import com.java.game.SdkBridge;

class OpenUrlTask implements Runnable {

    final String url;

    OpenUrlTask(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        SdkBridge.openUrl(url);
    }
}

/*
 * Runnable that, in order, fades out the splash overlay, flushes AdEventRelay's pending state,
 * then reports the launch event through SdkFacade.
 */
package ads.bridge;

import app.sdk.SdkFacade;
import app.util.SplashOverlay;

class InitTask implements Runnable {
    InitTask() {
    }
    
    @Override
    public void run() {
        SplashOverlay.getInstance().fadeOut();
        AdEventRelay.getInstance().flushPendingState();
        SdkFacade.getInstance().reportLaunchEvent();
    }
}

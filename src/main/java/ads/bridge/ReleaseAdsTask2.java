package ads.bridge;

import app.sdk.SdkFacade;
import app.util.SplashOverlay;

class ReleaseAdsTask2 implements Runnable {
    ReleaseAdsTask2() {
    }
    
    @Override
    public void run() {
        SplashOverlay.getInstance().fadeOut();
        AdEventRelay.getInstance().flushPendingState();
        SdkFacade.getInstance().reportLaunchEvent();
    }
}

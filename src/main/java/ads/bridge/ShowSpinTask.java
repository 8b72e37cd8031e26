/*
 * Opens the market app for a target id on the channel from SdkFacade, falling back to the app's
 * own id when none was given.
 */
package ads.bridge;

import android.text.TextUtils;

import app.sdk.SdkFacade;
import app.util.DeviceInfo;

import com.appsflyer.AppStateHolder;
import com.java.game.SdkBridge;

class ShowSpinTask implements Runnable {
    final String placementId;

    ShowSpinTask(String placementId) {
        this.placementId = placementId;
    }

    public void run() {
        String id = this.placementId;
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the id from
        // DeviceInfo.
        if (TextUtils.isEmpty(id)) {
            id = DeviceInfo.getAppId(AppStateHolder.getContext());
        }

        // The channel id is read when the task runs, not when it was created.
        SdkBridge.openMarketApp(id, SdkFacade.getInstance().getChannelId());
    }
}

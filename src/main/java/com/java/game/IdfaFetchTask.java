package com.java.game;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Looks up the advertising id off the main thread and keeps it in SdkBridge.IDFA for the system
 * info JSON. When the lookup fails, IDFA stays as it was.
 */
final class IdfaFetchTask implements Runnable {
    @Override
    public void run() {
        try {
            // Must run off the main thread, because the advertising id lookup throws there. A null
            // id keeps the old value.
            String id = AdvertisingIdClient.getAdvertisingIdInfo(SdkBridge.getActivity()).getId();
            if (id != null) {
                SdkBridge.IDFA = id;
            }
        } catch (Exception e) {
            // Advertising id not available; IDFA stays as it was.
        }
    }
}

package app.events;

import com.appsflyer.AppStateHolder;

import app.util.AppUtils;

/**
 * Switches of the new backend, set in the manifest's meta-data: the socket address carries the
 * user (game.socket_uid) and its feature suffix (game.socket_flags); analytics stop while the
 * socket is down (game.offline_restricted).
 */
public class FeatureFlags {
    private static final FeatureFlags INSTANCE = new FeatureFlags();

    public static FeatureFlags getInstance() {
        return INSTANCE;
    }

    private static boolean isOn(String name) {
        // Read on every call, not cached. Only "true", in any case, counts. An absent key gives ""
        // and so false.
        return Boolean.parseBoolean(AppUtils.getMetaDataString(AppStateHolder.getContext(), name));
    }

    public boolean isReady() {
        return isOn("game.socket_uid");
    }

    public boolean isActive() {
        return isOn("game.socket_flags");
    }

    public boolean isRestricted() {
        return isOn("game.offline_restricted");
    }
}

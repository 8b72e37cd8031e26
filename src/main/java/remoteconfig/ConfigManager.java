package remoteconfig;

import com.appsflyer.GsonHolder;

import app.api.model.DetailResponse;
import app.api.model.ResourceResponse;

/**
 * The ads setting of the config the backend sent: whether it is on, its sampling rate (a
 * percentage), its channel, and the offers it holds.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public ResourceResponse.Setting currentConfig;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * A config reply of either backend (a DetailResponse as JSON): saved and applied to the remote
     * config, the user's info and the ads setting.
     */
    public void apply(String json) {
        DetailResponse response = GsonHolder.getGson().fromJson(json, DetailResponse.class);
        // The raw JSON is saved before the parsed reply is applied.
        RemoteConfigManager.getInstance().parseAndSaveConfig(json);
        RemoteConfigManager.getInstance().onConfigReceived(response);
        // A reply without data leaves the user info and the ads setting as they were.
        if (response.data != null) {
            UserInfoManager.getInstance().setUserInfo(response.data);
            update(response.data.ads);
        }
    }

    /** A setting from the backend: the first is kept, later ones merged into it. */
    private void update(ResourceResponse.Setting setting) {
        // Until reset, the first setting becomes the base. A null setting leaves the base unset,
        // or unchanged if one exists.
        if (currentConfig == null) {
            currentConfig = setting;
        } else if (setting != null) {
            // This merges into the kept object, so any code that holds currentConfig sees the
            // change.
            currentConfig.merge(setting, null);
        }
    }

    public void reset() {
        // After a reset, the next setting that arrives becomes the base again.
        currentConfig = null;
    }

    public boolean isEnabled() {
        return currentConfig != null && currentConfig.enabled;
    }

    public float getSamplingRate() {
        // With no setting yet the rate is 0, so nothing is sampled.
        return currentConfig == null ? 0 : currentConfig.ratio;
    }

    public String getUserId() {
        // This is empty, not null, when no setting has arrived.
        return currentConfig == null ? "" : currentConfig.key;
    }
}

/*
 * Holds remote configuration in a process-wide singleton. Its two cached objects are filled lazily
 * from files read through AppUtils, and onConfigReceived replaces them when a server response
 * arrives. onConfigReceived stores the response's category and update, decompresses the update's
 * encoded data for AdFacade, then serializes several manifest collections with Gson and hands them
 * to AppConfig, AdjustWrapper and AdFacade, logging when one is absent or empty. The typed getters
 * all read the manifest's extras map and return the caller's default when a key is missing or
 * unparsable. parseAndSaveConfig writes parts of a raw JSON response to files through
 * AppUtils.writeFile.
 */
package remoteconfig;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppStateHolder;
import com.appsflyer.AdjustWrapper;
import com.appsflyer.ad.AdFacade;
import com.appsflyer.GsonHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.api.model.DetailResponse;
import app.api.model.PluginResponse;

import org.json.JSONObject;

import strings.StringDecoder;

public class RemoteConfigManager {
    /**
     * Created eagerly at class load, but the constructor is public, so any other instance keeps
     * its own separate caches.
     */
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();
    /**
     * Null until getConfigResponse loads it from file or onConfigReceived builds it from a
     * response; the getters go through getConfigResponse, so their first use can trigger the file
     * read.
     */
    private PluginResponse.Envelope configResponse;
    /**
     * Only ever set to an update whose fromVersion and encodedData are both non-empty, whether it
     * comes from file or from a response.
     */
    private DetailResponse.Update cachedAuth;
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Decompressed text of cachedAuth.encodedData; it starts empty and onConfigReceived only ever
     * replaces it with non-empty text.
     */
    private String configJson;

    /**
     * Returns null for an empty file, for a Gson result of null, or for an update missing either
     * required field; Gson exceptions on malformed JSON are not caught here.
     */
    private DetailResponse.Update loadCachedAuth() {
        String json = app.util.AppUtils.readFile(AppStateHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), true);
        if (!TextUtils.isEmpty(json)) {
            DetailResponse.Update update = GsonHolder.getGson().fromJson(json, DetailResponse.Update.class);
            if (update != null && !TextUtils.isEmpty(update.fromVersion) && !TextUtils.isEmpty(update.encodedData)) {
                return update;
            }
        }

        return null;
    }

    /**
     * Same pattern as loadCachedAuth, except that any envelope with a non-null manifest is
     * accepted.
     */
    private PluginResponse.Envelope loadCachedConfig() {
        String json = app.util.AppUtils.readFile(AppStateHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), true);
        if (!TextUtils.isEmpty(json)) {
            PluginResponse.Envelope envelope = GsonHolder.getGson().fromJson(json, PluginResponse.Envelope.class);
            if (envelope != null && envelope.manifest != null) {
                return envelope;
            }
        }

        return null;
    }

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the field directly, so unlike getConfigResponse it never triggers the file load and
     * gives 0 until a config is present.
     */
    public float getDefaultNumber() {
        return this.configResponse != null && this.configResponse.manifest != null && this.configResponse.manifest.layout != null ? this.configResponse.manifest.layout.ratio : 0.0F;
    }

    /**
     * A null load result is not remembered, so every call retries the file read until some config
     * has been stored.
     */
    public PluginResponse.Envelope getConfigResponse() {
        if (this.configResponse == null) {
            this.configResponse = this.loadCachedConfig();
        }

        return this.configResponse;
    }

    public DetailResponse.Update getCachedAuth() {
        if (this.cachedAuth == null) {
            this.cachedAuth = this.loadCachedAuth();
        }

        return this.cachedAuth;
    }

    /**
     * Prefers manifest.settings, then manifest.metadata, and returns null when neither is set or
     * no config exists.
     */
    public Map<String, Object> getConfigMap() {
        if (this.getConfigResponse() != null && this.getConfigResponse().manifest != null) {
            return this.getConfigResponse().manifest.settings != null ? this.getConfigResponse().manifest.settings : (this.getConfigResponse().manifest.metadata != null ? this.getConfigResponse().manifest.metadata : null);
        } else {
            return null;
        }
    }

    /**
     * A response with null data changes nothing. A category replaces the whole cached envelope,
     * while an update lacking either required field leaves the previous cachedAuth in place. The
     * cachedAuth field is read directly here, so an auth on file that getCachedAuth never loaded
     * is not decompressed.
     */
    public void onConfigReceived(DetailResponse response) {
        if (response.data == null) {
            return;
        }

        if (response.data.category != null) {
            PluginResponse.Envelope envelope = new PluginResponse.Envelope();
            envelope.manifest = response.data.category;
            envelope.token = response.data.description;
            this.configResponse = envelope;
        }

        if (response.data.update != null && !TextUtils.isEmpty(response.data.update.fromVersion) && !TextUtils.isEmpty(response.data.update.encodedData)) {
            this.cachedAuth = response.data.update;
        }

        if (this.cachedAuth != null && !TextUtils.isEmpty(this.cachedAuth.encodedData)) {
            // An empty decompression result leaves configJson and the house ads untouched.
            String decoded = app.util.AppUtils.decompressFromBase64(this.cachedAuth.encodedData);
            if (!TextUtils.isEmpty(decoded)) {
                this.configJson = decoded;
                if (app.util.DeviceInfo.isDebuggable(AppStateHolder.getContext())) {
                    Log.v(TAG, this.configJson);
                }
                AdFacade.getInstance().updateHouseAds(this.configJson);
            }
        }

        String message;
        // When no category arrived in this or an earlier response, this loads the cached file so
        // the steps below can work from stored config.
        this.getConfigResponse();
        // Non-empty flags are saved as JSON through saveUserId; otherwise a message is logged and
        // saveRawValue is called with an empty string.
        if (this.configResponse != null && this.configResponse.manifest != null && this.configResponse.manifest.flags != null && !this.configResponse.manifest.flags.isEmpty()) {
            settings.AppConfig.getInstance().saveUserId(GsonHolder.getGson().toJson(this.configResponse.manifest.flags));
        } else {
            message = StringDecoder.decode(new byte[]{}, "");
            Log.v(TAG, message);
            settings.AppConfig.getInstance().saveRawValue("");
        }

        if (this.configResponse != null && this.configResponse.manifest != null && this.configResponse.manifest.locales != null && !this.configResponse.manifest.locales.isEmpty()) {
            try {
                // Maps each locale key to the entry its inner map holds under one fixed key,
                // putting null when that entry is absent. Any exception, such as a cast failure on
                // an unexpected value type, abandons the whole step, and setEventTokens is then
                // not called.
                Iterator<Map.Entry<String, Map<String, String>>> iterator = this.configResponse.manifest.locales.entrySet().iterator();
                Map valueMap = new HashMap();

                while (iterator.hasNext()) {
                    Map.Entry entry = iterator.next();
                    valueMap.put(entry.getKey(), ((Map) entry.getValue()).get(StringDecoder.decode(new byte[]{}, "")));
                }

                // Every locale key is put even when its value is null, so once the loop finishes
                // this check holds whenever locales was non-empty.
                if (!valueMap.isEmpty()) {
                    AdjustWrapper.setEventTokens(valueMap);
                }
            } catch (Exception ignored) {
                // malformed entries are skipped silently
            }
        }

        // This block and the two after it follow one pattern: a non-empty collection is serialized
        // with Gson and passed to its AdFacade method, and an absent or empty one is only logged.
        if (this.configResponse != null && this.configResponse.manifest != null && this.configResponse.manifest.hotSegments != null && !this.configResponse.manifest.hotSegments.isEmpty()) {
            AdFacade.getInstance().applySdkPriorityConfig(GsonHolder.getGson().toJson(this.configResponse.manifest.hotSegments));
        } else {
            message = StringDecoder.decode(new byte[]{}, "");
            Log.v(TAG, message);
        }

        if (this.configResponse != null && this.configResponse.manifest != null && this.configResponse.manifest.ranges != null && !this.configResponse.manifest.ranges.isEmpty()) {
            AdFacade.getInstance().applyIconConfig(GsonHolder.getGson().toJson(this.configResponse.manifest.ranges));
        } else {
            message = StringDecoder.decode(new byte[]{}, "");
            Log.v(TAG, message);
        }

        if (this.configResponse != null && this.configResponse.manifest != null && this.configResponse.manifest.topSegments != null && !this.configResponse.manifest.topSegments.isEmpty()) {
            AdFacade.getInstance().applyInterstitialPriorityConfig(GsonHolder.getGson().toJson(this.configResponse.manifest.topSegments));
        } else {
            message = StringDecoder.decode(new byte[]{}, "");
            Log.v(TAG, message);
        }

    }

    /**
     * Accepts true or false in any letter case. Other text is tried as a number, and only a value
     * equal to 1.0 gives true: "1" and "1.0" give true, while "0" and "2" give false. Text that is
     * neither keeps the default. String.valueOf turns a stored null into "null", which keeps the
     * default.
     */
    public boolean getBooleanValue(String key, boolean defaultValue) {
        Map values = null;
        PluginResponse.Envelope config = this.getConfigResponse();
        if (config != null && config.manifest != null) {
            values = config.manifest.extras;
        }

        if (values != null && values.containsKey(key)) {
            String rawValue = String.valueOf(values.get(key));

            try {
                // anything other than true/false is tried as a number below
                if (!"true".equalsIgnoreCase(rawValue) && !"false".equalsIgnoreCase(rawValue)) {
                    // Thrown only to reach the numeric fallback in the catch below; both failed
                    // parses print a stack trace.
                    throw new IllegalArgumentException(rawValue);
                }
                defaultValue = Boolean.parseBoolean(rawValue);
            } catch (Exception e) {
                e.printStackTrace();

                try {
                    // The comparison is exact, so "0.999" gives false.
                    defaultValue = Double.parseDouble(rawValue) == 1.0D;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            return defaultValue;
        } else {
            // A missing key, or a missing config, is logged with the key appended and returns the
            // default unchanged.
            String prefix = StringDecoder.decode(new byte[]{}, "");
            StringBuilder logMessage = (new StringBuilder()).append(prefix).append(key);
            Log.v(TAG, logMessage.toString());
            return defaultValue;
        }
    }

    public boolean getEnableFunc(String key) {
        return this.getBooleanValue(key, false);
    }

    /**
     * Parses with Float.parseFloat, so "2.5" gives 2.5f, while a stored boolean or other text
     * prints a stack trace and returns the default.
     */
    public float getNumberValue(String key, float defaultValue) {
        Map values = null;
        PluginResponse.Envelope config = this.getConfigResponse();
        if (config != null && config.manifest != null) {
            values = config.manifest.extras;
        }

        if (values != null && values.containsKey(key)) {
            String rawValue = String.valueOf(values.get(key));

            try {
                defaultValue = Float.parseFloat(rawValue);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return defaultValue;
        } else {
            String prefix = StringDecoder.decode(new byte[]{}, "");
            StringBuilder logMessage = (new StringBuilder()).append(prefix).append(key);
            Log.v(TAG, logMessage.toString());
            return defaultValue;
        }
    }

    /**
     * Returns the value's toString, so numbers come back as their own text. A key mapped to null
     * throws inside the try and yields the default.
     */
    public String getStringValue(String key, String defaultValue) {
        Map values = null;
        PluginResponse.Envelope config = this.getConfigResponse();
        if (config != null && config.manifest != null) {
            values = config.manifest.extras;
        }

        if (values != null && values.containsKey(key)) {
            String value;
            try {
                value = values.get(key).toString();
            } catch (Exception e) {
                e.printStackTrace();
                return defaultValue;
            }

            return value;
        } else {
            String prefix = StringDecoder.decode(new byte[]{}, "");
            StringBuilder logMessage = (new StringBuilder()).append(prefix).append(key);
            Log.v(TAG, logMessage.toString());
            return defaultValue;
        }
    }

    /**
     * If the root fails to parse or lacks the expected object, the outer catch prints the trace
     * and nothing is written. The two inner blocks each try to write one file and fail
     * independently, so an error in the first does not stop the second.
     */
    public void parseAndSaveConfig(String json) {
        try {
            JSONObject root = new JSONObject(json);
            JSONObject body = root.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
            try {
                // Needs both keys on body. A nested object and a non-empty string are copied into
                // a new two-key object, which is written as JSON.
                if (body.has(StringDecoder.decode(new byte[]{}, "")) && body.has(StringDecoder.decode(new byte[]{}, ""))) {
                    JSONObject nested = body.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
                    String value = body.getString(StringDecoder.decode(new byte[]{}, ""));
                    if (!TextUtils.isEmpty(value)) {
                        JSONObject merged = new JSONObject();
                        merged.put(StringDecoder.decode(new byte[]{}, ""), nested);
                        merged.put(StringDecoder.decode(new byte[]{}, ""), value);
                        String mergedJson = merged.toString();
                        if (!TextUtils.isEmpty(mergedJson)) {
                            app.util.AppUtils.writeFile(AppStateHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), mergedJson, true);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Writes one sub-object of body unchanged, but only when it has both required keys
                // and one of them holds a non-empty string.
                if (body.has(StringDecoder.decode(new byte[]{}, ""))) {
                    JSONObject section = body.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
                    if (section.has(StringDecoder.decode(new byte[]{}, "")) && section.has(StringDecoder.decode(new byte[]{}, ""))) {
                        String sectionValue = section.getString(StringDecoder.decode(new byte[]{}, ""));
                        if (!TextUtils.isEmpty(sectionValue)) {
                            String sectionJson = section.toString();
                            if (!TextUtils.isEmpty(sectionJson)) {
                                app.util.AppUtils.writeFile(AppStateHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), sectionJson, true);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts with no cached config or auth and an empty configJson; the caches fill later through
     * the lazy getters or onConfigReceived.
     */
    public RemoteConfigManager() {
        this.configResponse = null;
        this.cachedAuth = null;
        this.configJson = "";
    }
}

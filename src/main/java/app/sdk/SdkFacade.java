/*
 * Most public methods read Switches.isNewBackendEnabled on every call, with no caching. Flipping
 * the switch mid-session therefore reroutes later calls between pairs such as MessageDispatcher
 * and WebBridge for messages, or BillingEventHandler and BillingManager for purchases. Some
 * getters, including the remote-config ones, reach the same object on both branches. Activity
 * lifecycle hooks fan one event out to several SDK wrappers. The report*Event methods build JSON
 * timing events and send them through Tracker.
 */
package app.sdk;

import app.bridge.BillingManager;
import app.bridge.ServerClock;
import app.bridge.WebBridge;
import app.analytics2.Tracker;
import app.billing.ActivityTracker;
import app.events.BillingEventHandler;
import app.events.ClockSync;
import app.events.MessageDispatcher;
import app.util.DeviceInfo;
import attribution.session.MetricsBackend;
import remoteconfig.ConfigManager;
import remoteconfig.RemoteConfigManager;
import remoteconfig.UserInfoManager;
import startup.SdkInitializer;
import eventbus.EventBus;
import eventbus.EventKind;
import events.EventTrackerB;
import events.EventTypeB;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appsflyer.EventAnalytics;
import com.appsflyer.MaxAdsController;
import com.appsflyer.AppStateHolder;
import com.appsflyer.AdjustWrapper;
import com.appsflyer.Switches;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import strings.StringDecoder;

/**
 * 门面类,根据开关把每个对外方法分发到新旧两套实现
 */
public class SdkFacade {

    private final static SdkFacade instance = new SdkFacade();

    private long launchTimeMillis = System.currentTimeMillis();
    /**
     * Counts reportFrameEvent calls since the process started; held only in memory.
     */
    private int sessionCount = 0;

    public boolean isNewBackendEnabled() {
        return Switches.isNewBackendEnabled();
    }

    private SdkFacade() {
    }

    public static SdkFacade getInstance() {
        return instance;
    }

    public long getServerTime() {
        if(isNewBackendEnabled()) {
            return ClockSync.getInstance().getServerTime();
        }
        return ServerClock.getInstance().getServerTime();
    }

    /**
     * Unlike most methods here, start-up goes straight to SdkInitializer without consulting the
     * backend switch.
     */
    public void init(Application application) {
        SdkInitializer.getInstance().init(application);
    }

    /**
     * Asks the active backend to push pending work: requestSync on the new dispatcher, requestAll
     * on the old bridge.
     */
    public void flush() {
        if (isNewBackendEnabled()) {
            MessageDispatcher.getInstance().requestSync();
        } else {
            WebBridge.getInstance().requestAll();
        }
    }

    public void onAppStarted() {
    }

    public void onAppStopped() {
    }

    /**
     * Builds a string map with type under one decoded key, adding val under another only when it
     * is non-empty. The map goes to sendEventWithParams with pMax as the event id. That method
     * makes the backend choice again, so both branches here end at the same call. For example, a
     * null val gives a one-entry map.
     */
    public void pMaxCreate(int pMax, String type, String val) {
        if (isNewBackendEnabled()) {
            Map<String, String> map = new HashMap<>();
            map.put(StringDecoder.decode(new byte[]{}, ""), type);
            if (!TextUtils.isEmpty(val)) {
                map.put(StringDecoder.decode(new byte[]{}, ""), val);
            }
            sendEventWithParams(pMax, map);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put(StringDecoder.decode(new byte[]{}, ""), type);
            if (!TextUtils.isEmpty(val)) {
                map.put(StringDecoder.decode(new byte[]{}, ""), val);
            }
            sendEventWithParams(pMax, map);
        }
    }

    /**
     * The raw string is forwarded unchanged to the active backend; nothing is parsed or validated
     * here.
     */
    public void setPlatformData(String platformData) {
        if (isNewBackendEnabled()) {
            MessageDispatcher.getInstance().sendJsonObject(platformData);
        } else {
            WebBridge.getInstance().onReload(platformData);
        }
    }

    public void setChannelIds(List<Integer> ids) {
        if (isNewBackendEnabled()) {
            MessageDispatcher.getInstance().sendIds(ids);
        } else {
            WebBridge.getInstance().requestItems(ids);
        }
    }

    /**
     * The JSON text is not parsed here; it goes as is to handleJsonList or WebBridge.onClosed.
     */
    public void setUserId(String json) {
        if (isNewBackendEnabled()) {
            MessageDispatcher.getInstance().handleJsonList(json);
        } else {
            WebBridge.getInstance().onClosed(json);
        }
    }

    /**
     * The old-backend branch spells out state.AppStateHolder because the simple name
     * AppStateHolder in this file refers to the imported com.appsflyer.AppStateHolder.
     */
    public void refreshConfig() {
        if (isNewBackendEnabled()) {
            MetricsBackend.getInstance().refreshConfig();
        } else {
            state.AppStateHolder.getInstance().refreshConfig();
        }
    }

    /**
     * Both branches read UserInfoManager but return different values: the saved id on the new
     * backend and the uid on the old one. The returned id can therefore change when the switch
     * flips.
     */
    public String getDeviceId() {
        if (isNewBackendEnabled()) {
            return UserInfoManager.getInstance().getSavedId();
        }
        return UserInfoManager.getInstance().getUid();
    }

    /**
     * Returns UserInfoManager's user-info JSON string on either branch.
     */
    public String getAdvertisingId() {
        if (isNewBackendEnabled()) {
            return UserInfoManager.getInstance().getUserInfoJson();
        }
        return UserInfoManager.getInstance().getUserInfoJson();
    }

    /**
     * Delegates with an empty payload.
     */
    public void launchBillingFlow(String sku) {
        launchBillingFlow(sku, "");
    }

    /**
     * The new-backend path passes only sku to ActivityTracker, so the payload has no effect there.
     */
    public void launchBillingFlow(String sku, String payload) {
        if (isNewBackendEnabled()) {
            ActivityTracker.launchBillingFlow(sku);
        } else {
            BillingManager.getInstance().launchBillingFlow(sku, payload);
        }
    }

    public boolean isBillingInitSuccess() {
        if (isNewBackendEnabled()) {
            return BillingEventHandler.getInstance().isBillingInitSuccess();
        }
        return BillingManager.getInstance().isBillingInitSuccess();
    }

    /**
     * Common sink for id-plus-map events, also used by pMaxCreate.
     */
    public void sendEventWithParams(int eventId, Map<String, String> params) {
        if (isNewBackendEnabled()) {
            MessageDispatcher.getInstance().sendEventWithParams(eventId, params);
        } else {
            WebBridge.getInstance().sendRequest(eventId, params);
        }
    }

    public void consumeBillingIapPurchase(String purchaseToken) {
        if (isNewBackendEnabled()) {
            BillingEventHandler.getInstance().consumeBillingIapPurchase(purchaseToken);
        } else {
            BillingManager.getInstance().consumeBillingIapPurchase(purchaseToken);
        }
    }

    /**
     * On the old backend the email is sent as a generic key-value request tagged with messageId.
     */
    public void setUserEmail(int messageId, String email) {
        if (isNewBackendEnabled()) {
            MessageDispatcher.getInstance().sendUserEmail(messageId, email);
        } else {
            WebBridge.getInstance().sendKeyValueRequest(messageId, email);
        }
    }

    /**
     * A plain pass-through. The helper's own checks (ads paused, earlier cancel, live activity)
     * decide whether a dialog actually appears.
     */
    public void showDialog(String message, boolean exitApp, String storeId, String url) {
        AlertDialogHelper.getInstance().showDialog(message, exitApp, storeId, url);
    }

    /**
     * Both branches reset the same ConfigManager instance.
     */
    public void reset() {
        if (isNewBackendEnabled()) {
            ConfigManager.getInstance().reset();
        } else {
            ConfigManager.getInstance().reset();
        }
    }

    /**
     * The old backend initialises Tracker with an extra decoded string argument; the new one uses
     * the single-argument form.
     */
    public void initAnalytics(Application application) {
        if(isNewBackendEnabled()) {
            Tracker.init(application);
        } else {
            Tracker.init(application, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * This getter and the config getters below reach RemoteConfigManager or ConfigManager on both
     * branches, so their results do not depend on the switch. Each defVal is passed through for
     * the manager to use.
     */
    public boolean getEnableFunc(String key) {
        if (isNewBackendEnabled()) {
            return RemoteConfigManager.getInstance().getEnableFunc(key);
        }
        return RemoteConfigManager.getInstance().getEnableFunc(key);
    }

    public boolean getBooleanValue(String key, boolean defVal) {
        if (isNewBackendEnabled()) {
            return RemoteConfigManager.getInstance().getBooleanValue(key, defVal);
        }
        return RemoteConfigManager.getInstance().getBooleanValue(key, defVal);
    }

    public String getStringValue(String key, String defVal) {
        if (isNewBackendEnabled()) {
            return RemoteConfigManager.getInstance().getStringValue(key, defVal);
        }
        return RemoteConfigManager.getInstance().getStringValue(key, defVal);
    }

    public float getNumberValue(String key, float defVal) {
        if (isNewBackendEnabled()) {
            return RemoteConfigManager.getInstance().getNumberValue(key, defVal);
        }
        return RemoteConfigManager.getInstance().getNumberValue(key, defVal);
    }

    public float getSamplingRate() {
        if (isNewBackendEnabled()) {
            return ConfigManager.getInstance().getSamplingRate();
        }
        return ConfigManager.getInstance().getSamplingRate();
    }

    public float getFloatConfig() {
        if (isNewBackendEnabled()) {
            return RemoteConfigManager.getInstance().getDefaultNumber();
        }
        return RemoteConfigManager.getInstance().getDefaultNumber();
    }

    public boolean isReady() {
        if (isNewBackendEnabled()) {
            return ConfigManager.getInstance().isEnabled();
        }
        return ConfigManager.getInstance().isEnabled();
    }

    /**
     * AlertDialogHelper.openTarget uses this value when opening market pages. It comes from
     * ConfigManager's user id on both branches.
     */
    public String getChannelId() {
        if (isNewBackendEnabled()) {
            return ConfigManager.getInstance().getUserId();
        }
        return ConfigManager.getInstance().getUserId();
    }

    private boolean isFirstLaunch() {
        return AppStateHolder.checkFirstLaunch();
    }

    /**
     * Builds a JSON object holding the event name. It adds elapsed only when it lies strictly
     * between 0 and 120000 ms, and adds a true flag only on first launch. The object is sent
     * through Tracker under a fixed decoded event name. For example, 5000 is included, while -1 or
     * 200000 is left out. JSON or tracker failures are printed and dropped.
     */
    private void reportEvent(String event, long elapsed, boolean firstLaunch) {
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, ""), event);
            if (elapsed > 0 && elapsed < 2 * 60 * 1000) { // 只记录两分钟以内的耗时
                jsonObject.put(StringDecoder.decode(new byte[]{}, ""), elapsed);
            }
            if (firstLaunch) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, ""), true);
            }
            Tracker.trackJsonEvent(StringDecoder.decode(new byte[]{}, ""), jsonObject);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each report*Event method reads the time since process start from AppStateHolder. They differ
     * only in the decoded event name passed to reportEvent.
     */
    public void reportLaunchEvent() {
        long elapsed = AppStateHolder.getTimeSinceStart();
        reportEvent(StringDecoder.decode(new byte[]{}, ""), elapsed, isFirstLaunch());
    }

    public void reportResumeEvent() {
        long elapsed = AppStateHolder.getTimeSinceStart();
        reportEvent(StringDecoder.decode(new byte[]{}, ""), elapsed, isFirstLaunch());
    }

    public void reportStopEvent() {
        long elapsed = AppStateHolder.getTimeSinceStart();
        reportEvent(StringDecoder.decode(new byte[]{}, ""), elapsed, isFirstLaunch());
    }

    /**
     * Also increments sessionCount before reporting, so the count includes this call.
     */
    public void reportFrameEvent() {
        sessionCount += 1;
        long elapsed = AppStateHolder.getTimeSinceStart();
        reportEvent(StringDecoder.decode(new byte[]{}, ""), elapsed, isFirstLaunch());
    }

    public void reportPauseEvent() {
        long elapsed = AppStateHolder.getTimeSinceStart();
        reportEvent(StringDecoder.decode(new byte[]{}, ""), elapsed, isFirstLaunch());

    }

    /**
     * Sends two start-up events with elapsed -1, so neither carries a duration. The first-launch
     * state is read once and shared by both.
     */
    public void reportInitEvents() {
        boolean firstLaunch = isFirstLaunch();
        reportEvent(StringDecoder.decode(new byte[]{}, ""), -1, firstLaunch);
        reportEvent(StringDecoder.decode(new byte[]{}, ""), -1, firstLaunch);
    }

    /**
     * Reads connectivity at call time and posts the boolean to the event channel of the active
     * backend.
     */
    public void onNetworkChanged() {
        if (isNewBackendEnabled()) {
            EventBus.getInstance().post(EventKind.NETWORK_CHANGED, DeviceInfo.isNetworkConnected(AppStateHolder.getContext()));
        } else {
            EventTrackerB.getInstance().post(EventTypeB.NETWORK_CHANGED, DeviceInfo.isNetworkConnected(AppStateHolder.getContext()));
        }
    }

    /**
     * In both modes, notifies the event channel, EventAnalytics, AdjustWrapper and
     * MaxAdsController, and routes billing to the active component. Only the new backend also
     * calls ActivityTracker.onResume.
     */
    public void onActivityResumed(@NonNull Activity activity) {
        if (isNewBackendEnabled()) {
            EventBus.getInstance().post(EventKind.RESUMED, null);
            EventAnalytics.onResume(activity);
            AdjustWrapper.onResume();
            ActivityTracker.onResume(activity);
            MaxAdsController.onResume(activity);
            BillingEventHandler.getInstance().onResume(activity);
        } else {
            EventTrackerB.getInstance().post(EventTypeB.RESUMED, null);
            EventAnalytics.onResume(activity);
            AdjustWrapper.onResume();
            MaxAdsController.onResume(activity);
            BillingManager.getInstance().onResume(activity);
        }
    }

    /**
     * Mirrors onActivityResumed, except that neither branch calls ActivityTracker.
     */
    public void onActivityPaused(@NonNull Activity activity) {
        if (isNewBackendEnabled()) {
            EventBus.getInstance().post(EventKind.PAUSED, null);
            EventAnalytics.onPause(activity);
            AdjustWrapper.onPause();
            MaxAdsController.onPause(activity);
            BillingEventHandler.getInstance().onPause(activity);
        } else {
            EventTrackerB.getInstance().post(EventTypeB.PAUSED, null);
            EventAnalytics.onPause(activity);
            AdjustWrapper.onPause();
            MaxAdsController.onPause(activity);
            BillingManager.getInstance().onPause(activity);
        }
    }

    /**
     * Both branches untrack the activity in ActivityTracker.
     */
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (isNewBackendEnabled()) {
            ActivityTracker.untrack(activity);
        } else {
            ActivityTracker.untrack(activity);
        }
    }

    /**
     * Billing hooks into each created activity: attach on the new backend, registerListeners on
     * the old.
     */
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        if (isNewBackendEnabled()) {
            BillingEventHandler.getInstance().attach(activity);
        } else {
            BillingManager.getInstance().registerListeners(activity);
        }
    }
}

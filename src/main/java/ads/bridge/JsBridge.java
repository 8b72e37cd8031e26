/*
 * Static entry points for the game's script layer, each passing its arguments on to an ad,
 * analytics, billing, remote-config or device helper. Calls that show, hide or load ads, or that
 * vibrate, open pages or open the offer wall, wrap their arguments in a task and post it to the
 * handler from AppStateHolder, so the work runs later from that handler's queue and not inside the
 * caller's call. Queries that return a value call their helper directly and answer at once.
 * Methods that take an Object callback answer through ExportJavaFunction.CallBackToJS instead of a
 * return value. init must come first: it pauses the shared AdManager singleton and schedules
 * InitTask, and the placement overloads store placement data before doing so.
 */
package ads.bridge;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.EventAnalytics;
import com.appsflyer.MaxAdsController;
import com.appsflyer.AppStateHolder;
import com.appsflyer.AdjustWrapper;
import com.appsflyer.ad.AdFacade;
import com.appsflyer.Switches;
import com.appsflyer.netopt.netopt.NetOptCtrl;

import app.analytics2.Tracker;
import app.analytics2.UserInfo;
import app.sdk.SdkFacade;
import strings.StringDecoder;
import app.util.AppUtils;
import settings.AppConfig;
import com.java.game.SdkBridge;
import app.util.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsBridge {
	
	/**
	 * Tag for every Log call in this class, computed once when the class loads.
	 */
	static String TAG = StringDecoder.decode(new byte[]{}, "");
	
	/**
	 * 初始化SDK
	 */
	public static void init(String placementID) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		// The paused flag on the shared AdManager is set before InitTask is queued, so AdManager
		// stays paused from this call until the posted task runs.
		AdManager.getInstance().paused = true;
		// The 10 ms delay plus posting lets init return to the script at once; InitTask runs later
		// from the handler's queue.
		AppStateHolder.getHandler().postDelayed(new InitTask(), 10);
	}

	/**
	 * Stores the placement with an empty third value, then runs the one-argument init with the
	 * same placementID.
	 */
	public static void init(String publisherId, int placementType, String placementID) {
		AdManager.getInstance().setPlacement(placementType, placementID, "");
		init(placementID);
	}
	
	/**
	 * The order differs from the overload above: apiKey goes in as the second setPlacement value
	 * and placementID as the third, and init receives apiKey. For example, initSdkWithConfig("c",
	 * 2, "k", "p") calls setPlacement(2, "k", "p") and then init("k").
	 */
	public static void initSdkWithConfig(String channelId, int placementType, String apiKey, String placementID) {
		AdManager.getInstance().setPlacement(placementType, apiKey, placementID);
		init(apiKey);
	}
	
	public static void syncSdk() {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		SdkFacade.getInstance().flush();
	}
	
	
	/**
	 * Same as logEvent(eventName, false): the event is tracked without the offline-save flag.
	 */
	public static void logEvent(String eventName) {
		logEvent(eventName, false);
	}
	
	
	public static void logEventNormal(String eventName, String params) {
		logEventNormal(eventName, params, false);
	}
	
	/**
	 * TextUtils.isEmpty is true for both null and "", so a missing params string logs an error and
	 * tracks nothing. Any exception from Tracker.trackJsonString, such as one raised for malformed
	 * JSON text, is caught and printed so it never reaches the script caller.
	 */
	public static void logEventNormal(String eventName, String params, boolean saveOffline) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + eventName + StringDecoder.decode(new byte[]{}, "") + saveOffline);
		if (TextUtils.isEmpty(params)) {
			Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
			return;
		}
		try {
			Tracker.trackJsonString(eventName, params, saveOffline);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void logEventNormal(String key, Map<String, Object> params) {
		logEventNormal(key, params, false);
	}
	
	/**
	 * Unlike the string overload, there is no empty check here; params, even null or empty, goes
	 * to Tracker.trackMapEventRaw as given.
	 */
	public static void logEventNormal(String key, Map<String, Object> params, boolean saveOffline) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + key + StringDecoder.decode(new byte[]{}, "") + saveOffline);
		Tracker.trackMapEventRaw(key, params, saveOffline);
	}
	
	public static void logEventStatus(String eventName, String status) {
		logEventStatus(eventName, status, false);
	}
	
	
	/**
	 * An eventName equal to the decoded constant is dropped before tracking. Because equals is
	 * called on the decoded value, a null eventName does not throw here and goes on to
	 * trackIntEvent. Any other name is tracked as an integer event with the value 1.
	 */
	public static void logEvent(String eventName, boolean saveOffline) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + eventName + StringDecoder.decode(new byte[]{}, "") + saveOffline);
		if(StringDecoder.decode(new byte[]{}, "").equals(eventName)){
			return;
		}
		Tracker.trackIntEvent(eventName, 1, saveOffline);
	}
	
	
	/**
	 * Uses the same name filter as logEvent, then tracks status as the raw value under eventName.
	 */
	public static void logEventStatus(String eventName, String status, boolean saveOffline) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + eventName + StringDecoder.decode(new byte[]{}, "") + status + StringDecoder.decode(new byte[]{}, "") + saveOffline);
		if(StringDecoder.decode(new byte[]{}, "").equals(eventName)){
			return;
		}
		Tracker.trackEventRaw(eventName, status, saveOffline);

	}
	
	
	/**
	 * No logging or filtering: the JSON object goes straight to Tracker.trackJson.
	 */
	public static void logEventWithParams(String eventName,
			JSONObject eventParams, boolean saveOffline) {
		Tracker.trackJson(eventName, eventParams, saveOffline);
	}
	
	
	/**
	 * The server time is narrowed to float, whose 24-bit significand cannot hold a full epoch
	 * millisecond count. A value near 1.7e12 lies between 2^40 and 2^41, so it is rounded to a
	 * multiple of 2^17 = 131072 ms. serverTimeMillisLong returns the same source value without
	 * that rounding.
	 */
	public static float serverTimeMillis() {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		return SdkFacade.getInstance().getServerTime();
	}
	
	public static long serverTimeMillisLong() {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		return SdkFacade.getInstance().getServerTime();
	}

	/**
	 * Only posts ShowRewardedVideoTask; nothing is returned, and no check for a ready video is
	 * made here.
	 */
	public static void showRewardedVideoAd(String placementID){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

		AppStateHolder.getHandler().post(new ShowRewardedVideoTask(placementID));
	}

	/**
	 * The custom event is reported before availability is checked, so it is sent even when the
	 * result is false. true is returned only when a rewarded video is ready, and in that case
	 * LogEventRetryTask is posted; it runs after this method has already returned.
	 */
	public static boolean showRewardedAdImmediate(String placementID){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		AdFacade.getInstance().reportCustomEvent(placementID);
		
		if(AdFacade.getInstance().hasRewardedVideo(placementID)){
			AppStateHolder.getHandler().post(new LogEventRetryTask(placementID));
			
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * The callback gets the availability result right away, before LogEventTask is posted. That
	 * task is posted only when a video is ready.
	 */
	public static void loadAndCheckRewardedVideo(Object callback, String placementID){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

		AdFacade.getInstance().reportCustomEvent(placementID);

		boolean hasRewardedVideo = AdFacade.getInstance().hasRewardedVideo(placementID);

		ExportJavaFunction.CallBackToJS(callback, StringDecoder.decode(new byte[]{}, ""), hasRewardedVideo);
		
		if(hasRewardedVideo){
			AppStateHolder.getHandler().post(new LogEventTask(placementID));
		}
	}
	
	/**
	 * Passes msg, value and callback unchanged to MaxAdsController.callBackToJs.
	 */
	public static void forwardCallback(String msg, String value, Object callback){
		MaxAdsController.callBackToJs(msg, value,callback);
	}
	
	public static boolean hasInterstitialAd(String placementID){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		return AdFacade.getInstance().hasInterstitialAd(placementID);
	}

	public static boolean hasRewardedVideoAd(String placementID){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

		return AdFacade.getInstance().hasRewardedVideo(placementID);
	}


	/**
	 * posType is passed unchanged into the posted BannerTask.
	 */
	public static void showBannerAd(int posType) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

		AppStateHolder.getHandler().post(new BannerTask(posType));
	}
	
	public static void showInterstitialAd(String placementID){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		AppStateHolder.getHandler().post(new InterstitialTask(placementID));
	}
	
	/**
	 * Like vibrateWaveform and vibrateCancel below, this only posts a task built from its
	 * arguments and does no logging.
	 */
	public static void vibrateOneShot(int milliscond, int amplitude){
		
		AppStateHolder.getHandler().post(new ConversionTask(milliscond,amplitude));
	}
	
	public static void vibrateWaveform(String placementID,int isOC){
		
		AppStateHolder.getHandler().post(new ConversionNamedTask(placementID,isOC));
	}
	
	public static void vibrateCancel(){
		
		AppStateHolder.getHandler().post(new ConversionFlushTask());
	}

	/**
	 * Posts ReleaseAdsTask. Posts to one handler run in the order they were made, so it runs after
	 * any BannerTask posted earlier.
	 */
	public static void dismissBannerAd() {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		AppStateHolder.getHandler().post(new ReleaseAdsTask());
	}
	
	/**
	 * The URL is written to the verbose log before OpenUrlTask is posted.
	 */
	public static void openWebPage(String url){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + url);
		
		AppStateHolder.getHandler().post(new OpenUrlTask(url));
	}

	public static void reportError(String stackTrace){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		EventAnalytics.reportError(stackTrace);
	}
	
	/**
	 * Writes the script's message verbatim at verbose level under TAG.
	 */
	public static void gameLog(String msg){
		Log.v(TAG, msg);
	}
	
	/**
	 * Each icon family below (flatAds, adFly, newbyear, mediation, okSpin, cashCat) posts its show
	 * and hide tasks to the same handler. A hide requested after a show therefore runs after it.
	 * The position and size values pass through unchanged.
	 */
	public static void flatAdsShowIconAd(String strKey, int left, int top, int width, int height) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + strKey);
		
		AppStateHolder.getHandler().post(new FlatAdsShowIconTask(strKey, left,top,width, height));
	}
	
	public static void flatAdsHideIconAd(String strKey) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + strKey);
		
		AppStateHolder.getHandler().post(new FlatAdsHideIconTask(strKey));
	}
	
	/**
	 * Only the adFly show call also carries the align flag into its task.
	 */
	public static void adFlyShowIconAd(String strKey, int left, int top, int width, int height, boolean align){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + strKey);
		
		AppStateHolder.getHandler().post(new ShowIconAdTask(strKey,left,top,width, height,align));
	}
	
	public static void adFlyHideIconAd(String strKey){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + strKey);
		
		AppStateHolder.getHandler().post(new AdFlyHideIconTask(strKey));
	}
	
	public static void newbyearShowIconAd(String strKey, int left, int top, int width, int height) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + strKey);
		
		AppStateHolder.getHandler().post(new NewbyearShowIconTask(strKey, left,top,width, height));
	}
	
	public static void newbyearHideIconAd(String strKey) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + strKey);
		
		AppStateHolder.getHandler().post(new NewbyearHideIconTask(strKey));
	}
	
	public static void newbyearOpenInteractive(String strKey){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + strKey);
		
		AppStateHolder.getHandler().post(new NewbyearOpenInteractiveTask(strKey));
	}
	
	public static void newbyearHideInteractive(String strKey){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + strKey);
		
		AppStateHolder.getHandler().post(new NewbyearHideInteractiveTask(strKey));
	}
	
	/**
	 * The mediation family adds a separate load step. Its three calls log no key, unlike the other
	 * icon families.
	 */
	public static void mediationLoadIconAd(String strKey) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		AppStateHolder.getHandler().post(new MediationLoadIconTask(strKey));
	}
	
	public static void mediationShowIconAd(String strKey, int left, int top, int width, int height) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		AppStateHolder.getHandler().post(new MediationShowIconTask(strKey, left,top,width, height));
	}
	
	public static void mediationHideIconAd(String strKey) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		AppStateHolder.getHandler().post(new MediationHideIconTask(strKey));
	}
	
	/**
	 * Any exception thrown by SdkFacade.pMaxCreate is caught and printed, so a bad message never
	 * reaches the script.
	 */
	public static void pMaxCreate(int messageType, String placementID, String message){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + messageType);
		try{
		SdkFacade.getInstance().pMaxCreate(messageType, placementID,message);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * If parsing yields null or an empty map, the raw message is logged as an error and nothing is
	 * sent. Parse or send exceptions are caught and printed.
	 */
	public static void pMaxCommonCreate(int messageType, String message) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + messageType);
		try{
			Map<String, String> eventParams = AppConfig.getInstance().parseConfigMap(message);
			if(eventParams == null || eventParams.isEmpty()) {
				Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + message);
			} else {
				SdkFacade.getInstance().sendEventWithParams(messageType, eventParams);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * setChannelIds is called even after a failure, with whatever was collected before it. If the
	 * third array item is not an Integer, for example a Double, the cast throws after two items
	 * are added, and a list of two ids is set. If the key is missing or the JSON text is invalid,
	 * an empty list is set.
	 */
	public static void pMaxGetConfig(String jsonStr) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

		List<Integer> channels = new ArrayList<>();
		try{
			JSONObject jsonObject = new JSONObject(jsonStr);
			JSONArray jsonArray = jsonObject.getJSONArray(StringDecoder.decode(new byte[]{7, 0x5c, 0x5c, 3, 0x68, 0x5c, 0, 0x40}, ""));
			for(int i=0; i<jsonArray.length(); i++){
				channels.add((Integer) jsonArray.get(i));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		SdkFacade.getInstance().setChannelIds(channels);
	}
	
	/**
	 * Answers the callback synchronously with the current rewarded-video state, with no
	 * custom-event report, unlike loadAndCheckRewardedVideo.
	 */
	public static void callbackHasRewardedVideoAd(Object callback, String placementID){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

		boolean result = AdFacade.getInstance().hasRewardedVideo(placementID);
		ExportJavaFunction.CallBackToJS(callback, StringDecoder.decode(new byte[]{}, ""), result);
	}
	
	/**
	 * Synchronous interstitial check, delivered through the callback instead of a return value.
	 */
	public static void callbackHasInterstitialAd(Object callback, String placementID){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

		boolean result = AdFacade.getInstance().hasInterstitialAd(placementID);
		ExportJavaFunction.CallBackToJS(callback, StringDecoder.decode(new byte[]{}, ""), result);
	}
	
	/**
	 * orderID is passed to SdkFacade.setUserId as given.
	 */
	public static void updateOrderState(String orderID){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		SdkFacade.getInstance().setUserId(orderID);
	}
	
	public static void okSpinShowIconAd(String strKey, int left, int top, int width, int height){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + strKey);
		
		AppStateHolder.getHandler().post(new OkSpinShowIconTask(strKey,left,top,width, height));
	}
	
	public static void okSpinLoadIconAd(String strKey){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + strKey);
		
		AppStateHolder.getHandler().post(new OkSpinLoadIconTask(strKey));
	}
	
	/**
	 * Synchronous readiness query. The result is logged before it is returned.
	 */
	public static boolean okSpinIsIconReady(String strKey){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + strKey);
		
		boolean result = AdFacade.getInstance().okSpinIsIconReady(strKey);
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "")  + result);
		return result;
	}
	
	public static void okSpinHideIconAd(String strKey){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + strKey);
		
		AppStateHolder.getHandler().post(new OkSpinHideIconTask(strKey));
	}
	
	public static void okSpinOpenInteractive(final String strKey) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + strKey);
		
		AppStateHolder.getHandler().post(new OkSpinOpenInteractiveTask(strKey));
	}
	
	/**
	 * Unlike okSpinIsIconReady, the result is returned without being logged.
	 */
	public static boolean okSpinIsInteractiveReady(final String strKey) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + strKey);
		
		return AdFacade.getInstance().okSpinIsInteractiveReady(strKey);
	}
	
	/**
	 * status is carried unchanged into the posted NetOptTask.
	 */
	public static void netOpt(int status) {
		Log.v(TAG, StringDecoder.decode(new byte[]{},"") + status);
		
		AppStateHolder.getHandler().post(new NetOptTask(status));
	}
	
	public static boolean netOptIsSuccessUsed(){
		// NetOptCtrl is consulted only when Switches.isNetOptEnabled is true; otherwise false is
		// returned without touching the NetOptCtrl instance.
		boolean result = Switches.isNetOptEnabled() ? (NetOptCtrl.getInstance().isSuccessUsed()) : (false);
		
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + result);
		return result;
	}
	
	
	
	
	public static String getAttribution() {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		return AdjustWrapper.getAttribution();
	}
	/**
	 * The value from AdjustWrapper is logged, then returned as is.
	 */
	public static String getRdType() {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		String rdType = AdjustWrapper.getRdType();
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "")  + rdType);
		
		return rdType;
	}
	
	/**
	 * The single-name form posts TrackEventTask. The two-string form below posts ReportEventTask
	 * instead.
	 */
	public static void onEvent(String eventName){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		AppStateHolder.getHandler().post(new TrackEventTask(eventName));
	}
	
	public static void onEvent(String sctext, String extText) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		AppStateHolder.getHandler().post(new ReportEventTask(sctext, extText));
	}
	
	/**
	 * A null parse result drops the event with no log. An empty map is still posted, in
	 * TrackMapEventTask.
	 */
	public static void onEventMap(String eventName, String jsonString) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		Map<String, String> eventParams = AppConfig.getInstance().parseConfigMap(jsonString);
		if(eventParams != null) {
			AppStateHolder.getHandler().post(new TrackMapEventTask(eventName, eventParams));
		}
	}
	
	
	/**
	 * The map overload posts TrackMapEventRetryTask, not the TrackMapEventTask used by the
	 * JSON-string overload.
	 */
	public static void onEventMap(final String eventName, final Map<String, String> eventParams) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		if(eventParams != null) {
			AppStateHolder.getHandler().post(new TrackMapEventRetryTask(eventName, eventParams));
		}
	}
	
	/**
	 * Unlike onEventMap, a failed parse becomes an empty HashMap, so the event is still posted
	 * with itemNumber. For this path, the null check in the map overload therefore always passes.
	 */
	public static void onEventValue(String eventName, String jsonString, int itemNumber) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		Map<String, String> eventParams = AppConfig.getInstance().parseConfigMap(jsonString);
		if(eventParams == null) {
			eventParams = new HashMap<String, String>();
		}
		onEventValue(eventName, eventParams, itemNumber);
	}
	
	/**
	 * A null map from a direct caller is dropped without posting anything.
	 */
	public static void onEventValue(final String eventName, final Map<String, String> eventParams, final int itemNumber) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		if(eventParams != null) {
			AppStateHolder.getHandler().post(new TrackMapEventWithIntTask(eventName, eventParams, itemNumber));
		}
	}
	
	/**
	 * The config getters run synchronously and pass the caller's default to SdkFacade, which
	 * decides when it applies.
	 */
	public static float getNumberValue(String configKey, float defaultValue) {
		return SdkFacade.getInstance().getNumberValue(configKey, defaultValue);
	}
	
	public static String getStringValue(String configKey, String defaultValue) {
		return SdkFacade.getInstance().getStringValue(configKey, defaultValue);
	}
	
	public static boolean getBooleanValue(String configKey, boolean defaultValue) {
		return SdkFacade.getInstance().getBooleanValue(configKey, defaultValue);
	}
	
	public static boolean getEnableFunc(String funcKey) {
		return SdkFacade.getInstance().getEnableFunc(funcKey);
	}
	
	/**
	 * UserInfo.getUid is called twice, once for the log and once for the return value.
	 */
	public static String getUID(){
		Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + UserInfo.getUid());
		return UserInfo.getUid();
	}
	
	public static void orderHistory(String platformStr) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		SdkFacade.getInstance().setPlatformData(platformStr);
	}
	
	
	/**
	 * The two-argument overload logs both strings; the one-argument overload below passes only the
	 * order number.
	 */
	public static void launchBillingFlow(String paramMapStr, String xxMainPkg) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + paramMapStr + StringDecoder.decode(new byte[]{}, "") + xxMainPkg);
		
		SdkFacade.getInstance().launchBillingFlow(paramMapStr, xxMainPkg);
	}


	public static void launchBillingFlow(String orderNumber){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + orderNumber);

		SdkFacade.getInstance().launchBillingFlow(orderNumber);
	}
	
	public static boolean isBillingInitSuccess() {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		boolean value = SdkFacade.getInstance().isBillingInitSuccess();
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + value);
		return value;
	}
	
	
	public static void consumeBillingIapPurchase(String paramStr) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + paramStr);
		
		SdkFacade.getInstance().consumeBillingIapPurchase(paramStr);
	}
	
	/**
	 * The order number is carried into a posted OkSpinConsumeOrderTask, not sent to SdkFacade.
	 */
	public static void consumeGSpaceOrder(String orderNumber){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + orderNumber);
		
		AppStateHolder.getHandler().post(new OkSpinConsumeOrderTask(orderNumber));
	}
	
	public static String getDeviceID() {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		return DeviceInfo.getAndroidId();
	}
	
	/**
	 * Returns DeviceInfo.getCachedDeviceId, unlike getDeviceID above, which returns the Android
	 * id.
	 */
	public static String getIDFA() {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		return DeviceInfo.getCachedDeviceId();
	}

	/**
	 * Needs the activity held by AdManager. Any exception from opening the debugger is caught and
	 * printed.
	 */
	public static void showMediationDebugger(){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		try{
			MaxAdsController.showMediationDebugger(AdManager.getInstance().getActivity());
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}
	
	public static void preLoadRewardedAd(String placementID){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

		AppStateHolder.getHandler().post(new CheckRewardedTask(placementID));
	}
	
	
	/**
	 * Locale.getCountry returns "" when the default locale has no country, for example "US" for
	 * en_US but "" for a locale of "en" alone.
	 */
	public static String countryCode(){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		String countryCode = Locale.getDefault().getCountry();
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + countryCode);
		
		return countryCode;
	}
	
	/**
	 * Calls countryCode, so the verbose log gets this method's line plus that method's two.
	 */
	public static void callbackCountryCode(Object callback){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		String countryCode = countryCode();
		ExportJavaFunction.CallBackToJS(callback, StringDecoder.decode(new byte[]{}, ""), countryCode);
	}
	
	/**
	 * The value sent back comes from SdkFacade.getDeviceId, the same source ipCountryCode uses.
	 */
	public static void callbackIpCountryCode(Object callback){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		String result = SdkFacade.getInstance().getDeviceId();
		ExportJavaFunction.CallBackToJS(callback, StringDecoder.decode(new byte[]{}, ""), result);
	}
	
	/**
	 * Keeps the full long value, unlike serverTimeMillis, which narrows it to float.
	 */
	public static void callbackServerTimeMillis(Object callback){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		long result = SdkFacade.getInstance().getServerTime();
		ExportJavaFunction.CallBackToJS(callback, StringDecoder.decode(new byte[]{}, ""), result);
	}
	
	public static void callbackBillingInitSuccess(Object callback){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		boolean result = SdkFacade.getInstance().isBillingInitSuccess();
		ExportJavaFunction.CallBackToJS(callback, StringDecoder.decode(new byte[]{}, ""), result);
	}
	
	public static void callbackCountryLanguageCode(Object callback){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		String result = countryLanguageCode();
		ExportJavaFunction.CallBackToJS(callback, StringDecoder.decode(new byte[]{}, ""), result);
	}
	
	/**
	 * Reads the locale from the app context's resource configuration, not Locale.getDefault, so
	 * the result can differ from countryCode. Locale.toString returns "" for the root locale, and
	 * that case skips the reshaping.
	 */
	public static String countryLanguageCode(){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		Locale defaultLocale = AppStateHolder.getContext().getResources().getConfiguration().locale;
		String countryLanguage = defaultLocale.toString();
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + countryLanguage);
		// After a replacement and a split on decoded constants, a result with more than two pieces
		// is cut to its first two, rejoined with a decoded joiner. One or two pieces keep the
		// replaced string unchanged.
		if(!TextUtils.isEmpty(countryLanguage)) {
			countryLanguage = countryLanguage.replace(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
			String []array = countryLanguage.split(StringDecoder.decode(new byte[]{}, ""));
			if(array.length > 2) {
				countryLanguage = array[0] + StringDecoder.decode(new byte[]{}, "") + array[1];
			}
		}
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + countryLanguage);
		return countryLanguage;
	}

	/**
	 * Synchronous connectivity check against the app context held by AppStateHolder.
	 */
	public static boolean isNetworkAvailable() {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		return DeviceInfo.isNetworkConnected(AppStateHolder.getContext());
	}
	
	
	public static void callbackNetworkAvailable(Object callback){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		boolean result = DeviceInfo.isNetworkConnected(AppStateHolder.getContext());
		ExportJavaFunction.CallBackToJS(callback, StringDecoder.decode(new byte[]{}, ""), result);
	}
	
	/**
	 * Posts ShowSpinTask with the package name.
	 */
	public static void openAppInPlay(String packageName) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		AppStateHolder.getHandler().post(new ShowSpinTask(packageName));
	}
	
	
	/**
	 * true only when SdkBridge.isAvailable returns exactly 1; any other return value gives false.
	 */
	public static boolean checkAppInstalled(String pkName) {
		
		return SdkBridge.isAvailable(pkName) == 1;
	}
	
	
	/**
	 * Both values are carried unchanged into the posted OpenOfferWallTask.
	 */
	public static void openOfferWall(final String uid, final boolean apConfig) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		AppStateHolder.getHandler().post(new OpenOfferWallTask(uid, apConfig));
	}
	
	/**
	 * Reports the key synchronously through AdFacade.reportAdEvent; nothing is posted.
	 */
	public static void rewardedAdBtnExposure(String adPlacementKey) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		AdFacade.getInstance().reportAdEvent(adPlacementKey);
	}
	
	/**
	 * Same SdkFacade.getDeviceId source as callbackIpCountryCode, but returned directly after
	 * logging.
	 */
	public static String ipCountryCode(){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		String result = SdkFacade.getInstance().getDeviceId();
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + result);
		
		return result;
	}
	
	/**
	 * The name is carried into a posted QueryCurrencyBalanceTask; no result is returned here.
	 */
	public static void queryCurrencyBalance(String xxPkName){
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		AppStateHolder.getHandler().post(new QueryCurrencyBalanceTask(xxPkName));
	}

	public static void setLogDebug(boolean xxIsDebug) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + xxIsDebug);
	}
	
	/**
	 * Passes the login name and uid straight to Tracker.onLoginSuccess.
	 */
	public static void onLoginSuccess(String loginName, String uid) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
		
		Tracker.onLoginSuccess(loginName, uid);
	}
	
	/**
	 * message goes to SdkFacade.setUserEmail together with messageType. Exceptions are caught and
	 * printed.
	 */
	public static void stuffCreate(int messageType, String message) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + messageType);
		
		try{
			SdkFacade.getInstance().setUserEmail(messageType, message);
		}catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * The cashCat show and hide calls post to the same handler as the other icon families, so they
	 * run in the order they are called.
	 */
	public static void cashCatShowIconAd(String strKey, int left, int top, int width, int height) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + strKey);
		
		AppStateHolder.getHandler().post(new CashCatShowIconTask(strKey, left,top,width,height));
	}
	
	public static void cashCatHideIconAd(String strKey) {
		Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + strKey);

		AppStateHolder.getHandler().post(new CashCatHideIconTask(strKey));
	}
}

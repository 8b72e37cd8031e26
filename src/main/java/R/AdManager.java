/*
 * Singleton that sits between the game and the ad layer. loadBannerAd starts the ad controller and
 * wires the listeners for rewarded, interstitial and banner ads. The apply*Config methods parse
 * JSON priority lists and push them into WaterfallManager and MediationMiscSdk, each latching
 * after its first success. The show methods pick a format, and when no rewarded video is ready the
 * rewarded paths set interstitialFallback and show an interstitial, which InterstitialCallback
 * reads to grant the reward on close. The listener fields and lastShownTime are package-visible
 * state shared with the callback classes, and reportEvent sends JSON analytics payloads through
 * Tracker.
 */
package R;

import app.analytics2.Tracker;
import strings.StringDecoder;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.appsflyer.DebugLog;
import com.appsflyer.MaxAdsController;
import com.appsflyer.ad.InterstitialAdManager;
import com.appsflyer.ad.BannerAdManager;
import com.appsflyer.ad.RewardedAdManager;
import com.appsflyer.ad.mediation.misc.MediationMiscSdk;
import com.appsflyer.ad.AppRuntime;
import com.appsflyer.Switches;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import ad.EventListener;

public class AdManager {

   /**
    * TAG is assigned in the static block before INSTANCE is built, so it is already set when any
    * instance method logs with it.
    */
   private static String TAG = "";
   private static final AdManager INSTANCE;
   /**
    * Each of these four flags makes its apply*Config method ignore later calls once that method's
    * first array has been applied; an empty input, an empty array or a parse failure leaves the
    * flag false, so a later call can retry.
    */
   private boolean sdkPriorityLoaded = false;
   private boolean iconConfigLoaded = false;
   private boolean iconMediationLoaded = false;
   private boolean interstitialPriorityLoaded = false;
   // Set when an interstitial is shown because no rewarded video was available
   boolean interstitialFallback = false;
   /**
    * eventListener receives banner events through ForwardingAdListener, adListener receives
    * interstitial shown, clicked and closed events through InterstitialCallback, and
    * rewardListener is called by InterstitialCallback when a fallback interstitial closes.
    */
   EventListener eventListener = null;
   EventListener adListener = null;
   EventListener rewardListener = null;
   /**
    * Wall-clock epoch milliseconds of the latest interstitial show or close, 0 until the first
    * one, written by recordShowTime.
    */
   private long lastShownTime = 0L;

   static {
      TAG = StringDecoder.d(new byte[0], "");
      INSTANCE = new AdManager();
   }

   private AdManager() {
   }

   public static AdManager getInstance() {
      return INSTANCE;
   }

   /**
    * The first argument is always stored under a fixed key, and each of the other three only when
    * non-empty, since TextUtils.isEmpty treats null and "" alike. For example, reportEvent(x,
    * null, null, "menu") yields inner params with two entries, which are wrapped with a fixed
    * key/value pair before being sent to Tracker. Any JSON or tracker exception is printed and
    * swallowed, so ad flow continues.
    */
   final void reportEvent(String param, String param2, String param3, String param4) {
      try {
         JSONObject payload = new JSONObject();
         JSONObject eventParams = new JSONObject();
         eventParams.put(StringDecoder.d(new byte[0], ""), param);
         if(!TextUtils.isEmpty(param2)) {
            eventParams.put(StringDecoder.d(new byte[0], ""), param2);
         }

         if(!TextUtils.isEmpty(param3)) {
            eventParams.put(StringDecoder.d(new byte[0], ""), param3);
         }

         if(!TextUtils.isEmpty(param4)) {
            eventParams.put(StringDecoder.d(new byte[0], ""), param4);
         }

         payload.put(StringDecoder.d(new byte[0], ""), StringDecoder.d(new byte[0], ""));
         payload.put(StringDecoder.d(new byte[0], ""), eventParams);
         Tracker.trackJsonEvent(StringDecoder.d(new byte[0], ""), payload);
      } catch (Exception ex) {
         ex.printStackTrace();
      }

   }

   /**
    * Called by InterstitialCallback both when an interstitial is shown and when it closes, so the
    * stored time ends up as the close time.
    */
   final void recordShowTime() {
      this.lastShownTime = (new Date()).getTime();
   }

   /**
    * Prepares the interstitial manager with the activity, then registers an InterstitialCallback
    * bound to this manager, so WaterfallManager interstitial events reach adListener and the
    * fallback reward logic.
    */
   private void initInterstitialListeners(Activity activity) {
      InterstitialAdManager.getInstance().prepareAd(activity);
      WaterfallManager.getInstance().setInterstitialListener(new InterstitialCallback(this));
   }

   private void initRewardedListeners(Activity activity) {
      RewardedAdManager.getInstance().prepareAd(activity);
      WaterfallManager.getInstance().setRewardedListener(new AdEventForwarder(this));
   }

   public void destroyBanner() {
      BannerAdManager.getInstance().reload();
   }

   /**
    * This method and reportAdEvent fill only the first and fourth fields, with the placement going
    * in the fourth slot.
    */
   public void reportCustomEvent(String placement) {
      this.reportEvent(StringDecoder.d(new byte[0], ""), null, null, placement);
   }

   /**
    * Null or empty input returns before parsing. Otherwise the object must have the key and the
    * misc SDK switch must be on, and a non-empty array is handed to MediationMiscSdk and latches
    * iconConfigLoaded. Malformed JSON is printed and the flag stays false.
    */
   public void applyIconConfig(String json) {
      Log.v(TAG, StringDecoder.d(new byte[0], ""));
      DebugLog.v(TAG, StringDecoder.d(new byte[0], "") + json);
      if(!TextUtils.isEmpty(json)) {
         if(!this.iconConfigLoaded) {
            try {
               JSONObject config = new JSONObject(json);
               if(Switches.isMiscSdkEnabled() && config.has(StringDecoder.d(new byte[0], ""))) {
                  JSONArray networks = config.optJSONArray(StringDecoder.d(new byte[0], ""));
                  if(networks != null && networks.length() > 0) {
                     Log.v(TAG, StringDecoder.d(new byte[0], ""));
                     MediationMiscSdk.setIconAdConfig(networks);
                     this.iconConfigLoaded = true;
                  }
               }
            } catch (Exception ex) {
               ex.printStackTrace();
            }

         }
      }
   }

   /**
    * Both keys must be present. The first array goes to WaterfallManager and latches
    * sdkPriorityLoaded, while the second array is applied on its own. If only the second array is
    * non-empty, it is applied but the flag stays false, so a later call applies it again.
    */
   public void applySdkPriorityConfig(String json) {
      Log.v(TAG, StringDecoder.d(new byte[0], ""));
      DebugLog.v(TAG, StringDecoder.d(new byte[0], "") + json);
      if(!TextUtils.isEmpty(json)) {
         if(!this.sdkPriorityLoaded) {
            try {
               JSONObject config = new JSONObject(json);
               if(Switches.isMiscSdkEnabled() && config.has(StringDecoder.d(new byte[0], "")) && config.has(StringDecoder.d(new byte[0], ""))) {
                  JSONArray rewardedConfig = config.optJSONArray(StringDecoder.d(new byte[0], ""));
                  JSONArray sdkPriority = config.optJSONArray(StringDecoder.d(new byte[0], ""));
                  if(rewardedConfig != null && rewardedConfig.length() > 0) {
                     Log.v(TAG, StringDecoder.d(new byte[0], ""));
                     WaterfallManager.getInstance().loadRewardedFromJson(rewardedConfig);
                     this.sdkPriorityLoaded = true;
                  }

                  if(sdkPriority != null && sdkPriority.length() > 0) {
                     Log.v(TAG, StringDecoder.d(new byte[0], ""));
                     MediationMiscSdk.setSdkPriority(sdkPriority);
                  }
               }
            } catch (Exception ex) {
               ex.printStackTrace();
            }

         }
      }
   }

   public void setEventListener(EventListener listener) {
      this.eventListener = listener;
   }

   /**
    * Makes the same rewarded-or-fallback choice as showRewardedVideo, but sends no analytics
    * event, and takes the activity from AppRuntime.
    */
   public void showRewardedOrInterstitial(String placement) {
      if(!WaterfallManager.getInstance().hasRewardedVideo(placement)) {
         this.interstitialFallback = true;
         WaterfallManager.getInstance().showInterstitialAd(AppRuntime.getActivity(), placement);
      } else {
         WaterfallManager.getInstance().showRewardedVideo(AppRuntime.getActivity(), placement);
      }
   }

   /**
    * Follows the pattern of applySdkPriorityConfig. The first array loads interstitial priorities
    * into WaterfallManager and latches interstitialPriorityLoaded, and the second array goes to
    * MediationMiscSdk whether or not the first was applied.
    */
   public void applyInterstitialPriorityConfig(String json) {
      Log.v(TAG, StringDecoder.d(new byte[0], ""));
      DebugLog.v(TAG, StringDecoder.d(new byte[0], "") + json);
      if(!TextUtils.isEmpty(json)) {
         if(!this.interstitialPriorityLoaded) {
            try {
               JSONObject config = new JSONObject(json);
               if(Switches.isMiscSdkEnabled() && config.has(StringDecoder.d(new byte[0], "")) && config.has(StringDecoder.d(new byte[0], ""))) {
                  JSONArray interstitialPriority = config.optJSONArray(StringDecoder.d(new byte[0], ""));
                  JSONArray adsInterstitialPriority = config.optJSONArray(StringDecoder.d(new byte[0], ""));
                  if(interstitialPriority != null && interstitialPriority.length() > 0) {
                     Log.v(TAG, StringDecoder.d(new byte[0], ""));
                     WaterfallManager.getInstance().loadInterstitialFromJson(interstitialPriority);
                     this.interstitialPriorityLoaded = true;
                  }

                  if(adsInterstitialPriority != null && adsInterstitialPriority.length() > 0) {
                     Log.v(TAG, StringDecoder.d(new byte[0], ""));
                     MediationMiscSdk.setAdsInterstitialPriority(adsInterstitialPriority);
                  }
               }
            } catch (Exception ex) {
               ex.printStackTrace();
            }

         }
      }
   }

   public long getLastShownTime() {
      return this.lastShownTime;
   }

   public void reportAdEvent(String placement) {
      this.reportEvent(StringDecoder.d(new byte[0], ""), null, null, placement);
   }

   public boolean hasInterstitialAd(String placement) {
      return WaterfallManager.getInstance().hasInterstitialAd(placement);
   }

   /**
    * Because the show methods fall back to an interstitial, this reports true when either format
    * is ready. For example, with no rewarded video but an interstitial loaded, it still returns
    * true.
    */
   public boolean hasRewardedVideo(String placement) {
      return WaterfallManager.getInstance().hasRewardedVideo(placement) || this.hasInterstitialAd(placement);
   }

   public void setRewardListener(EventListener listener) {
      this.rewardListener = listener;
   }

   /**
    * Unlike the other config methods, this expects a top-level JSON array and checks the switch
    * before parsing, so with the switch off nothing is parsed. Parse errors are logged with their
    * message rather than printed.
    */
   public void applyIconMediationConfig(String json) {
      Log.v(TAG, StringDecoder.d(new byte[0], ""));
      DebugLog.v(TAG, StringDecoder.d(new byte[0], "") + json);
      if(!TextUtils.isEmpty(json)) {
         if(!this.iconMediationLoaded) {
            try {
               if(Switches.isMiscSdkEnabled()) {
                  JSONArray config = new JSONArray(json);
                  if(config.length() > 0) {
                     Log.v(TAG, StringDecoder.d(new byte[0], ""));
                     MediationMiscSdk.setAdsIconMediationConfig(config);
                     this.iconMediationLoaded = true;
                  }
               }
            } catch (Exception ex) {
               Log.v(TAG, StringDecoder.d(new byte[0], "") + ex.getMessage());
            }

         }
      }
   }

   public void setAdListener(EventListener listener) {
      this.adListener = listener;
   }

   public void showBannerAd(int position) {
      BannerAdManager.getInstance().show(AppRuntime.getActivity(), position);
   }

   public void showInterstitialAd(String placement) {
      // Clearing the flag here means that closing this interstitial grants no reward through
      // InterstitialCallback.
      this.interstitialFallback = false;
      WaterfallManager.getInstance().showInterstitialAd(AppRuntime.getActivity(), placement);
   }

   public void showRewardedVideo(String placement) {
      // The event is sent before availability is checked, so it is reported whether the rewarded
      // video or the fallback interstitial ends up shown.
      this.reportEvent(StringDecoder.d(new byte[0], ""), null, null, placement);
      if(!WaterfallManager.getInstance().hasRewardedVideo(placement)) {
         // The flag is set before showInterstitialAd so that the callbacks for this ad already see
         // it.
         this.interstitialFallback = true;
         WaterfallManager.getInstance().showInterstitialAd(AppRuntime.getActivity(), placement);
      } else {
         WaterfallManager.getInstance().showRewardedVideo(AppRuntime.getActivity(), placement);
      }
   }

   private void initBannerAd(Activity activity, ViewGroup container) {
      // setListener returns the banner manager for chaining, so the ForwardingAdListener is in
      // place before attach places the banner in the container.
      BannerAdManager.getInstance().setListener(new ForwardingAdListener(this)).attach(activity, container);
   }

   /**
    * Runs in order: the controller starts, then rewarded and interstitial ads are prepared with
    * their listeners, then the banner is attached. Until this runs, WaterfallManager holds no
    * listeners from this class, so show callbacks would not reach the game.
    */
   public void loadBannerAd(Activity activity, ViewGroup container) {
      MaxAdsController.start(activity);
      this.initRewardedListeners(activity);
      this.initInterstitialListeners(activity);
      this.initBannerAd(activity, container);
   }

   /**
    * The activity overloads below behave like the versions above, but use the given activity
    * instead of the one from AppRuntime.
    */
   public void showInterstitialAd(Activity activity, String placement) {
      this.interstitialFallback = false;
      WaterfallManager.getInstance().showInterstitialAd(activity, placement);
   }

   public void showBannerAd(Activity activity, int position) {
      BannerAdManager.getInstance().show(activity, position);
   }

   public void showRewardedVideo(Activity activity, String placement) {
      this.reportEvent(StringDecoder.d(new byte[0], ""), null, null, placement);
      if(!WaterfallManager.getInstance().hasRewardedVideo(placement)) {
         this.interstitialFallback = true;
         WaterfallManager.getInstance().showInterstitialAd(activity, placement);
      } else {
         WaterfallManager.getInstance().showRewardedVideo(activity, placement);
      }
   }

   public void showRewardedOrInterstitial(Activity activity, String placement) {
      if(!WaterfallManager.getInstance().hasRewardedVideo(placement)) {
         this.interstitialFallback = true;
         WaterfallManager.getInstance().showInterstitialAd(activity, placement);
      } else {
         WaterfallManager.getInstance().showRewardedVideo(activity, placement);
      }
   }
}

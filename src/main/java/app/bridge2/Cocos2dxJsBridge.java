/*
 * Turns ad and purchase callbacks into script calls for a Cocos2d-x game. Each override picks a
 * decoded event name and a value, then passes both to sendEvent. The value is the argument as
 * given, a stringified form, JSON from the shared Gson instance, or an empty or decoded constant.
 * sendEvent checks the ad manager's paused flag and prefixes a base chosen from the ad manager's
 * placement state. It wraps the name and value in decoded fragments and queues the script on the
 * GL thread. Overrides that return boolean report whether the script was queued.
 */
package app.bridge2;

import ads.bridge.AdCallbackBase;
import ads.bridge.AdManager;

import strings.StringDecoder;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.PurchaseRecord;
import com.appsflyer.PurchaseInfo;
import com.appsflyer.GsonHolder;
import com.appsflyer.ProductPrice;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Cocos2dxJsBridge extends AdCallbackBase {
  /**
   * Base prefix used when the placement type is not 1 and the ad manager has no placement id;
   * decoded once in the constructor.
   */
  private final String fallbackUrl;
  /**
   * Base prefix used whenever the placement type is 1, whatever the placement id is.
   */
  private final String alternateUrl;

  public Cocos2dxJsBridge() {
    byte[] seed = new byte[0];
    this.fallbackUrl = StringDecoder.decode(seed, "");
    this.alternateUrl = StringDecoder.decode(seed, "");
  }

  @Override
  protected boolean sendEvent(String first, String second) {
    // When the ad manager is not paused, nothing reaches the game: both arguments are overwritten
    // with decoded text, logged at error level, and false is returned.
    if (!AdManager.getInstance().paused) {
      byte[] seed = new byte[0];
      first = StringDecoder.decode(seed, "");
      seed = new byte[0];
      second = StringDecoder.decode(seed, "");
      Log.e(first, second);
      return false;
    } else {
      // The script is built in the order base, fragment, event name, fragment, value, closing
      // fragment; name and value are inserted as given, without escaping.
      String endpoint = this.resolveBaseUrl();
      byte[] seed = new byte[0];
      endpoint = endpoint + StringDecoder.decode(seed, "");
      endpoint = endpoint + first;
      seed = new byte[0];
      endpoint = endpoint + StringDecoder.decode(seed, "");
      endpoint = endpoint + second;
      seed = new byte[0];
      // first is reused to hold the finished script that the task will evaluate.
      first = endpoint + StringDecoder.decode(seed, "");
      // Only a Cocos2dxActivity can run code on the GL thread; with any other activity, or null
      // since instanceof is false for null, the event is dropped and false is returned.
      if (AdManager.getInstance().getActivity() instanceof Cocos2dxActivity) {
        ((Cocos2dxActivity) AdManager.getInstance().getActivity()).runOnGLThread(new Cocos2dxEvalTask(this, first));
        return true;
      } else {
        return false;
      }
    }
  }

  /**
   * Chooses the prefix: placement type 1 gives alternateUrl; otherwise the placement id if
   * non-empty, else fallbackUrl. For example, type 0 with id null or "" yields fallbackUrl, and
   * type 0 with a non-empty id yields that id.
   */
  private String resolveBaseUrl() {
    if (AdManager.getInstance().getPlacementType() == 1) {
      return this.alternateUrl;
    } else {
      return !TextUtils.isEmpty(AdManager.getInstance().getPlacementId()) ? AdManager.getInstance().getPlacementId() : this.fallbackUrl;
    }
  }

  @Override
  public void onRewardedAdShown(String value) {
    byte[] seed = new byte[0];
    String eventName = StringDecoder.decode(seed, "");
    this.sendEvent(eventName, value);
  }

  @Override
  public boolean isAdListReady(List<PurchaseRecord> items) {
    byte[] adListReadyEventName = new byte[0];
    String eventName = StringDecoder.decode(adListReadyEventName, "");
    // Gson turns an empty list into [] and a null list into null, so the value is never absent.
    String value = GsonHolder.getGson().toJson(items);
    return this.sendEvent(eventName, value);
  }

  @Override
  public void destroyAd(String value) {
    byte[] seed = new byte[0];
    String eventName = StringDecoder.decode(seed, "");
    this.sendEvent(eventName, value);
  }

  @Override
  public void destroyAllAds() {
    byte[] seed = new byte[0];
    String eventName = StringDecoder.decode(seed, "");
    seed = new byte[0];
    // This event carries a decoded constant instead of a caller value.
    String value = StringDecoder.decode(seed, "");
    this.sendEvent(eventName, value);
  }

  @Override
  public boolean hasPendingOffers(List<ProductPrice> items) {
    byte[] seed = new byte[0];
    String eventName = StringDecoder.decode(seed, "");
    String value = GsonHolder.getGson().toJson(items);
    return this.sendEvent(eventName, value);
  }

  @Override
  public void fetchAd(String value) {
    byte[] seed = new byte[0];
    String eventName = StringDecoder.decode(seed, "");
    // The argument is ignored; the event is sent with an empty value.
    this.sendEvent(eventName, "");
  }

  @Override
  public void loadAd(String value) {
    byte[] seed = new byte[0];
    String eventName = StringDecoder.decode(seed, "");
    this.sendEvent(eventName, value);
  }

  @Override
  public void hideAd(String value) {
    byte[] seed = new byte[0];
    String eventName = StringDecoder.decode(seed, "");
    // The argument is ignored here too, so the script receives an empty value.
    this.sendEvent(eventName, "");
  }

  @Override
  public void loadInterstitial(String text) {
    byte[] seed = new byte[0];
    String eventName = StringDecoder.decode(seed, "");
    // Concatenating with "" turns a null text into the string null instead of failing.
    String value = "" + text;
    this.sendEvent(eventName, value);
  }

  @Override
  public boolean isBannerShowing(String value) {
    byte[] seed = new byte[0];
    String eventName = StringDecoder.decode(seed, "");
    return this.sendEvent(eventName, value);
  }

  @Override
  public boolean isNativeReady(String value) {
    byte[] seed = new byte[0];
    String eventName = StringDecoder.decode(seed, "");
    return this.sendEvent(eventName, value);
  }

  @Override
  public boolean isMediationReady(String value) {
    byte[] seed = new byte[0];
    String eventName = StringDecoder.decode(seed, "");
    return this.sendEvent(eventName, value);
  }

  @Override
  public void openInteractiveAd(String value) {
    byte[] seed = new byte[0];
    String eventName = StringDecoder.decode(seed, "");
    this.sendEvent(eventName, value);
  }

  @Override
  public boolean isCashCatReady(String value) {
    byte[] seed = new byte[0];
    String eventName = StringDecoder.decode(seed, "");
    return this.sendEvent(eventName, value);
  }

  @Override
  public void showInteractiveAd(String value) {
    byte[] seed = new byte[0];
    String eventName = StringDecoder.decode(seed, "");
    // As with hideAd, only the event name carries information.
    this.sendEvent(eventName, "");
  }

  @Override
  public void onInterstitialAdClicked(String value) {
    byte[] seed = new byte[0];
    String eventName = StringDecoder.decode(seed, "");
    this.sendEvent(eventName, value);
  }

  @Override
  public void onRewardedVideoAdClosed(String value) {
    byte[] seed = new byte[0];
    String eventName = StringDecoder.decode(seed, "");
    this.sendEvent(eventName, value);
  }

  @Override
  public boolean setMuted(boolean muted) {
    byte[] seed = new byte[0];
    String eventName = StringDecoder.decode(seed, "");
    // The flag is sent as the text true or false.
    String value = "" + muted;
    return this.sendEvent(eventName, value);
  }

  @Override
  public void pauseAd(String value) {
    byte[] seed = new byte[0];
    String eventName = StringDecoder.decode(seed, "");
    this.sendEvent(eventName, value);
  }

  @Override
  public boolean hasPendingRewards(List<PurchaseInfo> items) {
    byte[] seed = new byte[0];
    String eventName = StringDecoder.decode(seed, "");
    String value = GsonHolder.getGson().toJson(items);
    return this.sendEvent(eventName, value);
  }

  @Override
  public boolean isOfferListReady(List<ProductPrice> items) {
    byte[] seed = new byte[0];
    String eventName = StringDecoder.decode(seed, "");
    String value = GsonHolder.getGson().toJson(items);
    return this.sendEvent(eventName, value);
  }
}

/*
 * Static entry points for showing ads from an Activity. Each one logs, then posts a Runnable
 * holding its arguments to the shared AppStateHolder handler, so the actual work runs later on
 * that handler's thread and the caller returns at once. showRewardedVideo is the only method that
 * returns a result, and it decides that result before posting.
 */
package ads.bridge;

import android.app.Activity;
import android.util.Log;

import com.appsflyer.AppStateHolder;
import com.appsflyer.ad.AdFacade;

import strings.StringDecoder;

public class AdShowHelper {

    /**
     * Decoded once when the class loads and shared by every log call below.
     */
    static String TAG = StringDecoder.decode(new byte[]{}, "");

    public static void showBannerAd(Activity activity, int position) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // The position value travels unchanged in the task, and no check is made on it here.
        AppStateHolder.getHandler().post(new ShowBannerAdTask(activity, position));
    }

    public static void adFlyShowIconAd(Activity activity, String placementId, int width, int height, int left, int top, boolean enabled) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId);
        AppStateHolder.getHandler().post(new AdFlyIconTask(activity, placementId, width, height, left, top, enabled));
    }

    public static void cashCatShowIconAd(Activity activity, String placementId, int width, int height, int left, int top) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId);
        AppStateHolder.getHandler().post(new CashCatIconTask(activity, placementId, width, height, left, top));
    }

    public static void flatAdsShowIconAd(Activity activity, String placementId, int width, int height, int left, int top) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId);
        AppStateHolder.getHandler().post(new FlatAdsIconTask(activity, placementId, width, height, left, top));
    }

    public static boolean showRewardedVideo(Activity activity, String placementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // The custom event is reported before the availability check, so it is sent even when the
        // method then returns false.
        AdFacade.getInstance().reportCustomEvent(placementId);
        // Checked synchronously on the caller's thread. If no rewarded video is available for the
        // placement, nothing is posted and the caller gets false.
        if (!AdFacade.getInstance().hasRewardedVideo(placementId)) {
            return false;
        }
        // True means only that the task was queued, not that anything has been displayed yet.
        AppStateHolder.getHandler().post(new BannerLoadTask(activity, placementId));
        return true;
    }

    public static void showVideoAd(Activity activity, String placementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        AppStateHolder.getHandler().post(new RewardedVideoTask(activity, placementId));
    }

    public static void mediationShowIconAd(Activity activity, String placementId, int width, int height, int left, int top) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        AppStateHolder.getHandler().post(new MediationIconTask(activity, placementId, width, height, left, top));
    }

    public static void okSpinShowIconAd(Activity activity, String placementId, int width, int height, int left, int top) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId);
        AppStateHolder.getHandler().post(new SpinIconTask(activity, placementId, width, height, left, top));
    }

    public static void showInterstitialAd(Activity activity, String placementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        AppStateHolder.getHandler().post(new InterstitialShowTask(activity, placementId));
    }
}

package ads.bridge;

import android.app.Activity;
import android.util.Log;

import com.appsflyer.XQcZUZX_rebox;
import com.appsflyer.ad.idMp6gB_rebox;

import strings.StringDecoder;

public class AdShowHelper {

    static String TAG = StringDecoder.decode(new byte[]{}, "");

    public static void showBannerAd(Activity activity, int position) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        XQcZUZX_rebox.getHandler().post(new ShowBannerAdTask(activity, position));
    }

    public static void adFlyShowIconAd(Activity activity, String placementId, int width, int height, int left, int top, boolean enabled) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId);
        XQcZUZX_rebox.getHandler().post(new AdFlyIconTask(activity, placementId, width, height, left, top, enabled));
    }

    public static void cashCatShowIconAd(Activity activity, String placementId, int width, int height, int left, int top) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId);
        XQcZUZX_rebox.getHandler().post(new CashCatIconTask(activity, placementId, width, height, left, top));
    }

    public static void flatAdsShowIconAd(Activity activity, String placementId, int width, int height, int left, int top) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId);
        XQcZUZX_rebox.getHandler().post(new FlatAdsIconTask(activity, placementId, width, height, left, top));
    }

    public static boolean showRewardedVideo(Activity activity, String placementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        idMp6gB_rebox.ikSuby5_rebox().LHVZtKf_rebox(placementId);
        if (!idMp6gB_rebox.ikSuby5_rebox().hasRewardedVideo(placementId)) {
            return false;
        }
        XQcZUZX_rebox.getHandler().post(new BannerLoadTask(activity, placementId));
        return true;
    }

    public static void showVideoAd(Activity activity, String placementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        XQcZUZX_rebox.getHandler().post(new RewardedVideoTask(activity, placementId));
    }

    public static void mediationShowIconAd(Activity activity, String placementId, int width, int height, int left, int top) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        XQcZUZX_rebox.getHandler().post(new MediationIconTask(activity, placementId, width, height, left, top));
    }

    public static void okSpinShowIconAd(Activity activity, String placementId, int width, int height, int left, int top) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + placementId);
        XQcZUZX_rebox.getHandler().post(new SpinIconTask(activity, placementId, width, height, left, top));
    }

    public static void showInterstitialAd(Activity activity, String placementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        XQcZUZX_rebox.getHandler().post(new InterstitialShowTask(activity, placementId));
    }
}

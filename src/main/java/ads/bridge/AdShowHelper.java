package ads.bridge;

import android.app.Activity;
import android.util.Log;

import com.appsflyer.XQcZUZX_rebox;
import com.appsflyer.ad.idMp6gB_rebox;

import strings.StringDecoder;

public class AdShowHelper {

    static String TAG = StringDecoder.decode(new byte[]{}, "");

    public static void showBannerAd(Activity activity, int i) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        XQcZUZX_rebox.getHandler().post(new ShowBannerAdTask(activity, i));
    }

    public static void adFlyShowIconAd(Activity activity, String str, int i, int i2, int i3, int i4, boolean z) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + str);
        XQcZUZX_rebox.getHandler().post(new AdFlyIconTask(activity, str, i, i2, i3, i4, z));
    }

    public static void cashCatShowIconAd(Activity activity, String str, int i, int i2, int i3, int i4) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + str);
        XQcZUZX_rebox.getHandler().post(new CashCatIconTask(activity, str, i, i2, i3, i4));
    }

    public static void flatAdsShowIconAd(Activity activity, String str, int i, int i2, int i3, int i4) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + str);
        XQcZUZX_rebox.getHandler().post(new FlatAdsIconTask(activity, str, i, i2, i3, i4));
    }

    public static boolean showRewardedVideo(Activity activity, String str) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        idMp6gB_rebox.ikSuby5_rebox().LHVZtKf_rebox(str);
        if (!idMp6gB_rebox.ikSuby5_rebox().hasRewardedVideo(str)) {
            return false;
        }
        XQcZUZX_rebox.getHandler().post(new BannerLoadTask(activity, str));
        return true;
    }

    public static void showVideoAd(Activity activity, String str) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        XQcZUZX_rebox.getHandler().post(new RewardedVideoTask(activity, str));
    }

    public static void mediationShowIconAd(Activity activity, String str, int i, int i2, int i3, int i4) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        XQcZUZX_rebox.getHandler().post(new MediationIconTask(activity, str, i, i2, i3, i4));
    }

    public static void okSpinShowIconAd(Activity activity, String str, int i, int i2, int i3, int i4) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + str);
        XQcZUZX_rebox.getHandler().post(new SpinIconTask(activity, str, i, i2, i3, i4));
    }

    public static void showInterstitialAd(Activity activity, String str) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        XQcZUZX_rebox.getHandler().post(new InterstitialShowTask(activity, str));
    }
}

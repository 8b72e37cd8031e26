package app.ads.bridge;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.appsflyer.WWX5uTq_rebox;
import com.appsflyer.ad.idMp6gB_rebox;
import com.appsflyer.kQhKGJ8_rebox;
import feature.CallbackRegistry;

public class AdsManager {

    private static final AdsManager instance = new AdsManager();

    private AdsManager() {
    }

    public static final AdsManager getInstance() {
        return instance;
    }

    public void attach(final Activity activity, final ViewGroup viewGroup) {
        idMp6gB_rebox.ikSuby5_rebox().ZAhiJ9C_rebox(activity, viewGroup);
        WWX5uTq_rebox.ZAhiJ9C_rebox(new ImpressionCallback(this));
        try {
            idMp6gB_rebox.ikSuby5_rebox().idMp6gB_rebox(new RewardedAdCallback(this));
            idMp6gB_rebox.ikSuby5_rebox().rLYCwq3_rebox(new InterstitialAdCallback(this));
            idMp6gB_rebox.ikSuby5_rebox().ZAhiJ9C_rebox(new BannerAdCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        idMp6gB_rebox.ikSuby5_rebox().ZAhiJ9C_rebox(new AdErrorCallback(this));
        idMp6gB_rebox.ikSuby5_rebox().setGSpaceListener(new DataCallback(this));
        idMp6gB_rebox.ikSuby5_rebox().ZAhiJ9C_rebox(new StatusCallback(this));
    }

    public void init(Application application) {
        if (kQhKGJ8_rebox.bbTzkPk_rebox()) {
            CallbackRegistry.getInstance().addListener(new EnableCallback(this));
        }
    }

}

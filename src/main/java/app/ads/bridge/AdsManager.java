/*
 * Process-wide singleton that connects the ad facade's listener slots to the relay-forwarding
 * callbacks in this package. attach hands the Activity and container to AdFacade, then installs a
 * new callback for each slot, and each callback holds this manager. init registers the enable
 * callback only if Switches.isNetOptEnabled() is true at the moment init runs.
 */
package app.ads.bridge;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.appsflyer.MaxAdsController;
import com.appsflyer.ad.AdFacade;
import com.appsflyer.Switches;
import feature.CallbackRegistry;

public class AdsManager {

    private static final AdsManager instance = new AdsManager();

    private AdsManager() {
    }

    public static final AdsManager getInstance() {
        return instance;
    }

    public void attach(final Activity activity, final ViewGroup viewGroup) {
        AdFacade.getInstance().attach(activity, viewGroup);
        MaxAdsController.setImpressionListener(new ImpressionCallback(this));
        // If any of these three setters throws, the exception is printed and the rest of this
        // block is skipped, but the registrations after the block still run.
        try {
            AdFacade.getInstance().setRewardListener(new RewardedAdCallback(this));
            AdFacade.getInstance().setAdListener(new InterstitialAdCallback(this));
            AdFacade.getInstance().setEventListener(new BannerAdCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdFacade.getInstance().addListener(new AdErrorCallback(this));
        AdFacade.getInstance().setGSpaceListener(new DataCallback(this));
        AdFacade.getInstance().setConfigListener(new StatusCallback(this));
    }

    public void init(Application application) {
        if (Switches.isNetOptEnabled()) {
            CallbackRegistry.getInstance().addListener(new EnableCallback(this));
        }
    }

}

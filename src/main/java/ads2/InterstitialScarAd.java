/*
 * Loads and shows a Google interstitial ad for the ad unit in the metadata. The constructor
 * creates the ad and a wrapper that routes its events to the given listener. doLoad attaches the
 * wrapper's listener and the load callback, then starts the load. show displays the ad only once
 * it reports itself loaded.
 */
package ads2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import scarcore.AdErrors;
import scarcore.AdEventListener;
import scarcore.ErrorHandler;
import scarapi.ScarAdMetadata;
import scarapi.ScarLoadListener;
import query.QueryInfoProvider;

public class InterstitialScarAd extends BaseScarAd {

    private InterstitialAd interstitialAd;
    private InterstitialWrapper listenerWrapper;

    public InterstitialScarAd(Context context,
                                 QueryInfoProvider queryInfo, ScarAdMetadata scarAdMetadata, ErrorHandler
                                         errorHandler, AdEventListener adEvents) {
        super(context, scarAdMetadata, queryInfo, errorHandler);
        interstitialAd = new InterstitialAd(_context);
        interstitialAd.setAdUnitId(_scarAdMetadata.getAdUnitId());

        listenerWrapper = new InterstitialWrapper(interstitialAd, adEvents);
    }

    @Override
    public void doLoad(ScarLoadListener loadListener, AdRequest request) {
        (interstitialAd).setAdListener(listenerWrapper.getAdListener());
        listenerWrapper.setCallback(loadListener);
        (interstitialAd).loadAd(request);
    }

    @Override
    public void show(Activity activity) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            // Calling show before the ad has loaded reports an adNotLoaded error through the error
            // handler instead of showing anything.
            errorHandler.handleError(AdErrors.adNotLoaded(_scarAdMetadata));
        }
    }
}

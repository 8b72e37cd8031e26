/*
 * Interstitial SCAR adapter. The constructor creates a Google interstitial bound to the metadata's
 * ad unit id, along with a callback holder for it. doLoad attaches the holder's listener and the
 * caller's callback before starting the load. show displays the ad only once it has loaded and
 * otherwise reports an error.
 */
package scar.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import scarapi.ScarLoadListener;
import scarapi.ScarAdMetadata;
import query.QueryInfoProvider;
import scarcore.ErrorHandler;
import scarcore.AdEventListener;
import scarcore.AdErrors;

public class InterstitialScarAdapter  extends AbstractScarAdapter {
    private InterstitialAd interstitialAd;
    private InterstitialCallbackHolder callbackHolder;

    public InterstitialScarAdapter(Context context, QueryInfoProvider queryInfoProvider, ScarAdMetadata scarAdMetadata, ErrorHandler errorHandler, AdEventListener adCallback) {
        super(context, scarAdMetadata, queryInfoProvider, errorHandler);

        interstitialAd = new InterstitialAd(_context);
        interstitialAd.setAdUnitId(_scarAdMetadata.getAdUnitId());
        callbackHolder = new InterstitialCallbackHolder(interstitialAd, adCallback);
    }


    @Override
    public void doLoad(ScarLoadListener callback, AdRequest adRequest) {
        // Listener and callback are set before loadAd so events from this load reach the current
        // callback.
        interstitialAd.setAdListener(callbackHolder.getAdListener());
        callbackHolder.setCallback(callback);

        interstitialAd.loadAd(adRequest);
    }


    @Override
    public void show(Activity activity) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            // call has been made to show ad before ad is ready, inform adapter
            errorHandler.handleError(AdErrors.adNotLoaded(_scarAdMetadata));
        }
    }
}

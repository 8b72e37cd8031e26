/*
 * Shared load path for SCAR ad adapters: load combines query info from the provider with the
 * metadata's ad string into an AdInfo, wraps it in an AdRequest and hands it to the subclass's
 * doLoad. Without a provider the failure goes to the error handler, and the load callback is never
 * called.
 */
package scar.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;

import scarapi.ScarAdLoader;
import scarapi.ScarLoadListener;
import scarapi.ScarAdMetadata;
import query.QueryInfoProvider;
import scarcore.ErrorHandler;
import scarcore.AdErrors;

public abstract class AbstractScarAdapter implements ScarAdLoader {
    protected Context _context;
    protected ScarAdMetadata _scarAdMetadata;
    protected QueryInfoProvider queryInfoProvider;
    protected ErrorHandler errorHandler;

    public AbstractScarAdapter(Context _context, ScarAdMetadata scarAdMetadata, QueryInfoProvider queryInfoProvider, ErrorHandler errorHandler) {
        this._context = _context;
        this._scarAdMetadata = scarAdMetadata;
        this.queryInfoProvider = queryInfoProvider;
        this.errorHandler = errorHandler;
    }

    @Override
    public void load(ScarLoadListener callback) {
        if (queryInfoProvider != null) {
            // The provider is asked again on each load rather than once at construction.
            AdInfo adInfo = new AdInfo(queryInfoProvider.getQueryInfo(), _scarAdMetadata.getAdString());
            AdRequest adRequest = new AdRequest.Builder().setAdInfo(adInfo).build();

            doLoad(callback, adRequest);
        } else {
            // no query info provider available
            errorHandler.handleError(AdErrors.queryInfoMissing(this._scarAdMetadata));
        }
    }

    /**
     * Loads the ad with the prepared request.
     */
    protected abstract void doLoad(ScarLoadListener callback, AdRequest adRequest);
}

/*
 * Builds a Google Mobile Ads request from the query info and the metadata's ad string, then hands
 * it to a subclass to load. Subclasses supply doLoad and share the context, metadata, query
 * provider and error handler set by the constructor.
 */
package ads2;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;

import scarcore.AdErrors;
import scarcore.ErrorHandler;
import scarapi.ScarAdLoader;
import scarapi.ScarAdMetadata;
import scarapi.ScarLoadListener;
import query.QueryInfoProvider;

public abstract class BaseScarAd implements ScarAdLoader {

    protected Context _context;
    protected ScarAdMetadata _scarAdMetadata;
    protected QueryInfoProvider queryInfo;
    protected ErrorHandler errorHandler;

    public BaseScarAd(Context context, ScarAdMetadata scarAdMetadata, QueryInfoProvider queryInfo, ErrorHandler errorHandler) {
        this._context = context;
        this._scarAdMetadata = scarAdMetadata;
        this.queryInfo = queryInfo;
        this.errorHandler = errorHandler;
    }

    @Override
    public void load(final ScarLoadListener loadListener) {
        // Without query info no request can be built, so the error handler gets the failure and
        // the load listener is never called.
        if (queryInfo == null) {
            errorHandler.handleError(AdErrors.queryInfoMissing(_scarAdMetadata));
            return;
        }
        final AdInfo adInfo = new AdInfo(queryInfo.getQueryInfo(), _scarAdMetadata.getAdString());
        final AdRequest adRequest = new AdRequest.Builder().setAdInfo(adInfo).build();
        doLoad(loadListener, adRequest);
    }

    /**
     * Called only after load has built the request; implementations start the actual ad load here.
     */
    protected abstract void doLoad(ScarLoadListener loadListener, AdRequest request);
}

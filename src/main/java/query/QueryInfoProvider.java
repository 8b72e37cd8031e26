package query;

import com.google.android.gms.ads.query.QueryInfo;

/** The signals query a SCAR request carries. */
public interface QueryInfoProvider {
    /**
     * The query that a SCAR request is sent with, built by Google's ads SDK.
     */
    QueryInfo getQueryInfo();
}

// Stand-in for Google Mobile Ads (com.google.android.gms.ads; an ad service, not rebuilt): the signals
// query a SCAR request carries.
package com.google.android.gms.ads.query;

public class QueryInfo {
    private final String query;

    public QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}

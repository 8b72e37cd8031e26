// Stand-in for Google Mobile Ads (com.google.android.gms.ads; an ad service, not rebuilt): an ad
// request; the SCAR ad info it is given fetches nothing here.
package com.google.android.gms.ads;

import com.google.android.gms.ads.query.AdInfo;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder setAdInfo(AdInfo adInfo) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

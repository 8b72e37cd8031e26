/*
 * Receives each impression's revenue JSON as MaxAdsController relays it.
 */
package com.appsflyer.ad;

public interface ImpressionListener {
    void onImpression(String json);
}

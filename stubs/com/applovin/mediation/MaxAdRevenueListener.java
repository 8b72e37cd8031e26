// Stand-in for AppLovin MAX's revenue listener (com.applovin.mediation; not rebuilt).
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}

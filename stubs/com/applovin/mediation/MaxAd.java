// Stand-in for AppLovin MAX (com.applovin.mediation; an ad service, not rebuilt): the ad a stand-in
// ad object loaded. It comes from no network and earns nothing.
package com.applovin.mediation;

public class MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private String placement;

    public MaxAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    void setPlacement(String placement) {
        this.placement = placement;
    }

    public String getNetworkName() {
        return "AppLovin";
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * This is always 0; MAX gives the impression's estimated revenue.
     */
    public double getRevenue() {
        return 0;
    }

    public String getNetworkPlacement() {
        return placement;
    }

    public MaxAdFormat getFormat() {
        return format;
    }
}

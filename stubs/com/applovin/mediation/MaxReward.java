// Stand-in for AppLovin MAX's reward (com.applovin.mediation; not rebuilt).
package com.applovin.mediation;

public class MaxReward {
}

// Stand-in for Google Mobile Ads (com.google.android.gms.ads; an ad service, not rebuilt): a reward.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}

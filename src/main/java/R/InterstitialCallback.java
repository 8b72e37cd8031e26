package R;

import ca.InterstitialAd;
import ca.InterstitialListener;
import strings.StringDecoder;

class InterstitialCallback implements InterstitialListener {
   final AdManager owner;

   InterstitialCallback(AdManager manager) {
      this.owner = manager;
   }

   @Override
   public void onAdClosed(InterstitialAd ad) {
      // An interstitial shown in place of a rewarded video still grants the reward when closed
      if(this.owner.interstitialFallback) {
         this.owner.reportEvent(StringDecoder.d(new byte[0], ""), StringDecoder.d(new byte[0], ""), ad.getNetwork(), ad.getPlacement());
         if(this.owner.rewardListener != null) {
            this.owner.rewardListener.onAdRewarded(ad.getPlacement());
            this.owner.rewardListener.onAdClosed(ad.getPlacement());
         }
      }

      if(this.owner.adListener != null) {
         this.owner.adListener.onAdClosed(ad.getPlacement());
      }

      this.owner.recordShowTime();
   }

   @Override
   public void onAdClicked(InterstitialAd ad) {
      if(this.owner.adListener != null) {
         this.owner.adListener.onAdClicked(ad.getPlacement());
      }

   }

   @Override
   public void onAdShown(InterstitialAd ad) {
      if(this.owner.interstitialFallback) {
         this.owner.reportEvent(StringDecoder.d(new byte[0], ""), StringDecoder.d(new byte[0], ""), ad.getNetwork(), ad.getPlacement());
      }

      if(this.owner.adListener != null) {
         this.owner.adListener.onAdShown(ad.getPlacement());
      }

      this.owner.recordShowTime();
   }
}

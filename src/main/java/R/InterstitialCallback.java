/*
 * Receives WaterfallManager interstitial events for AdManager and turns them into game callbacks.
 * When the owner's interstitialFallback flag is set, the ad stands in for a rewarded video. In
 * that case the show and the close are each reported to analytics with the ad's network and unit
 * name, and the close also fires rewardListener. adListener gets shown, clicked and closed events
 * in every case, and both show and close refresh lastShownTime.
 */
package R;

import mediation.InterstitialAd;
import mediation.InterstitialListener;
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
         this.owner.reportEvent(StringDecoder.d(new byte[0], ""), StringDecoder.d(new byte[0], ""), ad.getNetwork(), ad.getAdUnitName());
         if(this.owner.rewardListener != null) {
            // onAdRewarded is called before onAdClosed, so the reward is granted before the
            // listener handles the close.
            this.owner.rewardListener.onAdRewarded(ad.getAdUnitName());
            this.owner.rewardListener.onAdClosed(ad.getAdUnitName());
         }
      }

      if(this.owner.adListener != null) {
         this.owner.adListener.onAdClosed(ad.getAdUnitName());
      }

      this.owner.recordShowTime();
   }

   @Override
   public void onAdClicked(InterstitialAd ad) {
      if(this.owner.adListener != null) {
         this.owner.adListener.onAdClicked(ad.getAdUnitName());
      }

   }

   @Override
   public void onAdShown(InterstitialAd ad) {
      if(this.owner.interstitialFallback) {
         this.owner.reportEvent(StringDecoder.d(new byte[0], ""), StringDecoder.d(new byte[0], ""), ad.getNetwork(), ad.getAdUnitName());
      }

      if(this.owner.adListener != null) {
         this.owner.adListener.onAdShown(ad.getAdUnitName());
      }

      this.owner.recordShowTime();
   }
}

/*
 * Passes shown, clicked and closed interstitial events to WaterfallManager's current interstitial
 * listener when one is set. Every close ends with resetInterstitialLoops, whether or not a
 * listener received the event.
 */
package R;

import mediation.InterstitialAd;
import mediation.InterstitialListener;

class RewardedEventForwarder implements InterstitialListener {
   final WaterfallManager owner;

   RewardedEventForwarder(WaterfallManager manager) {
      this.owner = manager;
   }

   @Override
   public void onAdClosed(InterstitialAd ad) {
      if(this.owner.getInterstitialListener() != null) {
         this.owner.getInterstitialListener().onAdClosed(ad);
      }

      this.owner.resetInterstitialLoops();
   }

   @Override
   public void onAdClicked(InterstitialAd ad) {
      if(this.owner.getInterstitialListener() != null) {
         this.owner.getInterstitialListener().onAdClicked(ad);
      }

   }

   @Override
   public void onAdShown(InterstitialAd ad) {
      if(this.owner.getInterstitialListener() != null) {
         this.owner.getInterstitialListener().onAdShown(ad);
      }

   }
}

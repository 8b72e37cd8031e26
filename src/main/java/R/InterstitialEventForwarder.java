/*
 * Passes rewarded-ad events to whatever rewarded listener WaterfallManager currently holds,
 * looking it up on every call and skipping the call when none is set. On close it forwards first
 * and then calls resetRewardedLoops, so the reset happens even when no listener is registered.
 */
package R;

import mediation.AdEvent;
import mediation.RewardedListener;

class InterstitialEventForwarder implements RewardedListener {
   final WaterfallManager owner;

   InterstitialEventForwarder(WaterfallManager manager) {
      this.owner = manager;
   }

   @Override
   public void onAdShown(AdEvent event) {
      if(this.owner.getRewardedListener() != null) {
         this.owner.getRewardedListener().onAdShown(event);
      }

   }

   @Override
   public void onAdClicked(AdEvent event) {
      if(this.owner.getRewardedListener() != null) {
         this.owner.getRewardedListener().onAdClicked(event);
      }

   }

   @Override
   public void onAdRewarded(AdEvent event) {
      if(this.owner.getRewardedListener() != null) {
         this.owner.getRewardedListener().onAdRewarded(event);
      }

   }

   @Override
   public void onAdClosed(AdEvent event) {
      if(this.owner.getRewardedListener() != null) {
         this.owner.getRewardedListener().onAdClosed(event);
      }

      this.owner.resetRewardedLoops();
   }
}

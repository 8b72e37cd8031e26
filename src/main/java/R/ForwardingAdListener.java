/*
 * Adapts the banner manager's AdEventListener callbacks to the game's EventListener, passing each
 * placement to the owner's eventListener. A load failure maps to onAdFailed and a display maps to
 * onAdShown. The field is read on every call, so a listener set after wiring still gets later
 * events, and while it is null the events are dropped.
 */
package R;

import com.appsflyer.ad.AdEventListener;

class ForwardingAdListener implements AdEventListener {
   final AdManager owner;

   ForwardingAdListener(AdManager manager) {
      this.owner = manager;
   }

   @Override
   public void onAdLoadFailed(String placement) {
      if(this.owner.eventListener != null) {
         this.owner.eventListener.onAdFailed(placement);
      }

   }

   @Override
   public void onAdDisplayed(String placement) {
      if(this.owner.eventListener != null) {
         this.owner.eventListener.onAdShown(placement);
      }

   }

   @Override
   public void onAdClicked(String placement) {
      if(this.owner.eventListener != null) {
         this.owner.eventListener.onAdClicked(placement);
      }

   }

   @Override
   public void onAdClosed(String placement) {
      if(this.owner.eventListener != null) {
         this.owner.eventListener.onAdClosed(placement);
      }

   }

   @Override
   public void onAdLoaded(String placement) {
      if(this.owner.eventListener != null) {
         this.owner.eventListener.onAdLoaded(placement);
      }

   }

   @Override
   public void onAdRewarded(String placement) {
      if(this.owner.eventListener != null) {
         this.owner.eventListener.onAdRewarded(placement);
      }

   }
}

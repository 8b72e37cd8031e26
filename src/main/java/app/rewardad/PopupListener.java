/*
 * Connects popup events to AdDisplay: onClose clears the popup's listener, onReward calls
 * unregister, and onComplete calls register.
 */
package app.rewardad;

class PopupListener implements AdContainer.Listener{

    final AdDisplay adDisplay;

    PopupListener(AdDisplay adDisplay) {
        this.adDisplay = adDisplay;
    }

    @Override
    public void onClose() {
        adDisplay.popup.setListener(null);
    }

    @Override
    public void onReward() {
        adDisplay.unregister();
    }

    @Override
    public void onComplete() {
        adDisplay.register();
    }

}

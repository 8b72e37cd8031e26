/*
 * Click handler that forwards taps on the ad view to AdDisplay.handleClick. attach installs a new
 * one on every call.
 */
package app.rewardad;

import android.view.View;

class PopupClickListener implements View.OnClickListener{

    final AdDisplay adDisplay;

    PopupClickListener(AdDisplay adDisplay) {
        this.adDisplay = adDisplay;
    }

    @Override
    public void onClick(View view) {
        adDisplay.handleClick();
    }
}

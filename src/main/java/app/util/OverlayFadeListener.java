/*
 * Removes the splash overlay view from its parent once the fade-out animation ends. The start,
 * cancel and repeat callbacks do nothing.
 */
package app.util;

import android.animation.Animator;
import android.view.ViewGroup;

class OverlayFadeListener implements Animator.AnimatorListener {
    final SplashOverlay splashOverlay;

    OverlayFadeListener(SplashOverlay splashOverlay) {
        this.splashOverlay = splashOverlay;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Both checks are needed because the view may be missing or already detached when the
        // animation ends.
        if (splashOverlay.overlayView != null && splashOverlay.overlayView.getParent() != null) {
            ((ViewGroup) splashOverlay.overlayView.getParent()).removeView(splashOverlay.overlayView);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}

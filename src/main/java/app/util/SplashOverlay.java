/*
 * Shows one full-size view with the launcher-mask background over a container, and fades it out
 * later. show builds the view, stores it in overlayView and adds it with layout parameters chosen
 * by the container type. fadeOut animates alpha to zero, and OverlayFadeListener detaches the view
 * at the end. fadeOut does nothing unless show has put a view in place that is still attached.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.android.game.R;

public class SplashOverlay {
    @SuppressLint("StaticFieldLeak")
    private static SplashOverlay instance = new SplashOverlay();

    View overlayView;

    public static SplashOverlay getInstance() {
        return instance;
    }

    private View createOverlayView(Activity activity) {
        RelativeLayout rl = new RelativeLayout(activity);
        rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        rl.setBackgroundResource(R.mipmap.app_launcher_mask);
        return rl;
    }

    public void fadeOut() {
        if (overlayView != null && overlayView.getParent() != null) {
            // The fade takes 500 ms, and removal waits until the animation ends.
            overlayView.animate().alpha(0.0f).setDuration(500).setListener(new OverlayFadeListener(this)).start();
        }
    }

    public void show(Activity activity, ViewGroup container) {
        // Each call builds a new view and overwrites the field, so fadeOut acts only on the latest
        // one.
        overlayView = createOverlayView(activity);
        if (container instanceof FrameLayout) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            container.addView(overlayView, params);
        } else if (container instanceof RelativeLayout) {
            // In a RelativeLayout the overlay fills the width, wraps its height and sits at the
            // bottom of the parent.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            container.addView(overlayView, params);
        } else {
            container.addView(overlayView);
        }
    }
}

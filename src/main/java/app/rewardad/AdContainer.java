/*
 * Keeps one H5AdView for an activity and reports its events to an optional Listener. The
 * constructor builds the view and connects it to this container through H5ListenerBridge. show
 * attaches the view full-screen to the activity's content the first time and restarts it, hide
 * makes it invisible and stops its timer, and remove detaches it. Close, reward and complete
 * events from the view come back through the bridge and are passed on to the Listener.
 */
package app.rewardad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

public class AdContainer {

    private H5AdView view;


    /**
     * Held weakly so a cached container does not keep a finished activity alive; show skips
     * attaching once the activity is gone.
     */
    private WeakReference<Activity> activityRef;

    final void onReward() {
        if (listener != null) {
            listener.onReward();
        }
    }

    /**
     * Listener.onClose fires even when the view is already null.
     */
    final void remove() {
        if (view != null) {
            try {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                view.cancelCountdown();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (listener != null) {
            listener.onClose();
        }
    }

    final void onComplete() {
        if (listener != null) {
            listener.onComplete();
        }
    }

    public void startCountdown() {
        if (view != null) {
            view.startCountdown();
        }
    }

    public H5AdView getView() {
        return view;
    }

    //hide owned view
    public void hide() {
        if (view != null) {
            view.setVisibility(LinearLayout.INVISIBLE);
            view.cancelCountdown();
        }
    }

    public void recycle() {
        remove();
        view.setH5Listener(null);
        view = null;
        listener = null;
    }

    //show owned view (auto count)
    public void show() {
        if (view != null) {
            // The view is attached only while it has no parent, so calling show again after hide
            // reuses the same parent instead of adding the view twice.
            if (view.getParent() == null) {
                if (activityRef != null && activityRef.get() != null) {
                    ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    activityRef.get().addContentView(view, contentParams);
                }
            }
            view.setVisibility(LinearLayout.VISIBLE);
            view.reloadWebView();
            view.restart();
        }
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onClose();

        void onReward();

        void onComplete();
    }

    public AdContainer(Activity context, AdInfo adInfo) {
        if (view == null) {
            activityRef = new WeakReference<>(context);
            view = new H5AdView(context, adInfo);
            view.setH5Listener(new H5ListenerBridge(this));
        }

    }
}

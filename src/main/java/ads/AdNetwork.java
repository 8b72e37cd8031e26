package ads;

import android.app.Activity;
import android.app.ProgressDialog;

import com.appsflyer.AppStateHolder;

/**
 * An offer-wall network: it connects, shows its placement, and shows a loading indicator on the
 * current activity while the placement loads.
 */
public abstract class AdNetwork {
    private ProgressDialog loading;

    public abstract void connect();

    public abstract void showPlacement();

    /**
     * Does nothing when there is no current activity. The dialog is indeterminate, with no title
     * or message.
     */
    public void showLoading() {
        Activity activity = AppStateHolder.getCurrentActivity();
        if (activity != null) {
            loading = ProgressDialog.show(activity, null, null, true);
        }
    }

    public void hideLoading() {
        // The reference is cleared, so repeated calls are harmless.
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }
}

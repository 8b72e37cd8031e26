/*
 * Shows one modal message dialog at a time over the activity that AdManager currently holds. The
 * positive button opens a store page or link through openTarget, and the neutral button can end
 * the process. The listener classes in this package call back into openTarget or set the shared
 * cancelled flag. Once a non-exiting dialog is cancelled, every later showDialog call is refused.
 * The class is a process-wide singleton, so the stored dialogs and the flag are shared by all
 * callers.
 */
package app.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDialog;

import com.appsflyer.AppStateHolder;

import ads.bridge.AdManager;
import com.java.game.SdkBridge;
import app.util.DeviceInfo;
import strings.StringDecoder;

public class AlertDialogHelper {

    /**
     * Eager singleton; the private constructor keeps getInstance the only way to reach the shared
     * dialog state.
     */
    private final static AlertDialogHelper instance = new AlertDialogHelper();

    public static AlertDialogHelper getInstance() {
        return instance;
    }

    /**
     * The last dialog shown is kept only so showDialog can refuse to stack a second one while it
     * is still on screen.
     */
    private Dialog dialog = null;
    private AppCompatDialog appCompatDialog = null;
    /**
     * Set to true by the cancel listeners when a dialog was dismissed without exiting. Nothing in
     * this class resets it, so from then on showDialog returns early.
     */
    boolean cancelled = false;

    private AlertDialogHelper() {
    }

    /**
     * Picks the destination in priority order: a non-empty storeId opens that app's market page,
     * otherwise a non-empty url is started as an Intent, otherwise the market page of the running
     * app's own id is opened. For example, an empty storeId with a url takes the second branch.
     * Any exception, such as no activity handling the Intent, is printed and swallowed, so a
     * button tap cannot crash the app.
     */
    final void openTarget(Activity activity, String storeId, String url) {
        try {

            if (!TextUtils.isEmpty(storeId)) {
                SdkBridge.openMarketApp(storeId, SdkFacade.getInstance().getChannelId());
            } else if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(url));
                activity.startActivity(intent);
            } else { // 打开当前应用
                String packageName = DeviceInfo.getAppId(AppStateHolder.getContext());
                SdkBridge.openMarketApp(packageName, SdkFacade.getInstance().getChannelId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows nothing unless AdManager reports paused, no earlier dialog was cancelled, and a live
     * activity is available. A blank message is replaced by a decoded default text.
     */
    public void showDialog(String message, boolean exitApp, String storeId, String url) {

        if(!AdManager.getInstance().paused) {
            return;
        }

        if (cancelled) {
            return;
        }

        if (TextUtils.isEmpty(message)) {
            message = StringDecoder.decode(new byte[]{}, "");
        }

        Activity activity = AdManager.getInstance().getActivity();

        // A destroyed activity cannot host a dialog window, so the call is dropped instead.
        if(activity == null || activity.isDestroyed()) {
            return;
        }

        if(activity instanceof Activity) {
            // If either stored dialog is still showing, the new request is discarded rather than
            // queued.
            if(dialog != null && dialog.isShowing() ) {
                return;
            }

            if(appCompatDialog != null && appCompatDialog.isShowing() ) {
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(message);
            // Positive opens the target. Neutral exits only when exitApp is true and otherwise
            // just closes. Cancel, by back press or outside tap, either exits or marks the helper
            // cancelled.
            builder.setPositiveButton(StringDecoder.decode(new byte[]{},""), new OpenLinkClickListener(this, activity, storeId, url));
            builder.setNeutralButton(StringDecoder.decode(new byte[]{},""), new ExitOnClickListener(this, exitApp));
            builder.setOnCancelListener(new ExitOnCancelListener(this, exitApp));
            // The dialog is stored before show() so that a call arriving while it is visible sees
            // it as showing.
            dialog = builder.create();
            dialog.show();
        } else {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            builder.setMessage(message);
            builder.setPositiveButton(StringDecoder.decode(new byte[]{},""), new AppCompatOpenLinkClickListener(this, activity, storeId, url));
            builder.setNeutralButton(StringDecoder.decode(new byte[]{},""), new AppCompatExitOnClickListener(this, exitApp));
            builder.setOnCancelListener(new AppCompatExitOnCancelListener(this, exitApp));
            appCompatDialog = builder.create();
            appCompatDialog.show();
        }
    }
}

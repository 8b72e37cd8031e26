/*
 * Positive-button handler for the appcompat dialog. It captures the activity, store id and url
 * when the dialog is built and passes them unchanged to AlertDialogHelper.openTarget on tap, which
 * chooses between market page and link.
 */
package app.sdk;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * AlertDialog 打开链接监听器
 */
class AppCompatOpenLinkClickListener implements DialogInterface.OnClickListener {

    final AlertDialogHelper dialogHelper;
    final Activity activity;
    final String storeId;
    final String url;

    AppCompatOpenLinkClickListener(AlertDialogHelper dialogHelper, Activity activity, String storeId, String url) {

        this.dialogHelper = dialogHelper;
        this.activity = activity;
        this.storeId = storeId;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogHelper.openTarget(activity, storeId, url);
    }
}

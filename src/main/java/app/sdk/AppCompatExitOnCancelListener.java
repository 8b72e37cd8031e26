/*
 * Handles cancellation of the appcompat dialog. When exitApp is set, it ends the process with
 * status 0. Otherwise it sets the helper's cancelled flag, so AlertDialogHelper.showDialog shows
 * nothing further.
 */
package app.sdk;

import android.content.DialogInterface;

/**
 * AlertDialog 取消监听器,需要时退出应用
 */
class AppCompatExitOnCancelListener implements DialogInterface.OnCancelListener {

    final AlertDialogHelper dialogHelper;
    final boolean exitApp;

    AppCompatExitOnCancelListener(AlertDialogHelper dialogHelper, boolean exitApp) {
        this.dialogHelper = dialogHelper;
        this.exitApp = exitApp;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (exitApp) {
            System.exit(0);
        } else {
            dialogHelper.cancelled = true;
        }
    }
}

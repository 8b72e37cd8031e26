/*
 * Neutral-button handler for the platform dialog. It ends the process with status 0 when exitApp
 * is true; otherwise the dialog just closes.
 */
package app.sdk;

import android.content.DialogInterface;

/**
 * AlertDialog 退出应用监听器
 */
class ExitOnClickListener implements DialogInterface.OnClickListener {

    final AlertDialogHelper dialogHelper;
    final boolean exitApp;

    ExitOnClickListener(AlertDialogHelper dialogHelper, boolean exitApp) {

        this.dialogHelper = dialogHelper;
        this.exitApp = exitApp;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (exitApp) {
            System.exit(0);
        }
    }
}

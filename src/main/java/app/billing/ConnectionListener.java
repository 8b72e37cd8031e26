/*
 * Records the store's setup result code on the helper. On OK, it marks the helper connected and
 * runs the waiting task. A disconnect clears only the connected flag and leaves the last code.
 */
package app.billing;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/** Keeps the store connection's state and runs the waiting task once connected. */
class ConnectionListener implements BillingClientStateListener {
    final BillingHelper helper;
    final Runnable task;

    ConnectionListener(BillingHelper helper, Runnable task) {
        this.helper = helper;
        this.task = task;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        helper.connectionState = result.getResponseCode();
        if (result.getResponseCode() == 0) {
            helper.isConnected = true;
            // The task runs only on success; a failed setup leaves it unrun.
            if (task != null) {
                task.run();
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        helper.isConnected = false;
    }
}

/*
 * Applies a stored net-opt mode through NetOptCtrl when run.
 */
package ads.bridge;

import com.appsflyer.Switches;
import com.appsflyer.netopt.netopt.NetOptCtrl;

class NetOptTask implements Runnable {
    final int netOptMode;

    NetOptTask(int mode) {
        this.netOptMode = mode;
    }

    public void run() {
        // The switch is read at run time, not at construction, so a task queued before the switch
        // changes follows the newer value.
        if (Switches.isNetOptEnabled()) {
            NetOptCtrl.getInstance().netOptCtrl(this.netOptMode);
        }

    }
}

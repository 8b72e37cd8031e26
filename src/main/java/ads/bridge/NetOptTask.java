package ads.bridge;

import com.appsflyer.kQhKGJ8_rebox;
import com.appsflyer.netopt.netopt.NetOptCtrl;

class NetOptTask implements Runnable {
    final int netOptMode;

    NetOptTask(int mode) {
        this.netOptMode = mode;
    }

    public void run() {
        if (kQhKGJ8_rebox.bbTzkPk_rebox()) {
            NetOptCtrl.getInstance().netOptCtrl(this.netOptMode);
        }

    }
}

package ads.bridge;

import com.appsflyer.ad.idMp6gB_rebox;

class OkSpinConsumeOrderTask implements Runnable {
    final String orderId;
    
    OkSpinConsumeOrderTask(String orderId) {
        this.orderId = orderId;
    }
    
    @Override
    public void run() {
        idMp6gB_rebox.ikSuby5_rebox().okSpinConsumeGSpaceOrder(orderId);
    }
}

/*
 * Runnable that, when run, passes the stored order id to AdFacade's okSpinConsumeGSpaceOrder.
 */
package ads.bridge;

import com.appsflyer.ad.AdFacade;

class OkSpinConsumeOrderTask implements Runnable {
    final String orderId;
    
    OkSpinConsumeOrderTask(String orderId) {
        this.orderId = orderId;
    }
    
    @Override
    public void run() {
        AdFacade.getInstance().okSpinConsumeGSpaceOrder(orderId);
    }
}

package app.billing;

/** Once the store is connected: the owned purchases are checked, and the listener told. */
class InitialConnectionTask implements Runnable {
    final BillingHelper helper;

    InitialConnectionTask(BillingHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        // Purchases are queried before onReady, so owned purchases are handled first.
        helper.queryPurchases();
        helper.listener.onReady();
    }
}

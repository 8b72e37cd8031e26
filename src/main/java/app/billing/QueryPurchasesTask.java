package app.billing;

/** Passes the purchases the store holds, items then subscriptions, on as updates. */
class QueryPurchasesTask implements Runnable {
    final BillingHelper helper;

    QueryPurchasesTask(BillingHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        // Items are handled before subscriptions. Both queries are synchronous.
        helper.handlePurchaseQuery(helper.billingClient.queryPurchases("inapp"));
        helper.handlePurchaseQuery(helper.billingClient.queryPurchases("subs"));
    }
}

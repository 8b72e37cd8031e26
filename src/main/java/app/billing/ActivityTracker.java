package app.billing;

import android.app.Activity;

import com.android.billingclient.api.Purchase;

import java.util.Arrays;

/**
 * The app's store connection: one billing helper for the current activity, the products of the
 * backend in use, and what the helper reports, passed to that backend's billing listener.
 */
public class ActivityTracker {
    /**
     * One reporter serves every helper, so reports reach whichever listener is current.
     */
    private static final Reporter REPORTER = new Reporter();
    private static BillingHelper helper;
    private static BillingListener listener;
    /**
     * Empty until setUserId is called. It is sent only with item purchases.
     */
    private static String userId = "";
    private static String[] inAppProducts;
    private static String[] subscriptionProducts;

    /** A new activity: a new store connection for it, the old one closed. */
    public static void attach(Activity activity, BillingListener billingListener) {
        // The old connection is closed first, so two helpers are never live together.
        if (helper != null) {
            helper.destroy();
        }
        listener = billingListener;
        // Holds the activity statically until the next attach replaces it.
        AppState.context = activity;
        helper = new BillingHelper(activity, REPORTER);
    }

    public static void untrack(Activity activity) {
        // Only the activity's own helper is closed. A late call from an activity already replaced
        // leaves the newer helper running.
        if (helper != null && helper.getContext() == activity) {
            helper.destroy();
            helper = null;
        }
    }

    public static boolean isBillingInitSuccess() {
        // Connection state 0 is the OK code of the last setup attempt.
        return helper != null && helper.getConnectionState() == 0;
    }

    /** The user the purchases are for. */
    public static void setUserId(String id) {
        userId = id;
    }

    public static void setProducts(String[] inApp, String[] subscriptions) {
        inAppProducts = inApp;
        subscriptionProducts = subscriptions;
    }

    /** The products' details, then the purchases the store holds. */
    public static void refreshPurchases() {
        if (helper == null) {
            return;
        }
        // Held locally, so an attach during this call cannot switch helpers between the queries.
        final BillingHelper current = helper;
        // Two queries, items and subscriptions. The listener hears once, after both callbacks,
        // whatever their results. The array lets the lambdas decrement the count.
        final int[] pending = {2};
        Runnable loaded = () -> {
            if (--pending[0] == 0 && listener != null) {
                listener.onProductDetailsLoaded();
            }
        };
        // Null product lists are queried as empty lists.
        current.querySkuDetails("inapp", inAppProducts == null ? Arrays.asList() : Arrays.asList(inAppProducts),
                (result, details) -> loaded.run());
        current.querySkuDetails("subs", subscriptionProducts == null ? Arrays.asList() : Arrays.asList(subscriptionProducts),
                (result, details) -> loaded.run());
        current.queryPurchases();
    }

    public static void launchBillingFlow(String sku) {
        if (helper != null) {
            if (helper.isSubscription(sku)) {
                // Subscriptions go through their own flow, without the user id.
                helper.requestSubscription(sku, "");
            } else {
                helper.launchPurchaseFlow(sku, userId, "");
            }
        }
    }

    /** Back to the game: purchases made meanwhile are picked up. */
    public static void onResume(Activity activity) {
        if (helper != null) {
            helper.queryPurchases();
        }
    }

    public static boolean isSubscription(String sku) {
        return helper != null && helper.isSubscription(sku);
    }

    public static String getPrice(String sku) {
        return helper == null ? "" : helper.getPrice(sku);
    }

    public static String getCurrency(String sku) {
        return helper == null ? "" : helper.getSkuDescription(sku);
    }

    /** Whether a purchase of the product was handled in this session. */
    public static boolean isPurchased(String sku) {
        if (helper != null) {
            // Only purchases this helper consumed or acknowledged count. With no helper, nothing
            // does.
            for (Purchase purchase : helper.handledPurchases) {
                if (purchase.getSkus().contains(sku)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Passes the helper's reports on: subscriptions are received, items recorded. */
    static class Reporter implements BillingHelper.BillingListener {
        @Override
        public void onPurchased(Purchase purchase) {
            if (listener == null) {
                return;
            }
            // Reads the static helper, so it must still be set when a helper reports.
            if (helper.isSubscriptionPurchase(purchase)) {
                listener.onPurchaseReceived(purchase.getOriginalJson());
            } else {
                listener.onPurchaseRecorded(purchase.getOriginalJson(), purchase.getSignature());
            }
        }

        @Override
        public void onReady() {
        }

        @Override
        public void onResponse(int code) {
            if (listener != null) {
                listener.onBillingResult(code);
            }
        }

        @Override
        public void onSkuFailed(String sku, int code) {
        }
    }
}

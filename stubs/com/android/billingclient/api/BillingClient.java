// Stand-in for Google Play Billing (com.android.billingclient.api; a billing service, not served). No store
// is reached: it connects at once; the products it knows and the purchases it reports come only
// from a test's own calls (addProduct, completePurchase); a purchase flow that a test does not
// complete ends without payment, as when the user backs out. Callbacks run on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int FEATURE_NOT_SUPPORTED = -2;
    private static final Map<String, SkuDetails> products = new LinkedHashMap<>();
    private static final List<Purchase> owned = new ArrayList<>();
    private static BillingClient latest;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
        latest = this;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** A test's own call: the store offers this product. */
    public static void addProduct(SkuDetails details) {
        products.put(details.getSku(), details);
    }

    /** A test's own call: the user pays for this purchase; the latest client is told. */
    public static void completePurchase(Purchase purchase) {
        owned.add(purchase);
        final BillingClient client = latest;
        MAIN.post(() -> client.listener.onPurchasesUpdated(BillingResult.of(OK, ""), Collections.singletonList(purchase)));
    }

    public void startConnection(BillingClientStateListener stateListener) {
        MAIN.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(BillingResult.of(OK, ""));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * Every feature is unsupported in this stub; Play Billing answers for each feature.
     */
    public BillingResult isFeatureSupported(String feature) {
        return BillingResult.of(FEATURE_NOT_SUPPORTED, "not supported by this store");
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skus) {
            SkuDetails details = products.get(sku);
            if (details != null && details.getType().equals(params.type)) {
                found.add(details);
            }
        }
        MAIN.post(() -> responseListener.onSkuDetailsResponse(BillingResult.of(OK, ""), found));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> result = new ArrayList<>();
        for (Purchase purchase : owned) {
            SkuDetails details = purchase.getSkus().isEmpty() ? null : products.get(purchase.getSkus().get(0));
            if (details == null || details.getType().equals(skuType)) {
                result.add(purchase);
            }
        }
        return new Purchase.PurchasesResult(BillingResult.of(OK, ""), result);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        MAIN.post(() -> listener.onPurchasesUpdated(BillingResult.of(USER_CANCELED, "no payment"), null));
        return BillingResult.of(OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        MAIN.post(() -> responseListener.onAcknowledgePurchaseResponse(BillingResult.of(OK, "")));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        owned.removeIf(purchase -> purchase.getPurchaseToken().equals(params.purchaseToken));
        MAIN.post(() -> responseListener.onConsumeResponse(BillingResult.of(OK, ""), params.purchaseToken));
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This stub builds with no listener and without enablePendingPurchases; Play Billing's
         * build throws in either case.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}

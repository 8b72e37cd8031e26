/*
 * Wraps a Play Billing BillingClient for one activity: the constructor builds the client with
 * pending purchases enabled, registers itself as the purchase-update listener and starts a
 * connection carrying an initial task. Public requests such as subscription requests, consumes,
 * purchase queries and SKU detail queries are wrapped in task objects and passed to runWhenReady.
 * That method runs a task at once when isConnected is true, or after a fresh connection otherwise.
 * Loaded SkuDetails live in skuDetailsMap, guarded by synchronizing on the map, and back the
 * price, title and type lookups and the purchase flow. Purchase updates reach onPurchasesUpdated,
 * which reports the response code to the BillingListener and acknowledges or consumes each
 * purchased item.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.appsflyer.EventAnalytics;
import com.appsflyer.AdjustWrapper;

import strings.StringDecoder;
import sdk.model.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Defines application's billing support and connection.
 */
public class BillingHelper implements PurchasesUpdatedListener {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    private static final String PLACEHOLDER = StringDecoder.decode(new byte[]{}, "");
    /**
     * SKUs already passed to requestSubscription. It is created on the first request, and a SKU
     * already in it makes later requests for that SKU return early.
     */
    private Set<String> pendingRequests;
    /**
     * SkuDetails for all known SKUs.
     */
    final Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    /**
     * Cleared by handlePurchaseQuery before queried purchases are reported again.
     */
    final Set<Purchase> handledPurchases = new HashSet<>();
    /**
     * Receives the response code of every update that passes through onPurchasesUpdated, including
     * the synthetic one from handlePurchaseQuery.
     */
    final BillingListener listener;

    BillingClient billingClient;

    public static final int UNKNOWN_CODE = -1;
    /**
     * Holds -1 until a connection result is stored; isReady treats only 0 (the OK response code)
     * as ready.
     */
    int connectionState = UNKNOWN_CODE;

    /**
     * Read by runWhenReady to choose between running a task now and opening a connection first.
     */
    boolean isConnected;

    private final Activity mActivity;
    /**
     * Filled by querySkuDetails according to item type; subscriptionSkus lets the subscription
     * checks classify SKUs whose details are not loaded yet.
     */
    private Set<String> inAppSkus = new ArraySet<>();
    private Set<String> subscriptionSkus = new ArraySet<>();

    public BillingHelper(final Activity activity, final BillingListener listener) {
        Logger.debug(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        mActivity = activity;
        this.listener = listener;

        billingClient = BillingClient
                .newBuilder(mActivity)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        Logger.debug(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        connectAndRun(new InitialConnectionTask(this));
    }

    /**
     * The duplicate check uses pendingRequests, so each SKU gets at most one AdCounter task built
     * with a new AdSlot.
     */
    public void requestSubscription(String sku, String extraDeviceInfo) {
        if (pendingRequests == null) {
            pendingRequests = new HashSet<>();
        } else if (pendingRequests.contains(sku)){
            Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        pendingRequests.add(sku);
        AdSlot adSlot = new AdSlot(this);
        runWhenReady(new AdCounter(this, sku, adSlot));
    }

    /**
     * Returns the price currency code of the loaded SkuDetails, or an empty string when the SKU
     * has no loaded, non-null details.
     */
    public String getSkuDescription(String sku) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                SkuDetails details = skuDetailsMap.get(sku);
                if (details != null) {
                    return details.getPriceCurrencyCode();
                }
            }
            return "";
        }
    }

    /**
     * Ends the connection and drops the client only while it reports ready; handlePurchaseQuery
     * tests for a null client to ignore results that arrive afterwards.
     */
    public void destroy() {
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /**
     * Decides in three steps: the loaded details' type if present, then membership in
     * subscriptionSkus, then a prefix test on the SKU string.
     */
    public boolean isSubscription(String sku) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                return TextUtils.equals(skuDetailsMap.get(sku).getType(), StringDecoder.decode(new byte[]{}, ""));
            }
            if(subscriptionSkus.contains(sku)){
                return true;
            }
            // SKUs without loaded details are recognised by their prefix
            return sku.startsWith(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * Get the SkuDetails for a given Sku that has already been loaded.
     *
     * @param sku The sku to look up
     * @return SkuDetails for that Sku or null if they haven't been loaded yet
     */
    public SkuDetails getSkuDetails(String sku) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                return skuDetailsMap.get(sku);
            }
        }
        return null;
    }

    public String getSkuTitle(String sku) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                SkuDetails details = skuDetailsMap.get(sku);
                if (details != null) {
                    return details.getTitle();
                }
            }
            return "";
        }
    }

    public Context getContext() {
        return mActivity;
    }

    /**
     * The consume work is wrapped in a ConsumeTask and follows the same ready-or-connect path as
     * other requests.
     */
    public void consume(String sku) {
        runWhenReady(new ConsumeTask(this, sku));
    }

    /**
     * Returns 0 when no non-null details are loaded for the SKU.
     */
    public long getPriceMicros(String sku) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                SkuDetails details = skuDetailsMap.get(sku);
                if (details != null) {
                    return details.getPriceAmountMicros();
                }
            }
        }
        return 0;
    }

    /**
     * Empty account and profile ids make launchFlow build params without them.
     */
    public boolean purchaseSku(String sku) {
        return launchPurchaseFlow(sku, "", "");
    }

    public String getPrice(String sku) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                SkuDetails details = skuDetailsMap.get(sku);
                if (details != null) {
                    return details.getPrice();
                }
            }
        }
        return "";
    }

    /**
     * Each call starts a new connection attempt; the ConnectionListener is given this helper and
     * the task.
     */
    public void connectAndRun(Runnable runnable) {
        billingClient.startConnection(new ConnectionListener(this, runnable));
    }

    /**
     * Returns false when the SKU has no entry in skuDetailsMap; otherwise the flow is launched
     * while the map lock is still held.
     */
    public boolean launchPurchaseFlow(final String sku, final String accountId, final String profileId) {
        SkuDetails skuDetails = null;
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                skuDetails = skuDetailsMap.get(sku);
                return launchFlow(skuDetails, accountId, profileId);
            }
            return false;
        }
    }

    public int getConnectionState() {
        return connectionState;
    }

    boolean isReady() {
        // Only 0, the OK response code, counts as ready; -1 and every error code do not.
        return connectionState == 0;
    }

    public boolean isSubscriptionSupported() {
        // Returns true only for response code 0 and logs any other code.
        BillingResult billingResult = billingClient.isFeatureSupported(StringDecoder.decode(new byte[]{}, ""));
        if (billingResult.getResponseCode() != 0) {
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, "") + billingResult.getResponseCode());
        }
        return billingResult.getResponseCode() == 0;
    }

    public void queryPurchases() {
        runWhenReady(new QueryPurchasesTask(this));
    }

    public boolean buySku(SkuDetails skuDetails) {
        return launchFlow(skuDetails, "", "");
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // The listener always gets the code first. Code 0 with a non-null list sends each purchase
        // to handlePurchase. Code 1 (USER_CANCELED) shows a short toast. Any other code, and code
        // 0 with a null list, is only logged.
        int responseCode = billingResult.getResponseCode();
        listener.onResponse(responseCode);
        if (responseCode == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (responseCode == 1) {
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
            Toast.makeText(mActivity, StringDecoder.decode(new byte[]{}, ""), Toast.LENGTH_SHORT).show();
        } else {
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, "") + responseCode + billingResult.getDebugMessage());
        }
    }

    /**
     * Applies the same three-step classification as isSubscription to the purchase's first SKU; a
     * purchase with no SKUs counts as not a subscription.
     */
    public boolean isSubscriptionPurchase(Purchase purchase) {
        synchronized (skuDetailsMap) {
            ArrayList<String> purchaseSkus = purchase.getSkus();
            if (purchaseSkus.isEmpty()) {
                return false;
            }
            String purchaseSku = purchaseSkus.get(0);
            if (skuDetailsMap.containsKey(purchaseSku)) {
                return TextUtils.equals(skuDetailsMap.get(purchaseSku).getType(), StringDecoder.decode(new byte[]{}, ""));
            }
            if(subscriptionSkus.contains(purchaseSku)) return true;
            return purchaseSku.startsWith(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    public boolean launchFlow(SkuDetails skuDetails, String accountId, String profileId) {
        // Refuses to launch unless connectionState is 0, so calls made before a successful
        // connection return false.
        if (!isReady()) {
            return false;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + accountId + StringDecoder.decode(new byte[]{}, "") + profileId);

        BillingFlowParams purchaseParams;
        // Both ids must be non-empty to be attached; if either one is empty, neither is sent.
        if (!TextUtils.isEmpty(accountId) && !TextUtils.isEmpty(profileId)) {
            purchaseParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .setObfuscatedAccountId(accountId)
                    .setObfuscatedProfileId(profileId)
                    .build();
        } else {
            purchaseParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
        }
        // True only means the billing screen was launched with OK; the purchase outcome arrives
        // later through onPurchasesUpdated.
        int responseCode = billingClient.launchBillingFlow(mActivity, purchaseParams).getResponseCode();
        return responseCode == 0;
    }

    private void runWhenReady(Runnable runnable) {
        // A connected client runs the task on the calling thread; otherwise the task waits for a
        // new connection.
        if (isConnected) {
            runnable.run();
        } else {
            connectAndRun(runnable);
        }
    }

    private void handlePurchase(final Purchase purchase) {
        DeviceInfo info = new DeviceInfo();
        info.deviceToken = AppState.deviceToken;
        if (purchase.getSkus() != null && !purchase.getSkus().isEmpty()) {
            info.platformName = purchase.getSkus().get(0);
        }

        Logger.debug(TAG, String.format(StringDecoder.decode(new byte[]{}, ""),
                purchase.getPurchaseTime(), purchase.getPurchaseState(), purchase.getOriginalJson()));

        // Only state 1 (PURCHASED) continues, so pending purchases are logged and left untouched.
        if (purchase.getPurchaseState() != 1) {
            return;
        }

        // Subscriptions are acknowledged, everything else is consumed
        if (this.isSubscriptionPurchase(purchase)) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            // The acknowledgement result goes to an AcknowledgeListener that holds this helper and
            // the purchase.
            billingClient.acknowledgePurchase(params, new AcknowledgeListener(this, purchase));
        } else {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build();
            // The consume result goes to a ConsumeListener that holds this helper and the
            // purchase.
            billingClient.consumeAsync(consumeParams, new ConsumeListener(this, purchase));
        }
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, "") + purchase + StringDecoder.decode(new byte[]{}, "") + purchase.getSignature() + purchase.isAcknowledged());
    }

    /**
     * Remembers the SKUs under their item type and queries their details once connected.
     */
    public void querySkuDetails(final String itemType, List<String> skuList, SkuDetailsResponseListener tracker) {
        // SKUs of the item type matched here go to inAppSkus and all others to subscriptionSkus;
        // both sets only grow across calls.
        if(TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), itemType)){
            this.inAppSkus.addAll(skuList);
        }else{
            this.subscriptionSkus.addAll(skuList);
        }
        // The detail query itself runs as a ContextProvider task carrying the SKU list, item type
        // and tracker.
        runWhenReady(new ContextProvider(this, skuList, itemType, tracker));
    }

    /**
     * Handle a result from querying of purchases and report an updated list to the listener.
     */
    final void handlePurchaseQuery(Purchase.PurchasesResult result) {
        // Have we been disposed of in the meantime? If so, or bad result code, then quit
        if (billingClient == null || result.getResponseCode() != 0) {
            Logger.debug(TAG, StringDecoder.decode(new byte[]{}, "") + result.getResponseCode() + StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Pass the queried purchases on as an update
        handledPurchases.clear();
        // A synthetic OK result sends the queried list down the same path as live updates, so the
        // listener also receives code 0.
        BillingResult.Builder builder = BillingResult.newBuilder();
        builder.setResponseCode(0);
        onPurchasesUpdated(
                builder.build(),
                result.getPurchasesList());
    }

    /**
     * Reports the revenue of a purchase to the analytics SDKs.
     *
     * @param purchase  which contains the sku whose price and currency are reported
     * @param itemType  the item type of the purchased sku
     */
    final void trackPurchase(Purchase purchase, String itemType) {
        // Returns without reporting when the purchase is null, has no SKUs, or its first SKU has
        // no loaded details.
        if (purchase == null) return;
        ArrayList<String> skusList = purchase.getSkus();
        if (skusList.isEmpty()) return;

        SkuDetails skuDetails = getSkuDetails(skusList.get(0));
        if (skuDetails == null) return;

        String eventName = StringDecoder.decode(new byte[]{}, "");
        // The default event name is replaced when the item type matches a second decoded string.
        if (TextUtils.equals(itemType, StringDecoder.decode(new byte[]{}, ""))) {
            eventName = StringDecoder.decode(new byte[]{}, "");
        }

        double price = skuDetails.getPriceAmountMicros();
        // Converts micros to currency units, for example 990000 micros becomes 0.99.
        price = price / 1000000.0d;
        String currency = skuDetails.getPriceCurrencyCode();
        String id = purchase.getOrderId();
        // Each analytics call is caught separately, so an exception in the first still lets the
        // second run.
        try {
            AdjustWrapper.trackEvent(eventName, price, currency, id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            EventAnalytics.trackEvent(AppState.context.getApplicationContext(), eventName, skuDetails.getPrice() + StringDecoder.decode(new byte[]{}, "") + currency + StringDecoder.decode(new byte[]{}, "") + skuDetails.getPriceAmountMicros());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback that carries a single billing response code.
     */
    public interface ResultCallback {
        void onResult(int responseCode);
    }

    /**
     * Callbacks to the owner of this helper; onResponse receives every code that passes through
     * onPurchasesUpdated.
     */
    public interface BillingListener {
        void onPurchased(Purchase purchase);
        void onReady();
        void onResponse(int code);
        void onSkuFailed(String sku, int code);
    }
}

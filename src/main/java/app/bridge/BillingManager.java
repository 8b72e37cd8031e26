/*
 * Bridges store billing to a server-side purchase flow and passes the results to ad and analytics
 * relays. Purchases reported by ActivityTracker are sent to the server for verification. Until the
 * server answers they sit in a pending map, which is saved to a file on pause and read back on
 * resume. Server messages arrive through onEvent and update the order cache and the time-limited
 * valid purchase list. A timer tick prunes expired entries from that list, and an app-ready state
 * triggers a product query. Product details fill currentData, which launchBillingFlow and price
 * reporting both read.
 */
package app.bridge;

import ads.bridge.AdEventRelay;

import app.analytics2.Tracker;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.billing.ActivityTracker;
import app.billing.BillingListener;

import remoteconfig.UserInfoManager;

import app.util.AppUtils;

import com.appsflyer.DebugLog;
import com.appsflyer.PurchaseRecord;
import com.appsflyer.EventAnalytics;
import com.appsflyer.PurchaseInfo;
import com.appsflyer.AppStateHolder;
import com.appsflyer.GsonHolder;
import com.appsflyer.ProductPrice;

import events.EventListener;
import events.EventTrackerB;
import events.EventTypeB;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lifecycle.AppState;

import network.BaseResponse;
import model.EventMessage;

import org.json.JSONObject;

import products.ProductListResponse;

import purchases.OrderList;
import purchases.PurchaseStatus;

import requests.BuyRequest;
import requests.ConsumeRequest;
import requests.ProductsRequest;
import requests.PurchaseResultRequest;
import requests.VerifyPurchaseRequest;

import strings.StringDecoder;

import tracking.EventTracker;

/**
 * Acts both as ActivityTracker's billing callback and as an EventTrackerB subscriber, so it only
 * receives events after registerListeners has run.
 */
public class BillingManager implements BillingListener, EventListener {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    private static BillingManager instance;

    /**
     * Verification payloads that are waiting for a server answer, keyed by the purchase id read
     * from the purchase JSON; entries are dropped on a status-3 reply or moved to disk on pause.
     */
    final Map<String, VerifyPurchaseRequest.PurchaseData> pendingPurchases;
    private final boolean billingReady;

    /**
     * Orders whose expireTime was not before server time when added; the same order can appear
     * more than once because every order-list or purchase-result pass appends it again.
     */
    private final List<OrderList.Order> validPurchases;
    /**
     * Keyed by each order's productId, so a later order with the same productId replaces the
     * earlier one.
     */
    private final Map<String, OrderList.Order> purchasesById;
    /**
     * Latest product list from handleProductDetails; stays null until a successful reply arrives,
     * and findProductId returns -1 while it is null.
     */
    private ProductListResponse.ProductList currentData;

    public BillingManager() {
        billingReady = false;

        this.pendingPurchases = new HashMap<>();
        this.validPurchases = new LinkedList<>();
        this.purchasesById = new HashMap<>();
    }

    /**
     * Builds a verification payload, records it as pending, then sends it; any failure is only
     * printed, so the caller never sees an error.
     */
    private void verifyPurchase(String purchaseData, String signature) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        Tracker.trackIntEvent(StringDecoder.decode(new byte[]{}, ""), 1, true);

        try {
            VerifyPurchaseRequest.PurchaseData purchaseInfo = new VerifyPurchaseRequest.PurchaseData();
            purchaseInfo.purchaseData = purchaseData;
            purchaseInfo.signature = signature;
            purchaseInfo.packageName = AppStateHolder.getContext().getPackageName();
            String purchaseId = null;

            try {
                // The id is parsed only to key the pending map; if the JSON is invalid or the id
                // is empty, the request is still sent but nothing is stored for retry.
                JSONObject purchase = new JSONObject(purchaseData);
                purchaseId = purchase.optString(StringDecoder.decode(new byte[]{}, ""), "");
                purchase.optString(StringDecoder.decode(new byte[]{}, ""), "");
                if (!TextUtils.isEmpty(purchaseId)) {
                    pendingPurchases.put(purchaseId, purchaseInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            VerifyPurchaseRequest verifyRequest = new VerifyPurchaseRequest();
            verifyRequest.purchase = purchaseInfo;

            String eventName = StringDecoder.decode(new byte[]{}, "");
            // The callback gets the parsed purchase id, which is null when parsing failed; the
            // second counter is bumped only when sendEvent reports that it accepted the event.
            if (EventTracker.getInstance().sendEvent(eventName, verifyRequest,
                    new RemoveOnSuccessCallback(this, purchaseId))) {
                Tracker.trackIntEvent(StringDecoder.decode(new byte[]{}, ""), 1, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gson parse of the status reply; a null result or parse error throws out of this method into
     * onEvent's catch, which reports the error.
     */
    private void handlePurchaseStatus(String data) {
        PurchaseStatus purchaseStatus = GsonHolder.getGson().fromJson(data, PurchaseStatus.class);
        List<PurchaseStatus.Item> results = purchaseStatus.items;
        if (results != null) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

            HashSet<String> consumedOrders = loadConsumedIds();
            List<PurchaseInfo> purchaseInfos = new LinkedList<>();
            for (PurchaseStatus.Item purchase : results) {
                // Status 1 marks items to hand on as rewards, unless their order id is already in
                // the consumed set, in which case an error is reported and the item is skipped.
                if (purchase.status == 1) {
                    if (consumedOrders.contains("" + purchase.id)) {
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + purchase.id);
                        EventAnalytics.reportError(StringDecoder.decode(new byte[]{}, "") + purchase.id);
                        continue;
                    }

                    PurchaseInfo purchaseInfo = new PurchaseInfo();
                    purchaseInfo.id = purchase.productId;
                    purchaseInfo.orderId = "" + purchase.id;
                    purchaseInfo.purchaseToken = purchase.purchaseToken;
                    purchaseInfo.developerPayload = purchase.payload;

                    try {
                        // Re-serialises originalJson and Base64 encodes it without line breaks; if
                        // originalJson is not valid JSON, purchaseData stays unset but the item is
                        // still added.
                        purchaseInfo.purchaseData = Base64.encodeToString(new JSONObject(purchase.originalJson).toString().getBytes(), Base64.NO_WRAP);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    purchaseInfos.add(purchaseInfo);
                } else if (purchase.status == 3) {
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

                    try {
                        JSONObject jData = new JSONObject(purchase.originalJson);
                        JSONObject jRequestInfo = jData.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
                        String orderId = jRequestInfo.optString(StringDecoder.decode(new byte[]{}, ""));
                        if (pendingPurchases != null) {
                            pendingPurchases.remove(orderId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            // Called even when every item was skipped, in which case it gets an empty list.
            AdEventRelay.getInstance().hasPendingRewards(purchaseInfos);
        } else if (purchaseStatus.status == 3) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            try {
                String purchaseJson = purchaseStatus.request.purchase.purchaseData;
                JSONObject jRequestInfo = new JSONObject(purchaseJson);
                final String orderId = jRequestInfo.optString(StringDecoder.decode(new byte[]{}, ""));
                if (pendingPurchases != null) {
                    pendingPurchases.remove(orderId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else { // other statuses
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + purchaseStatus.status);
        }
    }

    /**
     * Each order becomes a PurchaseRecord for the relay, is cached by productId and is offered to
     * the valid list; expired orders are still passed on to the relay but are not added to
     * validPurchases.
     */
    private void handleOrderList(String data) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));

        OrderList orderListData = GsonHolder.getGson().fromJson(data, OrderList.class);
        if (orderListData != null && orderListData.items != null) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            List<PurchaseRecord> purchaseInfos = new LinkedList<>();
            for (OrderList.Order purchase : orderListData.items) {
                PurchaseRecord purchaseInfo = new PurchaseRecord();
                purchaseInfo.id = purchase.productId;
                purchaseInfo.orderId = "" + purchase.id;
                purchaseInfo.purchaseToken = purchase.purchaseToken;
                purchaseInfo.expireTime = purchase.expireTime;
                purchaseInfo.developerPayload = purchase.payload;

                try {
                    purchaseInfo.purchaseData = Base64.encodeToString(new JSONObject(purchase.originalJson).toString().getBytes(), Base64.NO_WRAP);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                purchaseInfos.add(purchaseInfo);

                purchasesById.put(purchase.productId, purchase);

                trackValidPurchase(purchase);
            }

            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            AdEventRelay.getInstance().isAdListReady(purchaseInfos);
        }
    }

    /**
     * Answers locally when a cached, unexpired order matches the purchase id; otherwise forwards
     * the raw JSON to the server.
     */
    private void handlePurchaseResult(String value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        app.util.DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, "") + value);

        try {
            JSONObject purchase = new JSONObject(value);
            final String id = purchase.getString(StringDecoder.decode(new byte[]{}, ""));
            if (purchasesById != null && !purchasesById.isEmpty()) {
                OrderList.Order purchaseInfo = purchasesById.get(id);
                if (purchaseInfo != null) {
                    // Equal times count as valid: with expireTime 1000 and server time 1000 the
                    // order is re-added and nothing is sent, while at server time 1001 the code
                    // falls through to the server request.
                    if (purchaseInfo.expireTime >= ServerClock.getInstance().getServerTime()) {
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                        trackValidPurchase(purchaseInfo);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached on parse errors, cache misses and expired orders alike.
        Tracker.trackIntEvent(StringDecoder.decode(new byte[]{}, ""), 1, true);
        PurchaseResultRequest verifyPurchaseEvent = new PurchaseResultRequest();
        verifyPurchaseEvent.data = new PurchaseResultRequest.PurchaseInfo();
        verifyPurchaseEvent.data.purchaseData = value;

        if (EventTracker.getInstance().sendEvent(StringDecoder.decode(new byte[]{}, ""), verifyPurchaseEvent, new ResultCheckCallback(this))) {
            Tracker.trackIntEvent(StringDecoder.decode(new byte[]{}, ""), 1, true);
        }
    }

    public boolean isBillingInitSuccess() {
        return ActivityTracker.isBillingInitSuccess();
    }

    /**
     * Stores the product list, tells ActivityTracker which store product ids to load, and then
     * re-sends any pending verifications.
     */
    final void handleProductDetails(String data) {
        final BaseResponse productDetailsInfo = GsonHolder.getGson().fromJson(data, ProductListResponse.class);
        // A non-zero code means the server refused the request; currentData keeps its previous
        // value.
        if (productDetailsInfo.code != 0L) {
            Log.e(TAG, productDetailsInfo.message);
            return;
        }

        if (productDetailsInfo.data == null) {
            return;
        }

        currentData = (ProductListResponse.ProductList) productDetailsInfo.data;

        final List<ProductListResponse.Product> inApp = currentData.inAppProducts;
        final List<ProductListResponse.Product> subs = currentData.subscriptionProducts;
        // Arrays are sized from the lists, and a null or empty list gives a null array; a product
        // without detail leaves a null slot at its index.
        final String[] productIdsInApp = inApp != null && inApp.size() > 0 ? new String[inApp.size()] : null;
        final String[] productIdsSubs = subs != null && subs.size() > 0 ? new String[subs.size()] : null;

        if (inApp != null) {
            for (int i = 0; i < inApp.size(); i++) {
                if (inApp.get(i).detail != null) {
                    productIdsInApp[i] = inApp.get(i).detail.productId;
                }
            }
        }

        if (subs != null) {
            for (int i = 0; i < subs.size(); i++) {
                if (subs.get(i).detail != null) {
                    productIdsSubs[i] = subs.get(i).detail.productId;
                }
            }
        }

        // The products are set only when at least one list gave an array, but purchases are
        // refreshed and pending ones retried either way.
        if (productIdsInApp != null || productIdsSubs != null) {
            ActivityTracker.setUserId(UserInfoManager.getInstance().getUid());
            ActivityTracker.setProducts(productIdsInApp, productIdsSubs);
        }

        ActivityTracker.refreshPurchases();
        retryPendingPurchases();
    }

    /**
     * Merges the map saved by savePendingPurchases into the in-memory one, so entries added since
     * pause are kept; read or parse errors are silently ignored.
     */
    private void restorePendingPurchases() {
        try {
            String data = AppUtils.readFile(AppStateHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), true);
            if (!TextUtils.isEmpty(data)) {
                HashMap<String, VerifyPurchaseRequest.PurchaseData> pendingPurchases =
                        GsonHolder.getGson().fromJson(data, new AdMapType(this).getType());

                if (pendingPurchases != null && !pendingPurchases.isEmpty()) {
                    this.pendingPurchases.putAll(pendingPurchases);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Iterates over a copy because verifyPurchase puts each entry back into pendingPurchases under
     * its parsed id while the loop runs.
     */
    private void retryPendingPurchases() {
        if (pendingPurchases != null && !pendingPurchases.isEmpty()) {
            Iterator<Map.Entry<String, VerifyPurchaseRequest.PurchaseData>> iterator = new HashMap<>(pendingPurchases).entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, VerifyPurchaseRequest.PurchaseData> entry = iterator.next();
                // Removed first so that an entry whose id can no longer be parsed is not kept
                // forever.
                pendingPurchases.remove(entry.getKey());

                VerifyPurchaseRequest.PurchaseData value = entry.getValue();
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                verifyPurchase(value.purchaseData, value.signature);
                iterator.remove();
            }
        }
    }

    /**
     * Drops orders with expireTime strictly before server time and refreshes store purchases only
     * when at least one was removed.
     */
    private void removeExpiredPurchases() {
        try {
            if (validPurchases.size() <= 0) {
                return;
            }

            boolean changed = false;
            for (Iterator<OrderList.Order> iterator = validPurchases.iterator(); iterator.hasNext();) {
                OrderList.Order purchase = iterator.next();
                if (purchase.expireTime < ServerClock.getInstance().getServerTime()) {
                    changed = true;
                    iterator.remove();
                }
            }

            if (changed) {
                ActivityTracker.refreshPurchases();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the pending map to a file and clears it only after a non-empty JSON string was
     * produced; an empty map still writes its JSON form and clears nothing.
     */
    private void savePendingPurchases() {
        try {
            if (pendingPurchases != null) {
                String data = GsonHolder.getGson().toJson(pendingPurchases);
                if (!TextUtils.isEmpty(data)) {
                    AppUtils.writeFile(AppStateHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), data, true);
                    pendingPurchases.clear();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Never returns null: a missing file, bad JSON or any exception gives an empty set.
     */
    private HashSet<String> loadConsumedIds() {
        try {
            String data = AppUtils.readFile(AppStateHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), true);
            HashSet<String> object = GsonHolder.getGson().fromJson(data,
                    new StringSetType(this).getType());
            return object != null ? object : new HashSet<String>();
        } catch (Exception e) {
            return new HashSet<String>();
        }
    }

    /**
     * Marks the order as consumed on disk before sending the consume request, so a repeat call
     * with autoHandle set returns early even if the send fails.
     */
    private void consumePurchase(String purchaseId, boolean autoHandle) {
        HashSet<String> orderIds = loadConsumedIds();
        if (autoHandle) {
            if (orderIds.contains(purchaseId)) {
                return;
            }
        }

        long gateWayPurchaseId = -1;
        try {
            // The id must be a decimal long: "12345" gives 12345 and goes on, while "abc" keeps -1
            // and "-5" parses to -5, and both are rejected below; "0" is accepted.
            gateWayPurchaseId = Long.parseLong(purchaseId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (gateWayPurchaseId < 0) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        orderIds.add(purchaseId);
        saveConsumedIds(orderIds);

        ConsumeRequest consumeBillingIapPurchaseEvent = new ConsumeRequest();
        consumeBillingIapPurchaseEvent.id = gateWayPurchaseId;

        EventTracker.getInstance().sendEvent(StringDecoder.decode(new byte[]{}, ""), consumeBillingIapPurchaseEvent, new ErrorLoggingCallback(this));
    }

    /**
     * Maps a store product id to the server's numeric product id by scanning either the
     * subscription or the in-app list; -1 means no data or no match.
     */
    private long findProductId(String productId, boolean subs) {
        if (currentData == null) {
            return -1;
        }

        List<ProductListResponse.Product> data = currentData.inAppProducts;
        if (subs) {
            data = currentData.subscriptionProducts;
        }

        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                ProductListResponse.Product productInfo = data.get(i);
                if (productInfo.detail != null && TextUtils.equals(productInfo.detail.productId, productId)) {
                    return productInfo.id;
                }
            }
        }

        return -1;
    }

    /**
     * Created lazily on the first call, with no locking.
     */
    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }

        return instance;
    }

    public void init() {}

    /**
     * Asks the server for two fixed product ids; it runs when the app state becomes READY.
     */
    private void queryInventory() {
        List<String> productIds = new LinkedList<>();
        productIds.add(StringDecoder.decode(new byte[]{}, ""));
        productIds.add(StringDecoder.decode(new byte[]{}, ""));

        ProductsRequest productRequest = new ProductsRequest();
        productRequest.productIds = productIds;

        EventTracker.getInstance().sendEvent(StringDecoder.decode(new byte[]{}, ""), productRequest, new ProfileCallback(this));
    }

    public void consumeBillingIapPurchase(String purchaseId) {
        consumePurchase(purchaseId, true);
    }

    /**
     * Picks the subscription or in-app purchase event by ActivityTracker's view of the product and
     * aborts with a log when the product is not in currentData.
     */
    public void launchBillingFlow(String productId, String payload) {
        final boolean subs = ActivityTracker.isSubscription(productId);

        String eventName = StringDecoder.decode(new byte[]{}, "");
        if (subs) {
            eventName = StringDecoder.decode(new byte[]{}, "");
        }

        long productIdValue = findProductId(productId, subs);
        if (productIdValue < 0) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        BuyRequest productInfo = new BuyRequest();
        productInfo.productId = productIdValue;
        // The payload field is left unset for a null or empty payload.
        if (!TextUtils.isEmpty(payload)) {
            productInfo.payload = payload;
        }

        EventTracker.getInstance().sendEvent(eventName, productInfo, new BillingFlowCallback(this, productId));
    }

    /**
     * Together with onResume, this moves pending verifications to disk across a pause, so
     * retryPendingPurchases finds nothing until they are restored.
     */
    public void onPause(Activity activity) {
        savePendingPurchases();
    }

    public void onResume(Activity activity) {
        restorePendingPurchases();
    }

    /**
     * Must run before billing and server events can reach this object; it registers for four event
     * types.
     */
    public void registerListeners(Activity activity) {
        ActivityTracker.attach(activity, this);
        EventTrackerB.getInstance().register(this, EventTypeB.BILLING_SYNC);
        EventTrackerB.getInstance().register(this, EventTypeB.DATA_RECEIVED);
        EventTrackerB.getInstance().register(this, EventTypeB.APP_STATE_CHANGED);
        EventTrackerB.getInstance().register(this, EventTypeB.TIMER_TICK);
    }

    @Override
    public void onBillingResult(int responseCode) {

    }

    @Override
    public void onPurchaseReceived(String purchaseJson) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            handlePurchaseResult(purchaseJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchaseRecorded(String purchaseData, String signature) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        verifyPurchase(purchaseData, signature);
    }

    @Override
    public void onProductDetailsLoaded() {
        // Reports prices only for products that have a detail and a non-empty store price; in-app
        // and subscription lists go to different relay calls.
        ProductListResponse.ProductList productDetailsInfo = this.currentData;
        if (productDetailsInfo != null) {
            final List<ProductListResponse.Product> inApp = productDetailsInfo.inAppProducts;
            final List<ProductListResponse.Product> subs = productDetailsInfo.subscriptionProducts;

            if (inApp != null) {
                List<ProductPrice> results = new LinkedList<>();
                for (ProductListResponse.Product i : inApp) {
                    ProductListResponse.Product productInfo = i;
                    String price = productInfo.detail != null
                            ? ActivityTracker.getPrice(productInfo.detail.productId)
                            : null;
                    if (TextUtils.isEmpty(price)) {
                        continue;
                    }

                    ProductPrice productPrice = new ProductPrice();
                    productPrice.id = productInfo.detail.productId;
                    productPrice.price = price;
                    productPrice.priceDetail = ActivityTracker.getCurrency(productPrice.id);
                    productPrice.type = StringDecoder.decode(new byte[]{}, "");
                    results.add(productPrice);
                }

                AdEventRelay.getInstance().isOfferListReady(results);
            }

            if (subs != null) {
                List<ProductPrice> results = new LinkedList<>();
                for (ProductListResponse.Product i : subs) {
                    ProductListResponse.Product productInfo = i;
                    String price = productInfo.detail != null
                            ? ActivityTracker.getPrice(productInfo.detail.productId)
                            : null;
                    if (TextUtils.isEmpty(price)) {
                        continue;
                    }

                    ProductPrice productPrice = new ProductPrice();
                    productPrice.id = productInfo.detail.productId;
                    productPrice.price = price;
                    productPrice.priceDetail = ActivityTracker.getCurrency(productPrice.id);
                    productPrice.type = StringDecoder.decode(new byte[]{}, "");
                    results.add(productPrice);
                }

                // Called even when no subscription had a price, in which case it gets an empty
                // list, as does the in-app call above.
                AdEventRelay.getInstance().hasPendingOffers(results);
            }
        }
    }

    @Override
    public void onEvent(EventTypeB type, Object data) {
        switch (type) {
        case BILLING_SYNC:
            break;
        case DATA_RECEIVED: {
            final EventMessage onDataReceived = (EventMessage) data;
            try {
                String key = onDataReceived.eventName;
                if (key.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    handleOrderList(onDataReceived.data);
                } else if (key.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    handlePurchaseStatus(onDataReceived.data);
                }
            } catch (Exception e) {
                e.printStackTrace();
                EventAnalytics.reportError(StringDecoder.decode(new byte[]{}, "") + e.getMessage());
            }
            break;
        }
        case TIMER_TICK: {
            removeExpiredPurchases();
            break;
        }
        case APP_STATE_CHANGED: {
            onAppStateChanged((AppState.Status) data);
            break;
        }
        }
    }

    /**
     * Failures are swallowed, so the consumed set on disk may lag behind the in-memory one.
     */
    private void saveConsumedIds(HashSet<String> productIds) {
        try {
            AppUtils.writeFile(AppStateHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), GsonHolder.getGson().toJson(productIds), true);
        } catch (Exception e) {
        }
    }

    private void onAppStateChanged(AppState.Status status) {
        if (status == AppState.Status.READY) {
            queryInventory();
        }
    }

    /**
     * Adds the order only if it has not yet expired by server time: expireTime 500 at time 500 is
     * added, and at time 501 it is only logged; the lock guards the list while it is changed here.
     */
    private void trackValidPurchase(OrderList.Order purchase) {
        if (purchase == null) {
            return;
        }

        synchronized (validPurchases) {
            long timeStamp = ServerClock.getInstance().getServerTime();
            if (purchase.expireTime >= timeStamp) {
                validPurchases.add(purchase);
                DebugLog.d(TAG, StringDecoder.decode(new byte[]{}, "") + purchase.productId);
            } else {
                DebugLog.d(TAG, StringDecoder.decode(new byte[]{}, "") + purchase.productId);
            }
        }
    }
}

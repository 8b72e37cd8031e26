/*
 * Bridges the billing layer, an event bus and a socket connection. Purchases reported through the
 * BillingListener callbacks become request objects sent over SocketConnection. Socket replies
 * arrive as MESSAGE events and are routed by type to handlers that clear pending state or only log
 * and track. Token requests awaiting a consume reply are kept in a map keyed by order id; the map
 * is written to a file on pause, read back on resume and resent when billing reaches READY. A
 * file-backed set of consumed keys blocks repeat CountRequests and is pruned against the
 * configured offers on CONFIG_UPDATED, when offer and reward lists also go to AdEventRelay.
 */
package app.events;

import ads.bridge.AdEventRelay;

import app.analytics2.Tracker;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import app.api.model.PluginResponse;
import app.api.model.PluginResponse.Catalog;
import app.api.model.PluginResponse.PluginMeta;
import app.api.model.ResourceResponse;
import app.api.model.ResourceResponse.Resource;
import app.billing.ActivityTracker;
import app.billing.BillingListener;
import app.message.SessionEnvelope;
import app.util.AppUtils;

import attribution.session.MetricsBackend;
import attribution.session.SocketConnection;

import com.appsflyer.DebugLog;
import com.appsflyer.PurchaseRecord;
import com.appsflyer.PurchaseInfo;
import com.appsflyer.AppStateHolder;
import com.appsflyer.GsonHolder;
import com.appsflyer.ProductPrice;

import strings.StringDecoder;

import models.PurchaseRequest;
import models.CountRequest;
import models.TokenRequest;

import remoteconfig.ConfigManager;
import remoteconfig.RemoteConfigManager;
import remoteconfig.UserInfoManager;

import eventbus.EventBus;
import eventbus.EventKind;
import eventbus.EventListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingEventHandler implements BillingListener, EventListener {

    private static final String TAG = StringDecoder.d(new byte[]{}, "");

    /**
     * Token requests keyed by the order id read from the purchase JSON. recordPurchase adds
     * entries, and a consume response with status 200 or -1 removes them. They are saved and
     * cleared on pause, merged back on resume, and resent by flushPendingPurchases.
     */
    private Map<String, TokenRequest> pendingPurchases = new HashMap<>();

    /**
     * Offers seen as active. refreshOrder keeps at most one equal copy of each at the tail, and
     * purgeExpiredOrders drops those whose scaled expireTime is behind server time.
     */
    private final List<Resource> orderCache = new LinkedList<>();

    /**
     * Catalog last taken from remote config by refreshProducts; onProductDetailsLoaded relays
     * nothing while this is still null.
     */
    public Catalog productConfig;

    /**
     * Created on the first getInstance call and then reused.
     */
    private static BillingEventHandler instance;

    public void init() {
    }

    /**
     * If the payload parses as JSON and has a certain key, nothing is purged; a payload that fails
     * to parse falls through to the purge. expireTime is scaled by 1000 before comparing, so an
     * expireTime of 1000 is tested as 1000000 against getServerTime.
     */
    private void purgeExpiredOrders(String payload) {
        // Set when at least one order is removed, so refreshPurchases runs at most once per call.
        boolean z = false;
        try {
            JSONObject json = new JSONObject(payload);
            if (json.has(StringDecoder.d(new byte[]{}, ""))) {
                return;
            }
        } catch (JSONException e) {
        }
        // An explicit Iterator allows removal during traversal; removing through the list inside a
        // for-each would throw ConcurrentModificationException.
        Iterator<Resource> elementIterator = this.orderCache.iterator();
        while (elementIterator.hasNext()) {
            if (elementIterator.next().expireTime * 1000L < ClockSync.getInstance().getServerTime()) {
                elementIterator.remove();
                z = true;
            }
        }
        if (z) {
            ActivityTracker.refreshPurchases();
        }
    }

    /**
     * An offer that is still valid is removed and appended, so it moves to the end without being
     * duplicated. An expired offer is only logged and is not re-added.
     */
    private void refreshOrder(Resource appTickOffer) {
        if (appTickOffer.expireTime * 1000L >= ClockSync.getInstance().getServerTime()) {
            this.orderCache.remove(appTickOffer);
            this.orderCache.add(appTickOffer);
            DebugLog.d(TAG, StringDecoder.d(new byte[]{}, "") + appTickOffer.id);
            return;
        }
        DebugLog.d(TAG, StringDecoder.d(new byte[]{}, "") + appTickOffer.id);
    }

    /**
     * Serializes the set to JSON with Gson and writes it to a file. Any exception yields false,
     * but no caller checks the result.
     */
    private boolean saveConsumedSet(HashSet<String> set) {
        try {
            AppUtils.writeFile(AppStateHolder.getContext(), StringDecoder.d(new byte[]{}, ""), GsonHolder.getGson().toJson((Object) set), true);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isBillingInitSuccess() {
        return ActivityTracker.isBillingInitSuccess();
    }

    public static BillingEventHandler getInstance() {
        if (instance == null) {
            instance = new BillingEventHandler();
        }
        return instance;
    }

    /**
     * Only READY triggers work here; every other state is ignored.
     */
    private void onBillingState(MetricsBackend.EventType eventType) {
        switch (eventType) {
            case READY:
                refreshProducts();
                return;
            default:
                return;
        }
    }

    @Override
    public void onBillingResult(int responseCode) {
    }

    /**
     * data is cast according to the event kind, so a payload of the wrong type throws
     * ClassCastException back into the bus caller.
     */
    @Override
    public void onEvent(EventKind eventKind, Object data) {
        switch (eventKind) {
            case MESSAGE:
                handleMessage((SessionEnvelope) data);
                return;
            case STATE_CHANGED:
                onBillingState((MetricsBackend.EventType) data);
                return;
            case CONFIG_UPDATED:
                reportPurchases();
                return;
            default:
                return;
        }
    }

    /**
     * Maps the message type to one of four handlers. Each handler except purgeExpiredOrders takes
     * the whole envelope, and every handler reads its JSON body from the sessionId field.
     */
    private void handleMessage(SessionEnvelope message) {
        String type = message.type;
        // 65535 means no type matched, and it falls through to the default case below.
        char c = 65535;
        int i = type.hashCode();
        // The hashCode narrows the type to one candidate, and equals confirms it, so a string that
        // merely shares the hash is not dispatched.
        if (i != -2143118239) {
            if (i != -181021032) {
                if (i != 1055950126) {
                    if (i == 2058727989 && type.equals(StringDecoder.d(new byte[]{}, ""))) {
                        c = 3;
                    }
                } else if (type.equals(StringDecoder.d(new byte[]{}, ""))) {
                    c = 1;
                }
            } else if (type.equals(StringDecoder.d(new byte[]{}, ""))) {
                c = 0;
            }
        } else if (type.equals(StringDecoder.d(new byte[]{}, ""))) {
            c = 2;
        }
        switch (c) {
            case 0:
                validateResponse(message);
                return;
            case 1:
                handleAckResponse(message);
                return;
            case 2:
                purgeExpiredOrders(message.sessionId);
                return;
            case 3:
                handleConsumeResponse(message);
                return;
            default:
                return;
        }
    }

    /**
     * On status 200 this tracks an event and drops the pending purchase by the returned id. On -1
     * it drops the purchase without tracking. Any other code is only logged, so the entry stays
     * and is resent by flushPendingPurchases. A top-level body without the result object only logs
     * a field. Every parse or type error is swallowed.
     */
    private void handleConsumeResponse(SessionEnvelope message) {
        Log.v(TAG, StringDecoder.d(new byte[]{}, ""));
        try {
            JSONObject json = new JSONObject(message.sessionId);
            if (json.has(StringDecoder.d(new byte[]{}, ""))) {
                JSONObject result = json.getJSONObject(StringDecoder.d(new byte[]{}, ""));
                if (result.has(StringDecoder.d(new byte[]{}, ""))) {
                    int status_code = result.getInt(StringDecoder.d(new byte[]{}, ""));
                    if (status_code == 200) {
                        Tracker.trackIntEvent(StringDecoder.d(new byte[]{}, ""), 1, true);
                        String optString = result.optString(StringDecoder.d(new byte[]{}, ""), "");
                        if (!TextUtils.isEmpty(optString)) {
                            Log.v(TAG, StringDecoder.d(new byte[]{}, "") + status_code);
                            this.pendingPurchases.remove(optString);
                        }
                    } else if (status_code == -1) {
                        String optString2 = result.optString(StringDecoder.d(new byte[]{}, ""), "");
                        if (!TextUtils.isEmpty(optString2)) {
                            Log.v(TAG, StringDecoder.d(new byte[]{}, "") + status_code);
                            this.pendingPurchases.remove(optString2);
                        }
                    } else {
                        Log.v(TAG, StringDecoder.d(new byte[]{}, "") + status_code);
                    }
                }
            } else if (json.has(StringDecoder.d(new byte[]{}, ""))) {
                Log.v(TAG, StringDecoder.d(new byte[]{}, "") + json.getString(StringDecoder.d(new byte[]{}, "")));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Copies four fields from the purchase JSON into a PurchaseRequest; a missing field becomes an
     * empty string through the optString default. The second tracker event fires only when
     * sendMessage reports success.
     */
    private void submitOrder(JSONObject purchaseJson) {
        Log.v(TAG, StringDecoder.d(new byte[]{}, ""));
        Tracker.trackIntEvent(StringDecoder.d(new byte[]{}, ""), 1, true);
        PurchaseRequest purchaseRequest = new PurchaseRequest();
        purchaseRequest.data.orderId = purchaseJson.optString(StringDecoder.d(new byte[]{}, ""), "");
        purchaseRequest.data.packageName = purchaseJson.optString(StringDecoder.d(new byte[]{}, ""), "");
        purchaseRequest.data.paymentCode = purchaseJson.optString(StringDecoder.d(new byte[]{}, ""), "");
        purchaseRequest.data.paymentExtra = purchaseJson.optString(StringDecoder.d(new byte[]{}, ""), "");
        if (SocketConnection.getInstance().sendMessage(purchaseRequest)) {
            Tracker.trackIntEvent(StringDecoder.d(new byte[]{}, ""), 1, true);
        }
    }

    /**
     * Only logs the returned status and tracks an event when it is 0; no pending state is changed
     * here.
     */
    private void handleAckResponse(SessionEnvelope message) {
        Log.v(TAG, StringDecoder.d(new byte[]{}, ""));
        try {
            JSONObject json = new JSONObject(message.sessionId);
            if (json.has(StringDecoder.d(new byte[]{}, ""))) {
                JSONObject designRoot = json.getJSONObject(StringDecoder.d(new byte[]{}, ""));
                if (designRoot.has(StringDecoder.d(new byte[]{}, ""))) {
                    int status_code = designRoot.getInt(StringDecoder.d(new byte[]{}, ""));
                    Log.v(TAG, StringDecoder.d(new byte[]{}, "") + status_code);
                    if (status_code == 0) {
                        Tracker.trackIntEvent(StringDecoder.d(new byte[]{}, ""), 1, true);
                    }
                }
            } else if (json.has(StringDecoder.d(new byte[]{}, ""))) {
                Log.v(TAG, StringDecoder.d(new byte[]{}, "") + json.getString(StringDecoder.d(new byte[]{}, "")));
            }
        } catch (Exception e) {
        }
    }

    private void validateResponse(SessionEnvelope message) {
        try {
            JSONObject json = new JSONObject(message.sessionId);
            json.has(StringDecoder.d(new byte[]{}, ""));
        } catch (JSONException e) {
        }
    }

    /**
     * Submits the order when no offers are configured, when the id matches no offer, or when the
     * matching offer has expired. Otherwise it only refreshes the cached offer.
     */
    @Override
    public void onPurchaseReceived(String data) {
        Log.v(TAG, StringDecoder.d(new byte[]{}, ""));
        try {
            JSONObject json = new JSONObject(data);
            // getString throws if the key is missing; the catch below prints the trace, and
            // nothing is submitted.
            String offerId = json.getString(StringDecoder.d(new byte[]{68, 23, 92, 93, 76, 90, 64, 44, 87}, ""));
            java.util.List<Resource> offers = null;
            if (!(ConfigManager.getInstance().currentConfig == null || ConfigManager.getInstance().currentConfig.offers == null)) {
                offers = ConfigManager.getInstance().currentConfig.offers;
            }
            if (offers == null || offers.size() == 0) {
                Log.v(TAG, StringDecoder.d(new byte[]{}, ""));
                submitOrder(json);
            } else {
                Resource order = findOrder(offerId);
                if (order == null) {
                    Log.v(TAG, StringDecoder.d(new byte[]{}, ""));
                    submitOrder(json);
                } else if (order.expireTime * 1000L < ClockSync.getInstance().getServerTime()) {
                    Log.v(TAG, StringDecoder.d(new byte[]{}, ""));
                    submitOrder(json);
                } else {
                    Log.v(TAG, StringDecoder.d(new byte[]{}, ""));
                    refreshOrder(order);
                }
            }
            // Logs whether the offer list was empty or missing when this purchase arrived.
            DebugLog.d(TAG, StringDecoder.d(new byte[]{}, "") + (offers == null || offers.size() == 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchaseRecorded(String data, String signature) {
        Log.v(TAG, StringDecoder.d(new byte[]{}, ""));
        recordPurchase(data, signature);
    }

    /**
     * Must run before purchases or socket messages arrive: it hooks this handler to
     * ActivityTracker and subscribes it to the three event kinds handled in onEvent.
     */
    public void attach(Activity ctx) {
        ActivityTracker.attach(ctx, this);
        EventBus.getInstance().register((EventListener) this, EventKind.MESSAGE);
        EventBus.getInstance().register((EventListener) this, EventKind.STATE_CHANGED);
        EventBus.getInstance().register((EventListener) this, EventKind.CONFIG_UPDATED);
    }

    /**
     * Persisting the pending map on pause lets unconfirmed tokens survive the process being killed
     * while in the background.
     */
    public void onPause(Activity act) {
        savePendingPurchases();
    }

    /**
     * Merges saved entries into the map; an id present in both keeps the value read from the file.
     */
    public void onResume(Activity act) {
        loadPendingPurchases();
    }

    /**
     * Builds one ProductPrice list from recent and one from featured. Each list gets an entry for
     * every product whose price from ActivityTracker is non-empty. A list is still relayed when
     * every product lacks a price, and then it is empty.
     */
    @Override
    public void onProductDetailsLoaded() {
        Catalog catalog = this.productConfig;
        if (catalog != null) {
            if (catalog.recent != null) {
                java.util.List<ProductPrice> list = new LinkedList<>();
                for (PluginMeta product : catalog.recent) {
                    String price = ActivityTracker.getPrice(product.packageName);
                    if (TextUtils.isEmpty(price)) {
                        continue;
                    }
                    ProductPrice item = new ProductPrice();
                    // The package name serves as both the item id and the key for the currency
                    // lookup.
                    String id = item.id = product.packageName;
                    item.price = price;
                    item.priceDetail = ActivityTracker.getCurrency(id);
                    item.type = StringDecoder.d(new byte[]{}, "");
                    list.add(item);
                }
                AdEventRelay.getInstance().isOfferListReady(list);
            }
            if (catalog.featured != null) {
                java.util.List<ProductPrice> list = new LinkedList<>();
                for (PluginMeta product : catalog.featured) {
                    String price = ActivityTracker.getPrice(product.packageName);
                    if (TextUtils.isEmpty(price)) {
                        continue;
                    }
                    ProductPrice item = new ProductPrice();
                    String id = item.id = product.packageName;
                    item.price = price;
                    item.priceDetail = ActivityTracker.getCurrency(id);
                    item.type = StringDecoder.d(new byte[]{}, "");
                    list.add(item);
                }
                AdEventRelay.getInstance().hasPendingOffers(list);
            }
        }
    }

    /**
     * Turns the catalog product lists into package-name arrays for ActivityTracker, passing null
     * for a list that is absent. productConfig is only overwritten when a new catalog exists, so
     * an older one stays in use. Refreshing purchases and flushing pending tokens happen even when
     * there is no catalog.
     */
    private void refreshProducts() {
        String[] recent;
        PluginResponse.Envelope remoteConfig = RemoteConfigManager.getInstance().getConfigResponse();

        Catalog catalog = null;
        if (remoteConfig != null && remoteConfig.manifest != null && remoteConfig.manifest.catalog != null) {
            catalog = remoteConfig.manifest.catalog;
            this.productConfig = catalog;
        }
        if (catalog != null) {
            String[] featured2 = null;
            if (catalog.featured != null) {
                featured2 = new String[catalog.featured.size()];
                for (int i = 0; i < catalog.featured.size(); i++) {
                    featured2[i] = catalog.featured.get(i).packageName;
                }
            }
            if (catalog.recent != null) {
                String[] recent2 = new String[catalog.recent.size()];
                for (int i2 = 0; i2 < catalog.recent.size(); i2++) {
                    recent2[i2] = catalog.recent.get(i2).packageName;
                }
                recent = recent2;
            } else {
                recent = null;
            }
            ActivityTracker.setUserId(UserInfoManager.getInstance().getUid());
            ActivityTracker.setProducts(recent, featured2);
        }
        ActivityTracker.refreshPurchases();
        flushPendingPurchases();
    }

    /**
     * The request is stored under the order id parsed from the purchase JSON before sending, so it
     * survives a failed send and is resent on the next flush. If the JSON is invalid or has no id,
     * the request is sent once and never stored.
     */
    private void recordPurchase(String purchaseToken, String billingInfo) {
        Log.v(TAG, StringDecoder.d(new byte[]{}, ""));
        Tracker.trackIntEvent(StringDecoder.d(new byte[]{}, ""), 1, true);
        TokenRequest tokenRequest = new TokenRequest();
        tokenRequest.data.sessionKey = purchaseToken;
        tokenRequest.data.deviceKey = billingInfo;
        tokenRequest.data.packageName = AppStateHolder.getContext().getPackageName();
        try {
            String oid = new JSONObject(tokenRequest.data.sessionKey).optString(StringDecoder.d(new byte[]{}, ""), "");
            if (!TextUtils.isEmpty(oid)) {
                this.pendingPurchases.put(oid, tokenRequest);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (SocketConnection.getInstance().sendMessage(tokenRequest)) {
            Tracker.trackIntEvent(StringDecoder.d(new byte[]{}, ""), 1, true);
        }
    }

    /**
     * Reads the consumed set from file on each call. The order id is recorded only after
     * sendMessage succeeds, so a failed send can be retried with the same id, while a success
     * makes later calls return early.
     */
    public void consumeBillingIapPurchase(String orderId) {
        HashSet<String> consumedSet = loadConsumedSet();
        if (consumedSet.contains(orderId)) {
            return;
        }
        CountRequest countRequest = new CountRequest();
        countRequest.data.orderId = orderId;
        if (SocketConnection.getInstance().sendMessage(countRequest)) {
            consumedSet.add(orderId);
            saveConsumedSet(consumedSet);
        }
    }

    /**
     * Returns the first configured offer whose id equals the given one, or null when no offers are
     * configured or none match. TextUtils.equals treats two null ids as equal.
     */
    ResourceResponse.Resource findOrder(String id) {
        java.util.List<ResourceResponse.Resource> offers = null;
        if (!(ConfigManager.getInstance().currentConfig == null || ConfigManager.getInstance().currentConfig.offers == null)) {
            offers = ConfigManager.getInstance().currentConfig.offers;
        }
        if (offers == null || offers.size() == 0) {
            return null;
        }
        for (ResourceResponse.Resource offer : offers) {
            if (TextUtils.equals(offer.id, id)) {
                return offer;
            }
        }
        return null;
    }

    /**
     * Sorts the offers in two ways. Each purchased offer becomes a PurchaseRecord with its expiry
     * in milliseconds and is refreshed in the cache. Each unpurchased offer adds its key to
     * incomingKeys and is reported unless that key is already consumed. For example, with offers A
     * purchased, B with consumed key k1 and C with key k2, orderList is [A] and reportList is [C].
     * A null offer list relays nothing.
     */
    private void reportPurchases() {
        java.util.List<ResourceResponse.Resource> offers;
        if (ConfigManager.getInstance().currentConfig == null || ConfigManager.getInstance().currentConfig.offers == null) {
            offers = null;
        } else {
            offers = ConfigManager.getInstance().currentConfig.offers;
        }
        if (offers != null) {
            if (app.util.DebugLog.getDebug()) {
                Log.v(TAG, StringDecoder.d(new byte[]{}, "") + GsonHolder.getGson().toJson((Object) offers));
            }
            java.util.List<PurchaseRecord> orderList = new LinkedList<>();
            java.util.List<PurchaseInfo> reportList = new LinkedList<>();
            HashSet<String> consumedSet = loadConsumedSet();
            HashSet<String> incomingKeys = new HashSet<>();
            for (Resource inviteCode : offers) {
                if (ActivityTracker.isPurchased(inviteCode.id)) {
                    PurchaseRecord request = new PurchaseRecord();
                    request.id = inviteCode.id;
                    request.expireTime = inviteCode.expireTime * 1000L;
                    orderList.add(request);
                    refreshOrder(inviteCode);
                } else {
                    incomingKeys.add(inviteCode.key);
                    if (!consumedSet.contains(inviteCode.key)) {
                        PurchaseInfo report = new PurchaseInfo();
                        report.id = inviteCode.id;
                        report.orderId = inviteCode.key;
                        reportList.add(report);
                    }
                }
            }
            // Drop consumed keys that are no longer offered
            Iterator<String> it = consumedSet.iterator();
            // incomingKeys holds only the keys of unpurchased offers, so a key whose offer is now
            // purchased is dropped too. For example, a consumed set of {k1, k9} with incoming keys
            // {k1, k2} becomes {k1}.
            while (it.hasNext()) {
                if (!incomingKeys.contains(it.next())) {
                    it.remove();
                }
            }
            saveConsumedSet(consumedSet);
            Log.v(TAG, StringDecoder.d(new byte[]{}, ""));
            AdEventRelay.getInstance().hasPendingRewards(reportList);
            AdEventRelay.getInstance().isAdListReady(orderList);
        }
    }

    /**
     * The map is cleared only after the write returns, so if writing throws, the entries stay in
     * memory. After a successful save the map stays empty until onResume reloads it.
     */
    private void savePendingPurchases() {
        try {
            if (this.pendingPurchases != null) {
                String json = GsonHolder.getGson().toJson((Object) this.pendingPurchases);
                if (!TextUtils.isEmpty(json)) {
                    AppUtils.writeFile(AppStateHolder.getContext(), StringDecoder.d(new byte[]{}, ""), json, true);
                    this.pendingPurchases.clear();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * A missing, unreadable or malformed file yields an empty set, so callers never receive null.
     * The type token's getType() is passed to fromJson as the target type.
     */
    private HashSet<String> loadConsumedSet() {
        try {
            String json = AppUtils.readFile(AppStateHolder.getContext(), StringDecoder.d(new byte[]{}, ""), true);
            HashSet<String> set = (HashSet) GsonHolder.getGson().fromJson(json, new StringSetTypeToken(this).getType());
            if (set == null) {
                return new HashSet<>();
            }
            return set;
        } catch (Exception e) {
            return new HashSet<>();
        }
    }

    /**
     * Read or parse failures are swallowed, leaving the in-memory map as it was.
     */
    private void loadPendingPurchases() {
        try {
            String jsonStr = AppUtils.readFile(AppStateHolder.getContext(), StringDecoder.d(new byte[]{}, ""), true);
            if (!TextUtils.isEmpty(jsonStr)) {
                Map<String, TokenRequest> pendingPurchases2 = (HashMap) GsonHolder.getGson().fromJson(jsonStr, new StringMapTypeToken(this).getType());
                if (pendingPurchases2 != null && !pendingPurchases2.isEmpty()) {
                    this.pendingPurchases.putAll(pendingPurchases2);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Iterates over a copy because recordPurchase puts the entry back into pendingPurchases;
     * changing the live map during iteration would throw. Each entry is removed before it is
     * resent, and recordPurchase re-adds it when its order id parses. The remove call at the end
     * affects only the copy.
     */
    private void flushPendingPurchases() {
        if (this.pendingPurchases != null && !this.pendingPurchases.isEmpty()) {
            Iterator<Map.Entry<String, TokenRequest>> iterator = new HashMap<>(this.pendingPurchases).entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, TokenRequest> entry = iterator.next();
                this.pendingPurchases.remove(entry.getKey());
                TokenRequest tokenRequest = entry.getValue();
                Log.v(TAG, StringDecoder.d(new byte[]{}, ""));
                recordPurchase(tokenRequest.data.sessionKey, tokenRequest.data.deviceKey);
                iterator.remove();
            }
        }
    }
}

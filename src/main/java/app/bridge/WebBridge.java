/*
 * Turns JSON replies into the shapes AdEventRelay expects and sends outgoing requests through
 * EventTracker. Outgoing calls build ItemsRequest or ActionRequest objects and attach a callback
 * object that holds this instance, plus the index for action requests. Incoming handlers parse
 * with the shared Gson instance, check the reply code, convert entries and pass the re-serialized
 * JSON to a relay method. handleItemList also rebuilds itemsById, which is the only state shared
 * between calls. A single instance comes from getInstance because the constructor is private.
 */
package app.bridge;

import ads.bridge.AdEventRelay;
import tracking.EventTracker;
import responses.ActionResponse;
import responses.DetailListResponse;
import responses.ItemListResponse;
import requests.ActionRequest;
import requests.ItemsRequest;
import strings.StringDecoder;
import events.EventListener;
import events.EventTypeB;
import app.api.model.ListResponse;
import app.api.model.OrderResponse;
import app.api.model.StatusResponse;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.GsonHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class WebBridge implements EventListener {

    public final String TAG = StringDecoder.decode(new byte[]{}, "");

    private static WebBridge instance;

    Map<Integer, ItemListResponse.ItemEntry> itemsById = new HashMap<>();

    /**
     * The server's code becomes status and the caller's code becomes count, with the action name
     * as type, before the result is serialized for isSpinReady.
     */
    public void reportStatus(int code, String data, String action) {
        ActionResponse resp = GsonHolder.getGson().fromJson(data, ActionResponse.class);

        StatusResponse.StatusData statusData = new StatusResponse.StatusData();
        statusData.status = (int) resp.code;
        statusData.type = action;
        statusData.count = code;

        // A nonzero status copies the server message into detail. A zero status leaves detail at
        // its default.
        if (statusData.status != 0) {
            statusData.detail = resp.message;
        }

        String rowFunc = GsonHolder.getGson().toJson(statusData);

        AdEventRelay.getInstance().isSpinReady(rowFunc);
    }

    public void handleItemList(String data) {
        ItemListResponse resp = GsonHolder.getGson().fromJson(data, ItemListResponse.class);

        // A nonzero code logs and returns before anything is relayed, so itemsById keeps its
        // previous contents.
        if (resp.code != 0) {
            Log.e(TAG, resp.message);
            return;
        }

        if (resp.data == null) {
            return;
        }

        List<ItemListResponse.ItemEntry> entries = resp.data.items;

        // A null or empty list also returns early, so the map is cleared only when new entries
        // exist to replace it.
        if (entries == null || entries.size() <= 0) {
            return;
        }

        List<ListResponse.Group> groups = new ArrayList<>();

        // Entries are added in reply order. With duplicate ids, both appear in groups, but the
        // later entry wins in itemsById.
        itemsById.clear();
        for (int i = 0; i < entries.size(); i++) {
            ListResponse.Group row = new ListResponse.Group();
            row.id = entries.get(i).id;
            row.labels = entries.get(i).label;
            row.info = entries.get(i).info;
            groups.add(row);

            itemsById.put(entries.get(i).id, entries.get(i));
        }

        String rowFunc = GsonHolder.getGson().toJson(groups);
        AdEventRelay.getInstance().isNativeReady(rowFunc);
    }

    public void handleDetailList(String data) {
        DetailListResponse resp = GsonHolder.getGson().fromJson(data, DetailListResponse.class);

        if (resp.code != 0) {
            Log.e(TAG, resp.message);
            return;
        }
        if (resp.data == null) {
            return;
        }

        List<DetailListResponse.DetailEntry> entries = resp.data;

        // An empty list still produces a relay call with a decoded constant, so a successful reply
        // always reaches isMediationReady. For example, three entries become a JSON array of three
        // converted order items.
        if (entries.size() > 0) {
            List<OrderResponse.OrderItem> items = new LinkedList<>();
            for (int i = 0; i < entries.size(); i++) {
                OrderResponse.OrderItem item = new OrderResponse.OrderItem();
                convertItem(entries.get(i), item);
                items.add(item);
            }

            String ss = GsonHolder.getGson().toJson(items);
            AdEventRelay.getInstance().isMediationReady(ss);
        } else {
            AdEventRelay.getInstance().isMediationReady(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    public static WebBridge getInstance() {
        if (instance == null) {
            instance = new WebBridge();
        }
        return instance;
    }

    private WebBridge() {
    }

    public void init() {
    }

    /**
     * Each id becomes its decimal string, e.g. [5, 12] becomes ["5", "12"]. A null element becomes
     * "null" through String.valueOf.
     */
    public void requestItems(List<Integer> ids) {
        ItemsRequest req = new ItemsRequest();
        List<String> keys = new LinkedList<>();
        for (Integer id : ids) {
            keys.add(String.valueOf(id));
        }
        req.ids = keys;
        EventTracker.getInstance().sendEvent(StringDecoder.decode(new byte[]{}, ""), req, new HostCallbackA(this));

    }

    /**
     * The payload is ignored, and a reload re-runs the full item request.
     */
    public void onReload(String data) {
        requestAll();
    }

    public void onClosed(String data) {

    }

    /**
     * Converts a single entry for isBannerShowing. Any parse or conversion exception is printed
     * and nothing is relayed.
     */
    public void handleItem(String data) {
        try {
            DetailListResponse.DetailEntry entry =
                    GsonHolder.getGson().fromJson(data, DetailListResponse.DetailEntry.class);
            OrderResponse.OrderItem order = new OrderResponse.OrderItem();
            convertItem(entry, order);
            String payload = GsonHolder.getGson().toJson(order);
            AdEventRelay.getInstance().isBannerShowing(payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same index is stored as actionId and also given to the callback.
     */
    public void sendRequest(int index, Map<String, String> map) {

        ActionRequest req = new ActionRequest();
        req.actionId = index;
        req.params = map;
        req.sessionId = StringDecoder.decode(new byte[]{}, "");
        EventTracker.getInstance().sendEvent(StringDecoder.decode(new byte[]{}, ""), req, new IndexedCallbackA(this, index));

    }

    public void sendKeyValueRequest(int index, String key) {

        Map<String, String> map = new HashMap<>();

        // A null or empty key is replaced by a decoded default, so the single parameter always has
        // a value.
        if (TextUtils.isEmpty(key)) {
            key = StringDecoder.decode(new byte[]{}, "");
        }

        map.put(StringDecoder.decode(new byte[]{}, ""), key);

        ActionRequest req = new ActionRequest();
        req.actionId = index;
        req.params = map;
        req.sessionId = StringDecoder.decode(new byte[]{}, "");
        EventTracker.getInstance().sendEvent(StringDecoder.decode(new byte[]{}, ""), req, new IndexedCallbackB(this, index));

    }

    public void requestAll() {

        ItemsRequest req = new ItemsRequest();

        EventTracker.getInstance().sendEvent(StringDecoder.decode(new byte[]{}, ""), req,
                new HostCallbackB(this));
    }

    /**
     * Nothing is handled here, and init registers no event types.
     */
    @Override
    public void onEvent(EventTypeB type, Object tag) {
    }

    /**
     * Copies fields from a detail entry into an order item. A null product leaves quantity and
     * type unset, and quantity takes the product's id.
     */
    private void convertItem(DetailListResponse.DetailEntry en, OrderResponse.OrderItem item) {

        item.id = en.id;

        ItemListResponse.ItemEntry product = en.product;
        if (product != null) {
            item.quantity = product.id;
            item.type = resolveType(product);
        }

        item.discount = en.discount;
        item.sku = en.sku;

        // Status 3, status 4 and every other status each select a separate decoded cover value.
        if (en.status == 3) {
            item.coverUrl = StringDecoder.decode(new byte[]{}, "");
        } else if (en.status == 4) {
            item.coverUrl = StringDecoder.decode(new byte[]{}, "");
        } else {
            item.coverUrl = StringDecoder.decode(new byte[]{}, "");
        }
        // The title is overwritten only when it is non-null and non-empty, so otherwise the item
        // keeps its current title.
        if (en.detailTitle != null) {
            if (!TextUtils.isEmpty(en.detailTitle.title)) {
                item.title = en.detailTitle.title;
            }
        }
    }

    /**
     * Types 1, 2 and 4 each map to their own decoded value. A null entry or any other type, such
     * as 3, falls through to the default.
     */
    final String resolveType(ItemListResponse.ItemEntry en) {
        if (en != null) {
            if (en.type == 1) {
                return StringDecoder.decode(new byte[]{}, "");
            }
            if (en.type == 2) {
                return StringDecoder.decode(new byte[]{}, "");
            }
            if (en.type == 4) {
                return StringDecoder.decode(new byte[]{}, "");
            }
        }
        return StringDecoder.decode(new byte[]{}, "");
    }

}

/*
 * The server's item-list reply: data wraps one list, and each item reuses the label and stat types
 * of app.api.model.
 */
package responses;

import java.util.List;

import app.api.model.ListResponse;
import app.api.model.PluginResponse;
import network.BaseResponse;

/** The server's items. */
public class ItemListResponse extends BaseResponse<ItemListResponse.ItemList> {
    public static class ItemList {
        public List<ItemEntry> items;
    }

    public static class ItemEntry {
        public int id;
        public int type;
        /**
         * A list of labels, which may hold several labels per item.
         */
        public List<ListResponse.Label> label;
        public PluginResponse.Stat info;
    }
}

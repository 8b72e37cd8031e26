/*
 * The server reply that lists the user's item orders. Its data is a list of entries, and each
 * entry ties an order's state to its item and a display title.
 */
package responses;

import java.util.List;

import network.BaseResponse;

/** The user's orders of items, with their state. */
public class DetailListResponse extends BaseResponse<List<DetailListResponse.DetailEntry>> {
    public static class DetailEntry {
        public int id;
        public int status;
        public float discount;
        public String sku;
        /**
         * Reuses the item shape of ItemListResponse, so the two replies describe products the same
         * way.
         */
        public ItemListResponse.ItemEntry product;
        public DetailTitle detailTitle;
    }

    public static class DetailTitle {
        public String title;
    }
}

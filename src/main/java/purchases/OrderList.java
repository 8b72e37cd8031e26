package purchases;

import java.util.List;

/** The orders the server holds for the user. */
public class OrderList {
    /**
     * Each order carries the store's purchase data, so its token and original JSON travel with it.
     */
    public List<Order> items;

    public static class Order {
        public long id;
        public long expireTime;
        public String productId;
        public String purchaseToken;
        public String payload;
        public String originalJson;
    }
}

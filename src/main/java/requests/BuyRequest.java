package requests;

import model.EventData;

/** Opens an order for a product before its store purchase. */
public class BuyRequest extends EventData {
    /**
     * This productId is numeric, while orders and statuses carry productId as a string.
     */
    public long productId;
    public String payload;
}

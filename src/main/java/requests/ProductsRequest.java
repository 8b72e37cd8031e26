package requests;

import java.util.List;

import model.EventData;

/** Asks the server for its products. */
public class ProductsRequest extends EventData {
    /**
     * Product ids are strings here, unlike BuyRequest's numeric productId.
     */
    public List<String> productIds;
}

package products;

import java.util.List;

import network.BaseResponse;

/** The server's products: in-app items and subscriptions, each with its store product id. */
public class ProductListResponse extends BaseResponse<ProductListResponse.ProductList> {
    public static class ProductList {
        public List<Product> inAppProducts;
        public List<Product> subscriptionProducts;
    }

    public static class Product {
        /**
         * id is the server's own. detail.productId is the id the store knows.
         */
        public long id;
        public Detail detail;
    }

    public static class Detail {
        public String productId;
    }
}

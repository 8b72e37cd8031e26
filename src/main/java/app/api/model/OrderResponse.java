package app.api.model;

import json.JsonField;
import message.Envelope;

import java.util.List;

public class OrderResponse extends Envelope<OrderResponse.Result> {
    public static class Result {
        @JsonField("")
        public int status;
        @JsonField("")
        public String info;
        @JsonField("")
        public List<OrderItem> items;
    }

    public static class OrderItem {
        @JsonField("")
        public int id;
        @JsonField("")
        public String title;
        @JsonField("")
        public float price;
        @JsonField("")
        public String imageUrl;
        @JsonField("")
        public String coverUrl;
        @JsonField("")
        public int quantity;
        @JsonField("")
        public float discount;
        @JsonField("")
        public String currency;
        @JsonField("")
        public String sku;
        @JsonField("")
        public String type;
    }

}

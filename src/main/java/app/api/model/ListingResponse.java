package app.api.model;

import message.Envelope;

public class ListingResponse extends Envelope<ListingResponse.OrderItemWrapper> {
    public static class OrderItemWrapper extends OrderResponse.OrderItem {


    }
}

package models;

import app.message.Envelope;

/** Tells the server that an order was consumed. */
public class CountRequest extends Envelope<CountRequest.Payload> {
    public static final String TYPE = "count";

    /**
     * Sets the type tag and an empty payload to fill.
     */
    public CountRequest() {
        type = TYPE;
        data = new Payload();
    }

    public static class Payload {
        public String orderId;
    }
}

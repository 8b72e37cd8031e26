package models;

import app.message.Envelope;

/** Submits an order of a purchase made in the game. */
public class PurchaseRequest extends Envelope<PurchaseRequest.Payload> {
    public static final String TYPE = "purchase";

    /**
     * Sets the type tag and an empty payload, so callers only fill its fields.
     */
    public PurchaseRequest() {
        type = TYPE;
        data = new Payload();
    }

    public static class Payload {
        public String orderId;
        public String packageName;
        public String paymentCode;
        public String paymentExtra;
    }
}

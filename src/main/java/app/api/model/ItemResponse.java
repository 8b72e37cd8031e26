package app.api.model;

import json.JsonField;
import message.Envelope;

public class ItemResponse extends Envelope<ItemResponse.Payload> {

    public static class Payload {
        @JsonField("")
        public ResourceResponse.Resource product;
        @JsonField("")
        public int status;
    }
}

package app.api.model;

import json.JsonField;
import message.Envelope;

import java.util.List;

public class BatchResponse extends Envelope<BatchResponse.BatchBody> {
    public static class BatchBody {
        @JsonField("")
        public List<BatchItem> items;
    }

    public static class BatchItem {
        @JsonField("")
        public int id;
        @JsonField("")
        public int count;
    }
}

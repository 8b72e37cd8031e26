package app.api.model;

import json.JsonField;
import message.Envelope;

public class StatusResponse extends Envelope<StatusResponse.StatusData> {
    public static class StatusData {
        @JsonField("")
        public int status;
        @JsonField("")
        public String type;
        @JsonField("")
        public int count;
        @JsonField("")
        public String detail;
    }
}

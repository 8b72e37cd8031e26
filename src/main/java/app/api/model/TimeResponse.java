package app.api.model;

import json.JsonField;
import message.Envelope;

public class TimeResponse extends Envelope<TimeResponse.TimeData> {
    public static class TimeData {
        @JsonField("")
        public int time;
    }
}

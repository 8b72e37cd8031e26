package app.api.model;

import json.JsonField;
import message.Envelope;

public class ErrorResponse extends Envelope<ErrorResponse.Error> {
    public static class Error {
        @JsonField("")
        public String message;
    }
}

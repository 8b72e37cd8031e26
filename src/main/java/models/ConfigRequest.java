package models;

import app.message.Envelope;

/** Logs in on the socket and asks for the config: the user and device it is for. */
public class ConfigRequest extends Envelope<ConfigRequest.Payload> {
    public static final String TYPE = "config";

    /**
     * Sets the type tag and an empty payload, so callers only fill its fields. versionCode stays 0
     * unless set.
     */
    public ConfigRequest() {
        type = TYPE;
        data = new Payload();
    }

    public static class Payload {
        public String uid;
        public String deviceId;
        public String packageName;
        public int versionCode;
    }
}

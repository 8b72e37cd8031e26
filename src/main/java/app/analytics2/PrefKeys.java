/*
 * Collects shared string constants for the analytics package; each is computed once, at class
 * initialization, by passing a byte array to StringDecoder.decode, so callers use these fields
 * instead of literal text.
 */
package app.analytics2;

/**
 * Only static final fields, fixed after initialization.
 */
public class PrefKeys {
    public static final String URL_PREFIX_KEY = strings.StringDecoder.decode(new byte[]{},"");
    public static final String KEY_UID = strings.StringDecoder.decode(new byte[]{},"");

    public static final String MSG_ID_KEY = strings.StringDecoder.decode(new byte[]{},"");

    public static final String WSS_URL_KEY = strings.StringDecoder.decode(new byte[]{},"");

    public static final String EMPTY_VALUE = strings.StringDecoder.decode(new byte[]{},"");
    public static final String APP_PAUSE_TIME_KEY = strings.StringDecoder.decode(new byte[]{},"");

    public static final String MM2_UID_LONG_KEY = strings.StringDecoder.decode(new byte[]{},"");
    public static final String MM2_UID_TOKEN_KEY = strings.StringDecoder.decode(new byte[]{},"");
    public static final String MM2_WSS_URL_PREFIX_KEY = strings.StringDecoder.decode(new byte[]{},"");

    public static final String IDFA_KEY = strings.StringDecoder.decode(new byte[]{},"");
}

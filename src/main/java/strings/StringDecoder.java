package strings;

import java.nio.charset.StandardCharsets;

/**
 * The one decoder behind the app's hidden strings: each call site hands in the bytes and a key.
 * The bytes are returned as UTF-8 text; no key is applied.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] data, String key) {
        // The key is ignored: the same bytes give the same text whatever key is passed.
        return new String(data, StandardCharsets.UTF_8);
    }

    /**
     * d and decrypt both just call decode.
     */
    public static String d(byte[] data, String key) {
        return decode(data, key);
    }

    public static String decrypt(byte[] data, String key) {
        return decode(data, key);
    }
}

package net.jalvovia;

import text.StringDecoder;

public final class HttpUserAgent {
    private HttpUserAgent() {
    }

    public static String userAgent() {
        return StringDecoder.decode(new byte[]{}, "");
    }
}

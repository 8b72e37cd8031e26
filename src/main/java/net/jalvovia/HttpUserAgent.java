/*
 * Static-only holder whose userAgent builds its string with StringDecoder.decode each time it is
 * called.
 */
package net.jalvovia;

import strings.StringDecoder;

public final class HttpUserAgent {
    private HttpUserAgent() {
    }

    public static String userAgent() {
        return StringDecoder.decode(new byte[]{}, "");
    }
}

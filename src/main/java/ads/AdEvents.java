/*
 * Holds string constants for ad formats (banner, native, interstitial, video, app open) and for ad
 * event kinds. Each constant is resolved through StringDecoder once, when the class is
 * initialised.
 */
package ads;

import strings.StringDecoder;

public class AdEvents {
    public static final String BANNER = StringDecoder.decode(new byte[]{}, "");
    public static final String NATIVE = StringDecoder.decode(new byte[]{}, "");
    public static final String INTERSTITIAL = StringDecoder.decode(new byte[]{}, "");
    public static final String VIDEO = StringDecoder.decode(new byte[]{}, "");
    public static final String APP_OPEN = StringDecoder.decode(new byte[]{}, "");

    /**
     * Second group: event kinds rather than ad formats.
     */
    public static final String REQUEST = StringDecoder.decode(new byte[]{}, "");
    public static final String IMPRESSION = StringDecoder.decode(new byte[]{}, "");
    public static final String CLICK = StringDecoder.decode(new byte[]{}, "");
    public static final String REVENUE = StringDecoder.decode(new byte[]{}, "");

    public static final String REWARDED = StringDecoder.decode(new byte[]{}, "");
    public static final String CLOSE = StringDecoder.decode(new byte[]{}, "");
}

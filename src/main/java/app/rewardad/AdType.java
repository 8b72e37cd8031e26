/*
 * Holds nine named string constants, each produced once by StringDecoder.decode when the class is
 * first initialised. They are not compile-time constants, so callers read the values at run time
 * instead of having them inlined.
 */
package app.rewardad;

import strings.StringDecoder;

public class AdType {

    public static final String IMPRESSION = StringDecoder.decode(
                new byte[]{}, "");

    public static final String CLICK = StringDecoder.decode(
                new byte[]{}, "");

    public static final String REWARDED = StringDecoder.decode(
                new byte[]{}, "");

    public static final String REWARDED_CLICK = StringDecoder.decode(
                new byte[]{}, "");

    public static final String NONE = StringDecoder.decode(
                new byte[]{}, "");

    public static final String STORE = StringDecoder.decode(
                new byte[]{}, "");

    public static final String URL = StringDecoder.decode(
                new byte[]{}, "");

    public static final String BOX = StringDecoder.decode(
                new byte[]{}, "");

    public static final String APPLUCK = StringDecoder.decode(
                new byte[]{}, "");

}

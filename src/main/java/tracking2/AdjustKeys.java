/*
 * Holds five key strings for attribution tracking, each decoded once by StringDecoder when the
 * class is first loaded.
 */
package tracking2;

import strings.StringDecoder;

public class AdjustKeys {
    public static final String
            attributionTimeKey = StringDecoder.decode(new byte[]{}, ""),
            networkKey = StringDecoder.decode(new byte[]{}, ""),
            rdTypeKey = StringDecoder.decode(new byte[]{}, ""),
            noOrganicNetworkKey = StringDecoder.decode(new byte[]{}, ""),
            oaidKey = StringDecoder.decode(new byte[]{}, "");
}

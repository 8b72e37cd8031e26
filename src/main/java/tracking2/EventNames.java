/*
 * Holds the app-launch event name, decoded once at class load.
 */
package tracking2;

import strings.StringDecoder;

public class EventNames {
    public static final String
            appLaunchEvent = StringDecoder.decode(new byte[]{}, "");
}

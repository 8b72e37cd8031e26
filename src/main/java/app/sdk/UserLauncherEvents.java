/*
 * Holds nine event-name constants, each decoded once by StringDecoder when the class is first
 * initialised and then shared as final static strings. Callers read the fields directly. Changing
 * a name means changing its decoder input here, since the fields cannot be reassigned.
 */
package app.sdk;

import strings.StringDecoder;

public class UserLauncherEvents {

    public final static String appStartEvent = StringDecoder.decode(new byte[] { }, "");

    public final static String frameStartEvent = StringDecoder.decode(new byte[] { }, "");

    public final static String frameSocketStartEvent = StringDecoder.decode(new byte[] {  }, "");

    public final static String frameSocketConnectedEvent = StringDecoder.decode(new byte[] {  }, "");

    public final static String frameLoginStartEvent = StringDecoder.decode(new byte[] {  }, "");

    public final static String frameLoginSucceedEvent = StringDecoder.decode(new byte[] {  }, "");

    public final static String appGameStartEvent = StringDecoder.decode(new byte[] {  }, "");

    public final static String emptyEvent = StringDecoder.decode(new byte[] {  }, "");

    public final static String stepEvent = StringDecoder.decode(new byte[] {  }, "");
}

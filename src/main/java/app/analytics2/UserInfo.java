/*
 * Static readers of stored user values: the uid and device id default to an empty string, and the
 * message id defaults to -1 when unset.
 */
package app.analytics2;

import strings.StringDecoder;

public class UserInfo {

    public static String getUid() {
        return ContextUtils.getString(AppContext.getContext(), StringDecoder.d(new byte[]{}, ""), "");
    }

    public static long getStoredMsgId() { return ContextUtils.getLong(AppContext.getContext(), StringDecoder.d(new byte[]{}, ""), -1); }

    public static String getStoredDeviceId() {
        return ContextUtils.getString(AppContext.getContext(), StringDecoder.d(new byte[]{}, ""), "");
    }
}

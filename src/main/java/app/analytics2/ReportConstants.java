/*
 * Holds the report endpoint paths and a process-wide token, and tells whether the current token
 * equals the default set when the class loads.
 */
package app.analytics2;

import android.text.TextUtils;

import strings.StringDecoder;

public class ReportConstants {

    public final static int CLIENT_EVENT_TYPE = 1;
    public final static String REPORT_EVENTS_PATH = "/report_client_events";
    public final static String GET_MSGID_PATH = "/get_report_msgid";
    public final static String USER_MSGID_PATH = "/api/v1/user-msgid";
    public final static String USER_REPORT_PATH = "/api/v1/user-report";
    public static String defaultToken = "";
    public final static String emptyValue = "";

    private static String token = "";

    static {
        // The static block runs once, when the class loads, so defaultToken is set before any
        // static method can compare against it.
        defaultToken = StringDecoder.d(new byte[]{}, "");
    }

    public static void setToken (String token) {
        // The value is stored as given, with no check, so a later getToken returns exactly this.
        ReportConstants.token = token;
    }

    public static String getToken () {
        return token;
    }

    public static boolean isTokenDefault() {
        return TextUtils.equals(token, defaultToken);
    }
}

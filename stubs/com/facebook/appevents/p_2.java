// Stand-in for the Facebook SDK's app events logger (obfuscated name p_2; the SDK is not served
// here). It records each event it is given to the log under the tag "FacebookAppEvents".
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class p_2 {

    private p_2() {
    }

    /** The logger for a context. */
    public static p_2 ea(Context context) {
        return new p_2();
    }

    /** Logs an event with a value to sum. */
    public void a(String eventName, double valueToSum, Bundle parameters) {
        Log.i("FacebookAppEvents", eventName + " " + valueToSum + " " + parameters);
    }

    /** Logs an event. */
    public void c(String eventName, Bundle parameters) {
        Log.i("FacebookAppEvents", eventName + " " + parameters);
    }
}

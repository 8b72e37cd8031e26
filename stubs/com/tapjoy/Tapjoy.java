// Stand-in for the Tapjoy SDK (com.tapjoy; an ad service, not rebuilt). No network: a connect with
// an SDK key succeeds; the user's currency balance starts at 0 and grows only by what a completed
// offer earns (earnCurrency, the call Tapjoy's servers would make); callbacks run on the main looper.
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Hashtable;

public class Tapjoy {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final String CURRENCY = "currency";

    private static boolean connected;
    private static int balance;
    private static TJEarnedCurrencyListener earnedListener;

    public static boolean connect(Context context, String sdkKey, Hashtable<String, ?> flags,
            TJConnectListener listener) {
        MAIN.post(() -> {
            connected = !TextUtils.isEmpty(sdkKey);
            if (connected) {
                listener.onConnectSuccess();
            } else {
                listener.onConnectFailure();
            }
        });
        return true;
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setUserID(String id, TJSetUserIDListener listener) {
        // The id is ignored and success always follows, unlike Tapjoy, which can report failure.
        MAIN.post(listener::onSetUserIDSuccess);
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        return new TJPlacement(name, listener);
    }

    public static void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {
        MAIN.post(() -> {
            if (connected) {
                listener.onGetCurrencyBalanceResponse(CURRENCY, balance);
            } else {
                listener.onGetCurrencyBalanceResponseFailure("not connected");
            }
        });
    }

    public static void setEarnedCurrencyListener(TJEarnedCurrencyListener listener) {
        earnedListener = listener;
    }

    /** A completed offer credits the user, as Tapjoy's servers would report it. */
    public static void earnCurrency(int amount) {
        balance += amount;
        MAIN.post(() -> {
            if (earnedListener != null) {
                earnedListener.onEarnedCurrency(CURRENCY, amount);
            }
        });
    }
}

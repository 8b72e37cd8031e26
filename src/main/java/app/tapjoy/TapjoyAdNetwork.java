/*
 * Wraps the Tapjoy SDK in one shared AdNetwork instance. Callers configure it with chained
 * setters, then drive it through connect and showPlacement. connect needs an API key and an
 * Application; it fills connectParams and hands this instance to a ConnectCallback, and if no user
 * id is available yet it also queues connectRetry on the main-thread handler. The other helpers
 * build reward payloads, query or listen for currency, and forward ad revenue to Tracker.
 */
package app.tapjoy;

import app.analytics2.Tracker;
import app.analytics2.UserInfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tapjoy.Tapjoy;

import java.util.Hashtable;

import org.json.JSONObject;

import ads.AdConfigListener;
import ads.AdNetwork;
import strings.StringDecoder;

public class TapjoyAdNetwork extends AdNetwork {

    /**
     * This handler is bound to the main looper, so runnables posted to it, such as connectRetry,
     * run on the UI thread whichever thread called connect.
     */
    static final Handler handler = new Handler(Looper.getMainLooper());
    @SuppressLint("StaticFieldLeak")
    private static final TapjoyAdNetwork instance = new TapjoyAdNetwork();

    /**
     * This map is reused across connect calls and entries are only ever put, so a uid stored by an
     * earlier call stays even when a later call finds no uid.
     */
    private final Hashtable<String, String> connectParams = new Hashtable<>();
    private Application application;
    private boolean autoShowLoading = true;
    private String apiKey;

    String placementName;
    AdConfigListener callback;

    /**
     * Created once with this instance, then posted again each time connect runs without a user id.
     */
    final Runnable connectRetry = new ConnectRetryTask(this);

    private TapjoyAdNetwork() {
    }

    public static TapjoyAdNetwork getInstance() {
        return instance;
    }

    public TapjoyAdNetwork setAutoShowLoading(boolean autoShowLoading) {
        this.autoShowLoading = autoShowLoading;
        return this;
    }

    public TapjoyAdNetwork setApiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public TapjoyAdNetwork setPlacementName(String placementName) {
        this.placementName = placementName;
        return this;
    }

    public void setActivity(Activity activity) {
        //do nothing
    }

    public void setCallback(AdConfigListener callback) {
        this.callback = callback;
    }

    @Override
    public void connect() {
        try {
            // Tapjoy.connect needs both the API key and the Application, so without either the
            // method logs and returns before connectParams is touched.
            if (TextUtils.isEmpty(apiKey) || TextUtils.equals(apiKey, StringDecoder.decode(new byte[]{}, ""))) {
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                return;
            }
            if (application == null) {
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                return;
            }
            connectParams.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            String uid = UserInfo.getUid();
            if (!TextUtils.isEmpty(uid)) {
                connectParams.put(StringDecoder.decode(new byte[]{}, ""), uid);
            } else {
                // uid not available yet; try again later
                handler.postDelayed(connectRetry, 2000);
            }
            // This still runs when the uid was missing, so the connect goes ahead without a uid
            // entry while the retry waits its two seconds.
            Tapjoy.connect(application, apiKey, connectParams, new ConnectCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + e.getMessage());
        }
    }

    @Override
    public void showPlacement() {
        if (TextUtils.isEmpty(placementName) || TextUtils.equals(placementName, StringDecoder.decode(new byte[]{}, ""))) {
            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        } else {
            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + Tapjoy.isConnected());
            // When Tapjoy is not connected, nothing is requested and only the state logged above
            // remains, so the caller must try again later.
            if (Tapjoy.isConnected()) {
                if (autoShowLoading) {
                    showLoading();
                }
                Tapjoy.getPlacement(placementName, new PlacementCallback(this)).requestContent();
            }
        }
    }

    /**
     * putOpt ignores null values. With placementName and currencyPayout both null and pts 5, the
     * JSON holds only the first fixed entry and pts 5. Any exception returns the decoded fallback
     * string instead.
     */
    final String buildPayload(String currencyPayout, int pts) {
        try {
            JSONObject data = new JSONObject();
            data.putOpt(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            data.putOpt(StringDecoder.decode(new byte[]{}, ""), placementName);
            data.putOpt(StringDecoder.decode(new byte[]{}, ""), currencyPayout);
            data.putOpt(StringDecoder.decode(new byte[]{}, ""), pts);
            return data.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * The balance is not returned here; it arrives later through the BalanceCallback built with
     * this instance.
     */
    public void fetchCurrencyBalance() {
        Tapjoy.getCurrencyBalance(new BalanceCallback(this));
    }

    public TapjoyAdNetwork withApplication(Application application) {
        this.application = application;
        return this;
    }

    final void registerCurrencyListener() {
        Tapjoy.setEarnedCurrencyListener(new CurrencyListener(this));
    }

    /**
     * All ten arguments are passed to Tracker.logAd unchanged and in the same order.
     */
    final void logAd(String platform, String network, String format, String unitId, String placement, double revenue, String currency, String precision, String country, String extra) {
        Tracker.logAd(platform, network, format, unitId, placement, revenue, currency, precision, country, extra);
    }

    static int counter;
    Runnable refreshTask = new RefreshTask(this);
}

/*
 * Sends ad lifecycle events from AppLovin MAX ads to several analytics sinks. trackAd maps the
 * ad's network name through normalizeNetwork and logs a detailed record to Tracker. It then calls
 * reportAdEvent, which builds one event name from format and event and sends it to AdjustWrapper
 * and EventAnalytics. For one particular event value, trackAd also builds a JSON object of
 * impression fields for MaxAdsController.onImpression. The only static state is the log tag. The
 * Adjust, EventAnalytics and impression steps each catch their own exceptions, but Tracker.logAd
 * is called outside any try, so an exception there skips all later reporting.
 */
package ads;

import app.analytics2.Tracker;

import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.appsflyer.EventAnalytics;
import com.appsflyer.MaxAdsController;
import com.appsflyer.AppStateHolder;
import com.appsflyer.AdjustWrapper;

import org.json.JSONObject;

import strings.StringDecoder;

public class AdEventReporter {

    /**
     * Log tag, read only when normalizeNetwork meets a network name it does not recognise.
     */
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    // No-op
    private static void logTrace(String event, String format) {}

    /**
     * Builds the event name as format, then a constant decoded string, then event. It sends that
     * name first to Adjust and then, together with the network, to EventAnalytics using the
     * context held by AppStateHolder. Each send has its own catch, so if the Adjust call throws,
     * the exception is printed and the EventAnalytics send still runs.
     */
    private static void reportAdEvent(String format, String event, String network) {
        logTrace(event, format);
        String name = format + StringDecoder.decode(new byte[]{}, "") + event;
        try {
            AdjustWrapper.trackEvent(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            EventAnalytics.trackEvent(AppStateHolder.getContext(), name, network);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a raw mediation network name to a canonical name in two stages: the first switch finds
     * an index for an exactly known name, and the second switch turns that index into the returned
     * string. The first stage switches on network.hashCode() and then confirms with equals,
     * because different strings can share a hash. A hash hit whose equals check fails ends with
     * index -1. Indices 0, 1 and 2 share one result, as do 6 and 7, so distinct raw names can
     * normalise to the same value. A null argument throws NullPointerException at hashCode.
     */
    public static String normalizeNetwork(String network) {
        int index;
        // Leaving this block through break lookup keeps the index just found. Falling out of the
        // switch instead reaches the index = -1 assignment at the end of the block.
        lookup: {
            switch (network.hashCode()) {
                case -2118473762:
                    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 10;
                        break lookup;
                    }
                    break;
                case -2101398755:
                    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 3;
                        break lookup;
                    }
                    break;
                case -2101048242:
                    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 11;
                        break lookup;
                    }
                    break;
                case -1911674237:
                    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 19;
                        break lookup;
                    }
                    break;
                case -1841273621:
                    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 32;
                        break lookup;
                    }
                    break;
                case -1815097323:
                    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 20;
                        break lookup;
                    }
                    break;
                case -1797095055:
                    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 22;
                        break lookup;
                    }
                    break;
                case -1721428911:
                    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 25;
                        break lookup;
                    }
                    break;
                case -1654014959:
                    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 26;
                        break lookup;
                    }
                    break;
                case -1483680708:
                    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 30;
                        break lookup;
                    }
                    break;
                case -1449420461:
                    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 2;
                        break lookup;
                    }
                    break;
                case -1275066445:
                    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 7;
                        break lookup;
                    }
                    break;
                case -1207509743:
                    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 29;
                        break lookup;
                    }
                    break;
                case -1164953351:
                    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 15;
                        break lookup;
                    }
                    break;
                case -885611305:
                    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 8;
                        break lookup;
                    }
                    break;
                case -795510179:
                    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 16;
                        break lookup;
                    }
                    break;
                case -792031545:
                    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 6;
                        break lookup;
                    }
                    break;
                case -646417621:
                    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 1;
                        break lookup;
                    }
                    break;
                case -513187163:
                    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 4;
                        break lookup;
                    }
                    break;
                case 2336756:
                    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 13;
                        break lookup;
                    }
                    break;
                case 2390490:
                    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 14;
                        break lookup;
                    }
                    break;
                case 2424269:
                    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 17;
                        break lookup;
                    }
                    break;
                case 2581482:
                    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 21;
                        break lookup;
                    }
                    break;
                case 63078704:
                    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 27;
                        break lookup;
                    }
                    break;
                case 82545010:
                    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 28;
                        break lookup;
                    }
                    break;
                case 149942051:
                    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 12;
                        break lookup;
                    }
                    break;
                case 561774310:
                    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 5;
                        break lookup;
                    }
                    break;
                case 822154038:
                    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 9;
                        break lookup;
                    }
                    break;
                case 1214795319:
                    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 0;
                        break lookup;
                    }
                    break;
                case 1536087374:
                    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 18;
                        break lookup;
                    }
                    break;
                case 1550256801:
                    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 31;
                        break lookup;
                    }
                    break;
                case 1553154373:
                    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 23;
                        break lookup;
                    }
                    break;
                case 2015979731:
                    if (network.equals(StringDecoder.decode(new byte[]{}, ""))) {
                        index = 24;
                        break lookup;
                    }
                    break;
                default:
                    break;
            }
            // Reached only when no case both matched the hash and passed the equals check, which
            // marks the name as unknown.
            index = -1;
        }
        switch (index) {
            case 0:
            case 1:
            case 2:
                return StringDecoder.decode(new byte[]{}, "");
            case 3:
                return StringDecoder.decode(new byte[]{}, "");
            case 4:
                return StringDecoder.decode(new byte[]{}, "");
            case 5:
                return StringDecoder.decode(new byte[]{}, "");
            case 6:
            case 7:
                return StringDecoder.decode(new byte[]{}, "");
            case 8:
                return StringDecoder.decode(new byte[]{}, "");
            case 9:
                return StringDecoder.decode(new byte[]{}, "");
            case 10:
                return StringDecoder.decode(new byte[]{}, "");
            case 11:
                return StringDecoder.decode(new byte[]{}, "");
            case 12:
                return StringDecoder.decode(new byte[]{}, "");
            case 13:
                return StringDecoder.decode(new byte[]{}, "");
            case 14:
                return StringDecoder.decode(new byte[]{}, "");
            case 15:
                return StringDecoder.decode(new byte[]{}, "");
            case 16:
                return StringDecoder.decode(new byte[]{}, "");
            case 17:
                return StringDecoder.decode(new byte[]{}, "");
            case 18:
                return StringDecoder.decode(new byte[]{}, "");
            case 19:
                return StringDecoder.decode(new byte[]{}, "");
            case 20:
                return StringDecoder.decode(new byte[]{}, "");
            case 21:
                return StringDecoder.decode(new byte[]{}, "");
            case 22:
                return StringDecoder.decode(new byte[]{}, "");
            case 23:
                return StringDecoder.decode(new byte[]{}, "");
            case 24:
                return StringDecoder.decode(new byte[]{}, "");
            case 25:
                return StringDecoder.decode(new byte[]{}, "");
            case 26:
                return StringDecoder.decode(new byte[]{}, "");
            case 27:
                return StringDecoder.decode(new byte[]{}, "");
            case 28:
                return StringDecoder.decode(new byte[]{}, "");
            case 29:
                return StringDecoder.decode(new byte[]{}, "");
            case 30:
                return StringDecoder.decode(new byte[]{}, "");
            case 31:
                return StringDecoder.decode(new byte[]{}, "");
            case 32:
                return StringDecoder.decode(new byte[]{}, "");
            // An unknown name is logged as an error, with a constant prefix before the raw name,
            // and returned unchanged, so callers still receive a label for the network.
            default:
                Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + network);
                return network;
        }
    }

    /**
     * Overload for callers that hold the ad as Object. The cast picks the MaxAd overload, so there
     * is no recursion. Any other type throws ClassCastException, and null passes the cast but
     * fails at getNetworkName.
     */
    public static void trackAd(String event, String format, Object ad) {
        trackAd(event, format, (MaxAd) ad);
    }

    /**
     * Records one ad event in a fixed order: Tracker first, then reportAdEvent, then the MAX
     * impression callback for one specific event value only. The network is normalised once and
     * reused for Tracker and reportAdEvent, while the impression JSON carries the raw network name
     * taken from the ad.
     */
    public static void trackAd(String event, String format, MaxAd maxAd) {
        // A null network name from the ad throws NullPointerException inside normalizeNetwork
        // before anything is logged or reported.
        String normalizedNetwork = normalizeNetwork(maxAd.getNetworkName());

        // Passes the ad unit id in two positions and constant strings in three positions, together
        // with format, event, revenue, the normalised network and the network placement.
        Tracker.logAd(StringDecoder.decode(new byte[]{}, ""),
                format,
                maxAd.getAdUnitId(),
                StringDecoder.decode(new byte[]{}, ""),
                event,
                maxAd.getRevenue(),
                StringDecoder.decode(new byte[]{}, ""),
                maxAd.getAdUnitId(),
                normalizedNetwork,
                maxAd.getNetworkPlacement());

        reportAdEvent(format, event, normalizedNetwork);
        // This catch covers the JSONException that put can throw, along with any failure in
        // onImpression, so trackAd still returns normally after printing the stack trace.
        try {
            // TextUtils.equals accepts null, so a null event does not throw here.
            if (TextUtils.equals(event, StringDecoder.decode(new byte[]{}, ""))) {
                // The object holds the format, the ad's format display name, the ad unit id, the
                // raw network name and the revenue, which is stored under two separate keys. Two
                // further keys hold constant values instead of ad data.
                JSONObject params = new JSONObject();
                params.put(StringDecoder.decode(new byte[]{}, ""), format);
                params.put(StringDecoder.decode(new byte[]{}, ""), maxAd.getRevenue());
                params.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                params.put(StringDecoder.decode(new byte[]{}, ""), maxAd.getNetworkName());
                params.put(StringDecoder.decode(new byte[]{}, ""), maxAd.getFormat().getDisplayName());
                params.put(StringDecoder.decode(new byte[]{}, ""), maxAd.getAdUnitId());
                params.put(StringDecoder.decode(new byte[]{}, ""), maxAd.getRevenue());
                params.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                MaxAdsController.onImpression(params.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

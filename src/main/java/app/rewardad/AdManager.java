/*
 * Singleton registry of server-configured ad placements. updateSlots parses a JSON payload into
 * one AdDisplay per placement name, each carrying an AdInfo and a FrequencyLimiter, and it must
 * run before show, preload, hide or release can find anything. show checks the limiter, attaches
 * the display and, for one ad type, caches an AdContainer keyed by the ad id, which updateSlots
 * always sets equal to the placement. The notify methods turn display events into analytics logs
 * and JSON callbacks on the optional CallbackListener. Both maps are plain HashMaps with no
 * locking.
 */
package app.rewardad;

import app.analytics.CallbackListener;
import app.analytics2.Tracker;
import strings.StringDecoder;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.ad.AppRuntime;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    /**
     * Maps placement name to display; entries are added or updated by updateSlots and never
     * removed in this class.
     */
    private Map<String, AdDisplay> slots = new HashMap<>();
    /**
     * Maps ad id to cached container; within this class only createHolder adds entries and only
     * removeHolder drops them.
     */
    private Map<String, AdContainer> holders = new HashMap<>();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    private void logAd(String name, String slot, String source, String type, String loadStatus, double price, String precision, String revenuePrecision, String adNetworkPlacement, String requestId) {
        Tracker.logAd(name, slot, source, type, loadStatus, price, precision, revenuePrecision, adNetworkPlacement, requestId);
    }

    private void createHolder(Activity context, String placement) {
        AdDisplay slot = findSlot(placement);
        if (slot != null && TextUtils.equals(slot.adData.type, StringDecoder.decode(new byte[]{}, ""))) {
            // A holder whose view was nulled by recycle is replaced, so a recycled container is
            // not reused.
            if (!holders.containsKey(slot.adData.id) || holders.get(slot.adData.id).getView() == null) {
                AdContainer holder = new AdContainer(context, slot.adData);
                holders.put(slot.adData.id, holder);
            }
        }
    }

    private void removeHolder(String placement) {
        AdDisplay slot = findSlot(placement);
        if (slot != null && TextUtils.equals(slot.adData.type, StringDecoder.decode(new byte[]{}, ""))) {
            // Drops the map entry only; the container is not recycled here, so its view stays
            // attached unless remove or recycle has run.
            holders.remove(slot.adData.id);
        }
    }

    private AdDisplay findSlot(String placement) {
        AdDisplay slot = null;
        if (slots.containsKey(placement)) {
            slot = slots.get(placement);
        }
        return slot;
    }

    /**
     * Returns the live map, so callers see the cached containers and can change them.
     */
    public Map<String, AdContainer> getHolders() {
        return holders;
    }


    /**
     * Merges the payload into slots. A malformed root string throws JSONException before anything
     * changes. Missing nested objects, non-object entries and empty placement names are skipped
     * silently. A later duplicate of a placement overwrites the earlier one, because each entry
     * rewrites every AdInfo field.
     */
    public void updateSlots(String jsonString) {
        if (AppRuntime.isDebuggable(AppRuntime.getContext())) {
            Log.v(StringDecoder.decode(new byte[]{}, ""), jsonString);
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject d = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, ""));
            if (d != null) {
                JSONArray slotArray = d.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                if (slotArray != null) {
                    for (int i = 0; i < slotArray.length(); i++) {
                        JSONObject slot = slotArray.optJSONObject(i);
                        if (slot != null) {
                            String placement = slot.optString(StringDecoder.decode(new byte[]{}, ""));
                            if (!TextUtils.isEmpty(placement)) {

                                AdDisplay adSlot = findSlot(placement);
                                if (adSlot == null) {
                                    adSlot = new AdDisplay();
                                    slots.put(placement, adSlot);
                                }

                                String title = slot.optString(StringDecoder.decode(new byte[]{}, ""), "");
                                String imgUrl = slot.optString(StringDecoder.decode(new byte[]{}, ""), "");
                                String type = slot.optString(StringDecoder.decode(new byte[]{}, ""));
                                String style = slot.optString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                                String url = slot.optString(StringDecoder.decode(new byte[]{}, ""), "");
                                // For one style, a marker substring in the url is replaced with
                                // the advertising id from Tracker.getIDFA.
                                if (TextUtils.equals(style, StringDecoder.decode(new byte[]{}, ""))) {
                                    if (!TextUtils.isEmpty(url)) {
                                        url = url.replace(StringDecoder.decode(new byte[]{}, ""), Tracker.getIDFA());
                                    }
                                }
                                String extra = slot.optString(StringDecoder.decode(new byte[]{}, ""), "");
                                // Absent numeric fields become -1, which startCountdown and the
                                // progress bar treat as no duration, since both require a positive
                                // value.
                                long duration = slot.optLong(StringDecoder.decode(new byte[]{}, ""), -1);
                                long cooling = slot.optLong(StringDecoder.decode(new byte[]{}, ""), -1);
                                int limit = slot.optInt(StringDecoder.decode(new byte[]{}, ""), -1);


                                // The existing AdInfo is reused and overwritten, so views built
                                // earlier see the new values through the shared object.
                                if (adSlot.adData == null) {
                                    adSlot.adData = new AdInfo();
                                }

                                adSlot.adData.id = placement;
                                adSlot.adData.title = title;
                                adSlot.adData.imageUrl = imgUrl;
                                adSlot.adData.type = type;
                                adSlot.adData.style = style;
                                adSlot.adData.url = url;
                                adSlot.adData.extra = extra;
                                adSlot.adData.durationSeconds = duration;
                                adSlot.adData.cooldown = cooling;
                                adSlot.adData.limit = limit;


                                // The limiter is created once per placement and keeps its counts
                                // across updates; only the new-day flag resets it.
                                if (adSlot.limiter == null) {
                                    adSlot.limiter = new FrequencyLimiter(AppRuntime.getContext(), placement);
                                }
                                if (AppRuntime.getIsNewDay()) {
                                    adSlot.limiter.reset();
                                }
                                adSlot.limiter.setMaxCount(adSlot.adData.limit);
                                // The long cooldown is narrowed to int; -1 stays -1.
                                adSlot.limiter.setIntervalSeconds((int) adSlot.adData.cooldown);
                            }
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Delegates to AdDisplay.hide; unknown placements are ignored.
     */
    public void preload(String placement) {
        AdDisplay slot = findSlot(placement);
        if (slot != null) {
            slot.hide();
        }
    }

    /**
     * Destroys the display and forgets its holder, but leaves the slot entry and its limiter in
     * place.
     */
    public void release(String placement) {
        AdDisplay slot = findSlot(placement);
        if (slot != null) {
            slot.destroy();
            removeHolder(placement);
        }
    }

    /**
     * Nothing happens unless the slot exists and its limiter allows another showing; attach takes
     * the size before the position.
     */
    public void show(Activity context, String placement, int unitX, int unitY, int unitW, int unitH) {
        AdDisplay slot = findSlot(placement);
        if (slot != null) {
            if (slot.limiter != null) {
                if (slot.limiter.canShow()) {
                    slot.attach(context, unitW, unitH, unitX, unitY);
                    createHolder(context, placement);
                }
            }
        }
    }

    /**
     * Delegates to AdDisplay.show for the named slot.
     */
    public void hide(String placement) {
        AdDisplay slot = findSlot(placement);
        if (slot != null) {
            slot.show();
        }
    }

    /**
     * Logs an analytics event with zero price and the ad id as both source and request id, then
     * reports through the listener's onShown.
     */
    public void notifyClicked(AdDisplay slot) {
        if (slot != null && slot.adData != null) {
            logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), slot.adData.id, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0, "", "", StringDecoder.decode(new byte[]{}, ""), slot.adData.id);
            if (eventListener != null) {
                eventListener.onShown(buildEventJson(slot.adData, StringDecoder.decode(new byte[]{}, "")));
            }
        }
    }

    /**
     * Reported through onClosed; no analytics log is written.
     */
    public void notifyRewarded(AdDisplay slot) {
        if (eventListener != null && slot != null && slot.adData != null) {
            eventListener.onClosed(buildEventJson(slot.adData, StringDecoder.decode(new byte[]{}, "")));
        }
    }

    /**
     * Logs the same way as notifyClicked, then reports through the listener's onError.
     */
    public void notifyClosed(AdDisplay slot) {
        if (slot != null && slot.adData != null) {
            logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), slot.adData.id, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0, "", "", StringDecoder.decode(new byte[]{}, ""), slot.adData.id);
            if (eventListener != null) {
                eventListener.onError(buildEventJson(slot.adData, StringDecoder.decode(new byte[]{}, "")));
            }
        }
    }

    private CallbackListener eventListener;

    public void setEventListener(CallbackListener listener) {
        eventListener = listener;
    }

    /**
     * Reported through onInitialized without a log.
     */
    public void notifyImpression(AdDisplay slot) {
        if (eventListener != null && slot != null && slot.adData != null) {
            eventListener.onInitialized(buildEventJson(slot.adData, StringDecoder.decode(new byte[]{}, "")));
        }
    }

    /**
     * putOpt leaves out keys whose value is null, so a missing id or type simply drops that field.
     * A null info or any exception returns the fixed fallback string instead.
     */
    private String buildEventJson(AdInfo info, String event) {
        if (info != null) {
            try {
                JSONObject json = new JSONObject();
                json.putOpt(StringDecoder.decode(new byte[]{}, ""), info.id);
                json.putOpt(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                json.putOpt(StringDecoder.decode(new byte[]{}, ""), info.type);
                json.putOpt(StringDecoder.decode(new byte[]{}, ""), event);
                return json.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return StringDecoder.decode(new byte[]{}, "");
    }
}

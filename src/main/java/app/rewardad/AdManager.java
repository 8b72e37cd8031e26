package app.rewardad;

import app.analytics.CallbackListener;
import app.analytics2.Tracker;
import strings.StringDecoder;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.ad.rLYCwq3_rebox;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    private Map<String, AdSlot> slots = new HashMap<>();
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
        AdSlot slot = findSlot(placement);
        if (slot != null && TextUtils.equals(slot.adInfo.type, StringDecoder.decode(new byte[]{}, ""))) {
            if (!holders.containsKey(slot.adInfo.id)) {
                AdContainer holder = new AdContainer(context, slot.adInfo);
                holders.put(slot.adInfo.id, holder);
            }
        }
    }

    private void removeHolder(String placement) {
        AdSlot slot = findSlot(placement);
        if (slot != null && TextUtils.equals(slot.adInfo.type, StringDecoder.decode(new byte[]{}, ""))) {
            holders.remove(slot.adInfo.id);
        }
    }

    private AdSlot findSlot(String placement) {
        AdSlot slot = null;
        if (slots.containsKey(placement)) {
            slot = slots.get(placement);
        }
        return slot;
    }

    public Map<String, AdContainer> getHolders() {
        return holders;
    }


    public void updateSlots(String jsonString) {
        if (rLYCwq3_rebox.idMp6gB_rebox(rLYCwq3_rebox.getContext())) {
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

                                AdSlot adSlot = findSlot(placement);
                                if (adSlot == null) {
                                    adSlot = new AdSlot();
                                    slots.put(placement, adSlot);
                                }

                                String title = slot.optString(StringDecoder.decode(new byte[]{}, ""), "");
                                String imgUrl = slot.optString(StringDecoder.decode(new byte[]{}, ""), "");
                                String type = slot.optString(StringDecoder.decode(new byte[]{}, ""));
                                String style = slot.optString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                                String url = slot.optString(StringDecoder.decode(new byte[]{}, ""), "");
                                if (TextUtils.equals(style, StringDecoder.decode(new byte[]{}, ""))) {
                                    if (!TextUtils.isEmpty(url)) {
                                        url = url.replace(StringDecoder.decode(new byte[]{}, ""), Tracker.getIDFA());
                                    }
                                }
                                String extra = slot.optString(StringDecoder.decode(new byte[]{}, ""), "");
                                long duration = slot.optLong(StringDecoder.decode(new byte[]{}, ""), -1);
                                long cooling = slot.optLong(StringDecoder.decode(new byte[]{}, ""), -1);
                                int limit = slot.optInt(StringDecoder.decode(new byte[]{}, ""), -1);


                                if (adSlot.adInfo == null) {
                                    adSlot.adInfo = new AdInfo();
                                }

                                adSlot.adInfo.id = placement;
                                adSlot.adInfo.title = title;
                                adSlot.adInfo.imageUrl = imgUrl;
                                adSlot.adInfo.type = type;
                                adSlot.adInfo.style = style;
                                adSlot.adInfo.url = url;
                                adSlot.adInfo.extra = extra;
                                adSlot.adInfo.durationSeconds = duration;
                                adSlot.adInfo.cooldown = cooling;
                                adSlot.adInfo.limit = limit;


                                if (adSlot.counter == null) {
                                    adSlot.counter = new AdCounter(rLYCwq3_rebox.getContext(), placement);
                                }
                                if (rLYCwq3_rebox.getIsNewDay()) {
                                    adSlot.counter.resetDaily();
                                }
                                adSlot.counter.setLimit(adSlot.adInfo.limit);
                                adSlot.counter.setCooldown((int) adSlot.adInfo.cooldown);
                            }
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void preload(String placement) {
        AdSlot slot = findSlot(placement);
        if (slot != null) {
            slot.load();
        }
    }

    public void release(String placement) {
        AdSlot slot = findSlot(placement);
        if (slot != null) {
            slot.unload();
            removeHolder(placement);
        }
    }

    public void show(Activity context, String placement, int unitX, int unitY, int unitW, int unitH) {
        AdSlot slot = findSlot(placement);
        if (slot != null) {
            if (slot.counter != null) {
                if (slot.counter.isAvailable()) {
                    slot.show(context, unitX, unitY, unitW, unitH);
                    createHolder(context, placement);
                }
            }
        }
    }

    public void hide(String placement) {
        AdSlot slot = findSlot(placement);
        if (slot != null) {
            slot.hide();
        }
    }

    public void notifyClicked(AdSlot slot) {
        if (slot != null && slot.adInfo != null) {
            logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), slot.adInfo.id, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0, "", "", StringDecoder.decode(new byte[]{}, ""), slot.adInfo.id);
            if (eventListener != null) {
                eventListener.onShown(buildEventJson(slot.adInfo, StringDecoder.decode(new byte[]{}, "")));
            }
        }
    }

    public void notifyRewarded(AdSlot slot) {
        if (eventListener != null && slot != null && slot.adInfo != null) {
            eventListener.onClosed(buildEventJson(slot.adInfo, StringDecoder.decode(new byte[]{}, "")));
        }
    }

    public void notifyClosed(AdSlot slot) {
        if (slot != null && slot.adInfo != null) {
            logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), slot.adInfo.id, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0, "", "", StringDecoder.decode(new byte[]{}, ""), slot.adInfo.id);
            if (eventListener != null) {
                eventListener.onError(buildEventJson(slot.adInfo, StringDecoder.decode(new byte[]{}, "")));
            }
        }
    }

    private CallbackListener eventListener;

    public void setEventListener(CallbackListener listener) {
        eventListener = listener;
    }

    public void notifyImpression(AdSlot slot) {
        if (eventListener != null && slot != null && slot.adInfo != null) {
            eventListener.onInitialized(buildEventJson(slot.adInfo, StringDecoder.decode(new byte[]{}, "")));
        }
    }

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

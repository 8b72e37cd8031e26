/*
 * Keeps two ordered waterfalls of ad objects, one for rewarded video and one for interstitials, in
 * one shared instance, and picks which entry shows next. Load calls rebuild a list from a JSON
 * array or a list of maps. Each entry becomes an ad object with two parsed limits and a shared
 * forwarder listener, and a single default entry is used when input is empty or building fails;
 * every entry then gets onNewDay when the runtime reports a new day. Show calls walk the list in
 * order, fall back to the first ready entry and then to InterstitialAdManager or
 * RewardedAdManager, and reset loop counters when a pass reaches its end. Until init or a load
 * call fills a list, that list is empty and every call for it goes straight to the managers.
 */
package R;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.ad.InterstitialAdManager;
import com.appsflyer.ad.RewardedAdManager;
import com.appsflyer.ad.AppRuntime;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WaterfallManager
{
    /**
     * Tag passed to every Log.v call in this class.
     */
    private final String TAG = strings.StringDecoder.decode(new byte[] {}, "");

    /**
     * Rewarded waterfall in priority order: index 0 is tried first by showRewardedVideo. The field
     * is assigned only in the constructor, so the null checks below never fail in practice.
     */
    private List<mediation.AdEvent> rewardedVideoAds;
    /**
     * Set to true by showRewardedVideo whenever it resets loop counts; resetRewardedLoops only
     * acts while it is true.
     */
    private boolean rewardedLooping = false;
    /**
     * Listener given to every rewarded ad built by the load methods and init, so all rewarded
     * entries report through one object that holds this manager.
     */
    private mediation.RewardedListener rewardedAdapter;
    /**
     * Listener supplied from outside through setRewardedListener and handed back by
     * getRewardedListener; null until set.
     */
    private mediation.RewardedListener rewardedListener;

    /**
     * Interstitial waterfall in priority order, kept the same way as rewardedVideoAds.
     */
    private List<mediation.InterstitialAd> interstitialAds;
    /**
     * Set to true by showInterstitialAd whenever it resets loop counts; read only by
     * resetInterstitialLoops.
     */
    private boolean interstitialLooping = false;
    /**
     * Listener given to every interstitial ad built by the load methods and init.
     */
    private mediation.InterstitialListener interstitialAdapter;
    private mediation.InterstitialListener interstitialListener;

    /**
     * Private, so getInstance is the only way to get an instance. Both lists start empty, and both
     * forwarders receive this manager before any ad is built.
     */
    private WaterfallManager()
    {
        rewardedVideoAds = new ArrayList<mediation.AdEvent>();
        // 激励视频的事件转发器
        rewardedAdapter = new InterstitialEventForwarder(this);

        interstitialAds = new ArrayList<mediation.InterstitialAd>();
        // 插屏广告的事件转发器
        interstitialAdapter = new RewardedEventForwarder(this);
    }

    private static WaterfallManager instance;
    /**
     * Creates the instance on the first call; every later call returns that same object, so the
     * lists and flags are shared by all callers.
     */
    public static WaterfallManager getInstance()
    {
        if (instance == null)
            instance = new WaterfallManager();
        return instance;
    }

    /**
     * Fallback used by showInterstitialAd when its ordered pass shows nothing. It ignores canShow
     * and limits, shows the first entry whose isInterstitialReady is true, and stops there.
     */
    private void showInterstitialFromList(Activity activity, String channel)
    {
        boolean requestSent = false;
        if (interstitialAds != null && interstitialAds.size() > 0 )
        {
            for (int i = 0; i < interstitialAds.size(); i++)
            {
                mediation.InterstitialAd nextAd = interstitialAds.get(i);
                if (nextAd.isInterstitialReady())
                {
                    nextAd.showAd( activity, channel );
                    requestSent = true;
                    break;
                }
            }
        }

        // Reached when the list is empty or no entry is ready, so the request still goes somewhere
        // instead of being dropped.
        if (!requestSent)
        {
            InterstitialAdManager.getInstance().showInterstitialAd( activity, channel);
        }
    }

    /**
     * Rewarded twin of showInterstitialFromList: shows the first entry whose isRewardedReady is
     * true, else hands the request to RewardedAdManager.
     */
    private void showRewardedFromList(Activity activity, String channel)
    {
        boolean requestSent = false;
        if (rewardedVideoAds != null && rewardedVideoAds.size() > 0 )
        {
            for (int i = 0; i < rewardedVideoAds.size(); i++)
            {
                mediation.AdEvent nextAd = rewardedVideoAds.get(i);
                if (nextAd.isRewardedReady())
                {
                    nextAd.showAd(activity, channel);
                    requestSent = true;
                    break;
                }
            }
        }

        if (! requestSent)
        {
            RewardedAdManager.getInstance().showRewardedVideo(activity, channel);
        }
    }

    /**
     * The day switch is read from AppRuntime on each call; the load methods call it once, after
     * rebuilding their list.
     */
    private boolean isNewDay()
    {
        return AppRuntime.getIsNewDay();
    }


    /**
     * Sets every rewarded entry's loop count back, but only if the last showRewardedVideo call
     * ended with a reset. A list that was never shown from stays untouched.
     */
    final void resetRewardedLoops()
    {
        if (rewardedLooping)
        {
            if (rewardedVideoAds != null && rewardedVideoAds.size() > 0)
            {
                for (int i = 0; i < rewardedVideoAds.size(); i++)
                {
                    mediation.AdEvent nextAdItem = rewardedVideoAds.get(i);
                    nextAdItem.resetLoopCount();
                }
            }
        }
    }

    /**
     * Interstitial twin of resetRewardedLoops, gated on interstitialLooping.
     */
    final void resetInterstitialLoops()
    {
        if (interstitialLooping)
        {
            if (interstitialAds != null && interstitialAds.size() > 0)
            {
                for (int i = 0; i < interstitialAds.size(); i++)
                {
                    mediation.InterstitialAd nextTimerItem = interstitialAds.get(i);
                    nextTimerItem.resetLoopCount();
                }
            }
        }
    }

    /**
     * Replaces the rewarded waterfall with one entry per map, kept in input order. A null or empty
     * list yields one default entry. Any exception while building ads also yields one default
     * entry. Afterwards every entry gets onNewDay if a new day has started.
     */
    public void loadRewardedFromMaps(List<Map<String, Object>> rewarded_json)
    {
        Log.v(TAG, strings.StringDecoder.decode(new byte[] {}, ""));

        try
        {
            // The old list is cleared only on this path and the two fallback paths, so it is
            // always replaced, never appended to.
            if (rewarded_json != null && rewarded_json.size() > 0)
            {
                // replace current ads
                rewardedVideoAds.clear();

                for ( int i = 0; i < rewarded_json.size(); ++i )
                {
                    Map<String, Object> next_ad = rewarded_json.get(i);
                    String next_channel = strings.StringDecoder.decode(new byte[] {}, "");
                    // -1 is the value both limits keep when a key is absent or its value does not
                    // parse.
                    int next_wheel = -1;
                    int next_dayLimit = -1;

                    try
                    {
                        next_channel = (String) next_ad.get(strings.StringDecoder.decode(new byte[] {}, ""));
                        Object wheel = next_ad.get(strings.StringDecoder.decode(new byte[] {}, ""));
                        if (wheel != null)
                        {
                            String wheelText = wheel.toString();
                            try
                            {
                                // Values are parsed as double and then cast, so a value of 3 or
                                // "3.0" gives 3, "2.7" gives 2 (truncation), "1e10" saturates to
                                // 2147483647, and "NaN" gives 0.
                                next_wheel = (int) Double.parseDouble(wheelText);
                            }
                            catch (Exception ignored)
                            {
                                // unparsable value keeps the default
                            }
                        }
                        Object dayLimit = next_ad.get(strings.StringDecoder.decode(new byte[] {}, ""));
                        if (dayLimit != null)
                        {
                            String dayLimitText = dayLimit.toString();
                            try
                            {
                                next_dayLimit = (int) Double.parseDouble(dayLimitText);
                            }
                            catch (Exception ignored)
                            {
                                // unparsable value keeps the default
                            }
                        }

                        Log.v(TAG, strings.StringDecoder.decode(new byte[] {}, "") + next_channel
                                + strings.StringDecoder.decode(new byte[] {}, "") + next_wheel
                                + strings.StringDecoder.decode(new byte[] {}, "") + next_dayLimit);
                    }
                    catch (Exception e)
                    {
                        // Reached if the map is null (NullPointerException) or the channel value
                        // is not a String (ClassCastException). In both cases the channel keeps
                        // its starting value and both limits stay -1, because nothing after the
                        // failing step ran. The entry is still built below.
                        e.printStackTrace();
                    }

                    // Matching the first decoded name builds RewardedVideoAdImpl. Matching the
                    // second builds RewardedVideoAdAltImpl. Any other name, including null, builds
                    // RewardedVideoAdImpl, like the first branch. All three get both limits and
                    // the shared forwarder.
                    if (TextUtils.equals(next_channel, strings.StringDecoder.decode(new byte[] {}, "")))
                    {
                        mediation2.RewardedVideoAdImpl rewardedAd1 = new mediation2.RewardedVideoAdImpl( AppRuntime.getContext(), next_channel);
                        rewardedAd1.setSdkLoopLimit(next_wheel);
                        rewardedAd1.setNetworkLoopLimit(next_dayLimit);
                        rewardedAd1.setListener(rewardedAdapter);

                        rewardedVideoAds.add(rewardedAd1);
                    }
                    else if (TextUtils.equals(next_channel, strings.StringDecoder.decode(new byte[] {}, "")))
                    {
                        mediation2.RewardedVideoAdAltImpl rewardedAlt = new mediation2.RewardedVideoAdAltImpl(AppRuntime.getContext(), next_channel);
                        rewardedAlt.setSdkLoopLimit(next_wheel);
                        rewardedAlt.setNetworkLoopLimit(next_dayLimit);
                        rewardedAlt.setListener(rewardedAdapter);

                        rewardedVideoAds.add(rewardedAlt);
                    }
                    else
                    {
                        mediation2.RewardedVideoAdImpl rewardedAd = new mediation2.RewardedVideoAdImpl(AppRuntime.getContext(), next_channel);
                        rewardedAd.setSdkLoopLimit(next_wheel);
                        rewardedAd.setNetworkLoopLimit(next_dayLimit);
                        rewardedAd.setListener(rewardedAdapter);

                        rewardedVideoAds.add(rewardedAd);
                    }
                }
            }
            else
            {
                // The default entry gets no loop limits set, unlike entries built from input.
                rewardedVideoAds.clear();

                // fall back to the default ad
                mediation.AdEvent rewardedAd = new mediation2.RewardedVideoAdImpl(AppRuntime.getContext(), strings.StringDecoder.decode(new byte[] {}, ""));
                rewardedAd.setListener(rewardedAdapter);

                rewardedVideoAds.add(rewardedAd);
            }
        }
        catch (Exception e)
        {
            // Catches exceptions that escape the per-entry try, such as failures in an ad
            // constructor or setter. Entries already added are discarded with the rest of the
            // list.
            rewardedVideoAds.clear();
            // fall back to the default ad
            mediation.AdEvent rewardedAd = new mediation2.RewardedVideoAdImpl(AppRuntime.getContext(), strings.StringDecoder.decode(new byte[] {}, ""));
            rewardedAd.setListener(rewardedAdapter);

            rewardedVideoAds.add(rewardedAd);
        }

        // check for day-switch
        if (isNewDay() && rewardedVideoAds != null && rewardedVideoAds.size() > 0)
        {
            // Runs after the list is rebuilt, so onNewDay reaches the new entries, including a
            // fallback default entry.
            for (int i = 0; i < rewardedVideoAds.size(); i++)
            {
                mediation.AdEvent nextAdItem = rewardedVideoAds.get(i);
                nextAdItem.onNewDay();
            }
        }
    }

    /**
     * JSONArray version of the interstitial load. Entries are built in array order with the same
     * limit parsing, the same default-entry fallbacks, and the same onNewDay pass at the end.
     */
    public void loadInterstitialFromJson(JSONArray interstitial_json)
    {
        Log.v(TAG, strings.StringDecoder.decode(new byte[] {}, ""));

        try
        {
            if (interstitial_json != null && interstitial_json.length() > 0)
            {
                // replace current ads
                interstitialAds.clear();

                for ( int i = 0; i < interstitial_json.length(); ++i )
                {
                    // optJSONObject returns null for an element that is not an object. The opt
                    // call below then throws, is caught, and the entry is built with the starting
                    // channel and -1 limits.
                    JSONObject next_ad = interstitial_json.optJSONObject(i);
                    String next_channel = strings.StringDecoder.decode(new byte[] {}, "");
                    int next_wheel = -1;
                    int next_dayLimit = -1;

                    try
                    {
                        // opt returns null for a missing key. The cast keeps null, so the channel
                        // ends up null and falls to the last branch below.
                        next_channel = (String) next_ad.opt(strings.StringDecoder.decode(new byte[] {}, ""));
                        Object wheel = next_ad.opt(strings.StringDecoder.decode(new byte[] {}, ""));
                        if (wheel != null)
                        {
                            String wheelText = wheel.toString();
                            try
                            {
                                next_wheel = (int) Double.parseDouble(wheelText);
                            }
                            catch (Exception ignored)
                            {
                                // unparsable value keeps the default
                            }
                        }
                        Object dayLimit = next_ad.opt(strings.StringDecoder.decode(new byte[] {}, ""));
                        if (dayLimit != null)
                        {
                            String dayLimitText = dayLimit.toString();
                            try
                            {
                                next_dayLimit = (int) Double.parseDouble(dayLimitText);
                            }
                            catch (Exception ignored)
                            {
                                // unparsable value keeps the default
                            }
                        }

                        Log.v(TAG, strings.StringDecoder.decode(new byte[] {}, "") + next_channel
                                + strings.StringDecoder.decode(new byte[] {}, "") + next_wheel
                                + strings.StringDecoder.decode(new byte[] {}, "") + next_dayLimit);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }


                    // Matching the first decoded name builds InterstitialAdImpl. Matching the
                    // second builds InterstitialAdAltImpl. Any other name builds
                    // InterstitialAdImpl.
                    if (TextUtils.equals(next_channel, strings.StringDecoder.decode(new byte[] {}, "")))
                    {
                        mediation2.InterstitialAdImpl appLovinAd = new mediation2.InterstitialAdImpl(AppRuntime.getContext(), next_channel);
                        appLovinAd.setSdkLoopLimit(next_wheel);
                        appLovinAd.setNetworkLoopLimit(next_dayLimit);
                        appLovinAd.setListener(interstitialAdapter);

                        interstitialAds.add(appLovinAd);
                    }
                    else if (TextUtils.equals(next_channel, strings.StringDecoder.decode(new byte[] {}, "")))
                    {
                        mediation2.InterstitialAdAltImpl interstitialAlt = new mediation2.InterstitialAdAltImpl(AppRuntime.getContext(), next_channel);
                        interstitialAlt.setSdkLoopLimit(next_wheel);
                        interstitialAlt.setNetworkLoopLimit(next_dayLimit);
                        interstitialAlt.setListener(interstitialAdapter);

                        interstitialAds.add(interstitialAlt);
                    }
                    else
                    {
                        mediation2.InterstitialAdImpl interstitialAd = new mediation2.InterstitialAdImpl(AppRuntime.getContext(), next_channel);
                        interstitialAd.setSdkLoopLimit(next_wheel);
                        interstitialAd.setNetworkLoopLimit(next_dayLimit);
                        interstitialAd.setListener(interstitialAdapter);

                        interstitialAds.add(interstitialAd);
                    }
                }
            }
            else
            {
                // A null or zero-length array leaves exactly one default interstitial with no
                // limits set.
                interstitialAds.clear();
                // fall back to the default ad
                mediation.InterstitialAd interstitialAd = new mediation2.InterstitialAdImpl(AppRuntime.getContext(), strings.StringDecoder.decode(new byte[] {}, ""));
                interstitialAd.setListener(interstitialAdapter);

                interstitialAds.add(interstitialAd);


            }
        }
        catch (Exception e)
        {
            // Same single-entry fallback as the empty case, used when building any entry throws
            // past the inner catch.
            interstitialAds.clear();
            // fall back to the default ad
            mediation.InterstitialAd interstitialAd = new mediation2.InterstitialAdImpl(AppRuntime.getContext(), strings.StringDecoder.decode(new byte[] {}, ""));
            interstitialAd.setListener(interstitialAdapter);

            interstitialAds.add(interstitialAd);
        }

        // check for day-switch
        if (isNewDay() && interstitialAds != null && interstitialAds.size() > 0)
        {
            for (int i = 0; i < interstitialAds.size(); i++)
            {
                mediation.InterstitialAd nextTimerItem = interstitialAds.get(i);
                nextTimerItem.onNewDay();
            }
        }
    }

    /**
     * JSONArray version of loadRewardedFromMaps. It follows the same steps, except that non-object
     * elements become null through optJSONObject and are handled by the inner catch.
     */
    public void loadRewardedFromJson( JSONArray rewarded_json) {
        Log.v(TAG, strings.StringDecoder.decode(new byte[] {}, ""));

        try
        {
            if (rewarded_json != null && rewarded_json.length() > 0)
            {
                // replace current ads
                rewardedVideoAds.clear();

                for ( int i = 0; i < rewarded_json.length(); ++i )
                {
                    // A non-object element gives null here. That entry still becomes an ad with
                    // the starting channel and -1 limits.
                    JSONObject next_ad = rewarded_json.optJSONObject(i);
                    String next_channel = strings.StringDecoder.decode(new byte[] {}, "");
                    int next_wheel = -1;
                    int next_dayLimit = -1;

                    try
                    {
                        next_channel = (String) next_ad.opt(strings.StringDecoder.decode(new byte[] {}, ""));
                        Object wheel = next_ad.opt(strings.StringDecoder.decode(new byte[] {}, ""));
                        if (wheel != null)
                        {
                            String wheelText = wheel.toString();
                            try
                            {
                                next_wheel = (int) Double.parseDouble(wheelText);
                            }
                            catch (Exception ignored)
                            {
                                // unparsable value keeps the default
                            }
                        }
                        Object dayLimit = next_ad.opt(strings.StringDecoder.decode(new byte[] {}, ""));
                        if (dayLimit != null)
                        {
                            String dayLimitText = dayLimit.toString();
                            try
                            {
                                next_dayLimit = (int) Double.parseDouble(dayLimitText);
                            }
                            catch (Exception ignored)
                            {
                                // unparsable value keeps the default
                            }
                        }

                        Log.v(TAG, strings.StringDecoder.decode(new byte[] {}, "") + next_channel
                                + strings.StringDecoder.decode(new byte[] {}, "") + next_wheel
                                + strings.StringDecoder.decode(new byte[] {}, "") + next_dayLimit);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }


                    // Same three-way choice of ad class as loadRewardedFromMaps.
                    if (TextUtils.equals(next_channel, strings.StringDecoder.decode(new byte[] {}, "")))
                    {
                        mediation2.RewardedVideoAdImpl rewardedAd1 = new mediation2.RewardedVideoAdImpl( AppRuntime.getContext(), next_channel);
                        rewardedAd1.setSdkLoopLimit(next_wheel);
                        rewardedAd1.setNetworkLoopLimit(next_dayLimit);
                        rewardedAd1.setListener(rewardedAdapter);

                        rewardedVideoAds.add(rewardedAd1);
                    }
                    else if (TextUtils.equals(next_channel, strings.StringDecoder.decode(new byte[] {}, "")))
                    {
                        mediation2.RewardedVideoAdAltImpl rewardedAlt = new mediation2.RewardedVideoAdAltImpl(AppRuntime.getContext(), next_channel);
                        rewardedAlt.setSdkLoopLimit(next_wheel);
                        rewardedAlt.setNetworkLoopLimit(next_dayLimit);
                        rewardedAlt.setListener(rewardedAdapter);

                        rewardedVideoAds.add(rewardedAlt);
                    }
                    else
                    {
                        mediation2.RewardedVideoAdImpl rewardedAd = new mediation2.RewardedVideoAdImpl(AppRuntime.getContext(), next_channel);
                        rewardedAd.setSdkLoopLimit(next_wheel);
                        rewardedAd.setNetworkLoopLimit(next_dayLimit);
                        rewardedAd.setListener(rewardedAdapter);

                        rewardedVideoAds.add(rewardedAd);
                    }
                }
            }
            else
            {
                // Empty or null input leaves one default rewarded entry.
                rewardedVideoAds.clear();

                // fall back to the default ad
                mediation.AdEvent rewardedAd = new mediation2.RewardedVideoAdImpl(AppRuntime.getContext(), strings.StringDecoder.decode(new byte[] {}, ""));
                rewardedAd.setListener(rewardedAdapter);

                rewardedVideoAds.add(rewardedAd);
            }
        }
        catch (Exception e)
        {
            // Fallback after a failure while building; any entries added before it are dropped.
            rewardedVideoAds.clear();
            // fall back to the default ad
            mediation.AdEvent rewardedAd = new mediation2.RewardedVideoAdImpl(AppRuntime.getContext(), strings.StringDecoder.decode(new byte[] {}, ""));
            rewardedAd.setListener(rewardedAdapter);

            rewardedVideoAds.add(rewardedAd);
        }

        // check for day-switch
        if (isNewDay() && rewardedVideoAds != null && rewardedVideoAds.size() > 0)
        {
            for (int i = 0; i < rewardedVideoAds.size(); i++)
            {
                mediation.AdEvent nextAdItem = rewardedVideoAds.get(i);
                nextAdItem.onNewDay();
            }
        }
    }

    /**
     * Returns true if any interstitial entry is ready. The channel argument is used only when the
     * list is empty, in which case InterstitialAdManager answers. Example: entries not ready,
     * ready, not ready give true.
     */
    public boolean hasInterstitialAd(String channel)
    {
        boolean result = false;

        if (interstitialAds != null && interstitialAds.size() > 0 )
        {
            for (int i = 0; i < interstitialAds.size(); i++)
            {
                mediation.InterstitialAd nextAd = interstitialAds.get(i);
                // The or-with-result keeps true once found. The loop has no break, so
                // isInterstitialReady is still called on every entry.
                if (nextAd.isInterstitialReady() || result)
                {
                    result = true;
                }
            }
        }
        else
        {
            // Only reached for an empty list, which happens before init or a load call fills it.
            result = InterstitialAdManager.getInstance().hasInterstitialAd( channel );
        }

        return result;
    }

    /**
     * Rewarded twin of hasInterstitialAd: true if any entry reports isRewardedReady, else
     * RewardedAdManager decides when the list is empty.
     */
    public boolean hasRewardedVideo(String channel)
    {
        boolean result = false;

        if (rewardedVideoAds != null && rewardedVideoAds.size() > 0 )
        {
            for (int i = 0; i < rewardedVideoAds.size(); i++)
            {
                mediation.AdEvent nextAd = rewardedVideoAds.get(i);
                // No break here either, so every entry is queried even after a ready one is found.
                if (nextAd.isRewardedReady() || result )
                {
                    result = true;
                }
            }
        }
        else
        {
            result = RewardedAdManager.getInstance().hasRewardedVideo( channel );
        }

        return result;
    }

    /**
     * Returns the listener stored by setRewardedListener, or null if none was set.
     */
    public mediation.RewardedListener getRewardedListener()
    {
        return rewardedListener;
    }

    /**
     * Returns the listener stored by setInterstitialListener, or null if none was set.
     */
    public mediation.InterstitialListener getInterstitialListener()
    {
        return interstitialListener;
    }


    /**
     * Resets both waterfalls to one default entry each, using the shared forwarders and no loop
     * limits. Calling it after a load discards the loaded entries.
     */
    public void init()
    {
        rewardedVideoAds.clear();
        mediation.AdEvent rewardedAd = new mediation2.RewardedVideoAdImpl(AppRuntime.getContext(), strings.StringDecoder.decode(new byte[] {}, ""));
        rewardedAd.setListener(rewardedAdapter);
        rewardedVideoAds.add(rewardedAd);

        interstitialAds.clear();
        mediation.InterstitialAd interstitialAd = new mediation2.InterstitialAdImpl(AppRuntime.getContext(), strings.StringDecoder.decode(new byte[] {}, ""));
        interstitialAd.setListener(interstitialAdapter);
        interstitialAds.add(interstitialAd);
    }


    /**
     * With several entries, shows the first entry whose canShow is true and may then reset every
     * loop count. A one-entry list shows it if ready, else uses the fallback, and always resets.
     * An empty list goes straight to InterstitialAdManager.
     */
    public void showInterstitialAd(Activity activity, String channel)
    {
        if (interstitialAds != null && interstitialAds.size() > 0)
        {
            // 插屏列表中只有一条数据
            if (interstitialAds.size() == 1)
            {
                // With a single entry, the waterfall has only this one ad, so readiness alone
                // decides.
                mediation.InterstitialAd nextAd = interstitialAds.get(0);
                if (nextAd.isInterstitialReady())
                {
                    nextAd.showAd(activity, channel);

                    // mark break-point to reset loop
                    interstitialLooping = false;
                    // Net result on this path: the flag ends true and every loop count is reset
                    // after each show attempt.
                    interstitialLooping = true;

                    for (int i = 0; i < interstitialAds.size(); i++)
                    {
                        mediation.InterstitialAd nextTimerItem = interstitialAds.get(i);
                        nextTimerItem.resetLoopCount();
                    }
                }
                else
                {
                    showInterstitialFromList(activity, channel);

                    // mark break-point to reset loop
                    interstitialLooping = false;
                    interstitialLooping = true;

                    for (int i = 0; i < interstitialAds.size(); i++)
                    {
                        mediation.InterstitialAd nextTimerItem = interstitialAds.get(i);
                        nextTimerItem.resetLoopCount();
                    }
                }
            }
            else
            {
                // resetLoop becomes true when the pass runs into a blocked entry, or shows the
                // last entry after its loop finished. It then tells the code below to restart
                // every entry's loop.
                boolean requestSent = false;
                boolean resetLoop = false;
                int i = 0, size = interstitialAds.size();
                for (; i < size; i++)
                {
                    mediation.InterstitialAd nextAd = interstitialAds.get(i);
                    // The first entry that can show wins and ends the pass, so earlier entries
                    // always take priority.
                    if (nextAd.canShow())
                    {
                        // Finishing the loop on the last entry means the whole waterfall is used
                        // up. Example: with 3 entries, showing index 2 after its loop finished
                        // sets resetLoop.
                        if (nextAd.isLoopFinished() && (i == size - 1))
                        {
                            resetLoop = true;
                        }
                        nextAd.showAd(activity,channel);
                        requestSent = true;
                        break;
                    }
                    else if (nextAd.isLimited() && (i != size - 1))
                    {
                        // limited ad before the end of the list: try the next one
                    }
                    else
                    {
                        // The entry cannot show and is either not limited, or limited but last.
                        // The pass still moves on to later entries. Example: index 0 limited
                        // (skipped), index 1 blocked (resetLoop set), index 2 can show and is
                        // shown, then all counts reset.
                        resetLoop = true;
                    }
                }

                // No entry could show in order, so the first ready entry, or
                // InterstitialAdManager, gets the request.
                if (!requestSent)
                {
                    showInterstitialFromList(activity, channel);
                }

                // mark break-point to reset loop
                interstitialLooping = false;
                // The flag ends true only when a reset happened, which is what
                // resetInterstitialLoops checks.
                if (resetLoop)
                {
                    interstitialLooping = true;
                    for (int ix = 0; ix < interstitialAds.size(); ix++)
                    {
                        mediation.InterstitialAd nextTimerItem = interstitialAds.get(ix);
                        nextTimerItem.resetLoopCount();
                    }
                }
            }
        }
        else
        {
            // Empty list: no waterfall exists yet, so the manager shows directly.
            InterstitialAdManager.getInstance().showInterstitialAd(activity, channel);
        }
    }

    /**
     * Rewarded twin of showInterstitialAd, with the same single-entry, ordered-pass, fallback and
     * loop-reset rules, using isRewardedReady and RewardedAdManager.
     */
    public void showRewardedVideo(Activity activity, String channel)
    {
        if (rewardedVideoAds != null && rewardedVideoAds.size() > 0)
        {
            // 激励视频列表中只有一条数据
            if (rewardedVideoAds.size() == 1)
            {
                mediation.AdEvent nextAd = rewardedVideoAds.get(0);
                if (nextAd.isRewardedReady())
                {
                    nextAd.showAd(activity,channel);

                    // mark break-point to reset loop
                    rewardedLooping = false;
                    rewardedLooping = true;

                    for (int i = 0; i < rewardedVideoAds.size(); i++)
                    {
                        mediation.AdEvent nextAdItem = rewardedVideoAds.get(i);
                        nextAdItem.resetLoopCount();
                    }
                }
                else
                {
                    showRewardedFromList(activity, channel);

                    // mark break-point to reset loop
                    rewardedLooping = false;
                    rewardedLooping = true;

                    for (int i = 0; i < rewardedVideoAds.size(); i++)
                    {
                        mediation.AdEvent nextAdItem = rewardedVideoAds.get(i);
                        nextAdItem.resetLoopCount();
                    }
                }
            }
            else
            {
                boolean requestSent = false;
                boolean resetLoop = false;
                // size is read once before the pass; the list is not changed inside the loop.
                int i = 0, size = rewardedVideoAds.size();
                for (; i < size; i++)
                {
                    mediation.AdEvent nextAd = rewardedVideoAds.get(i);
                    if (nextAd.canShow())
                    {
                        if (nextAd.isLoopFinished() && (i == size - 1))
                        {
                            resetLoop = true;
                        }
                        nextAd.showAd(activity, channel);
                        requestSent = true;
                        break;
                    }
                    else if (nextAd.isLimited() && (i != size - 1))
                    {
                        // limited ad before the end of the list: try the next one
                    }
                    else
                    {
                        // A blocked entry that is not a skippable limited one triggers a full loop
                        // reset after the pass, while the pass keeps looking for a later entry.
                        resetLoop = true;
                    }
                }

                if ( !requestSent )
                {
                    showRewardedFromList(activity, channel);
                }

                // mark break-point to reset loop
                rewardedLooping = false;
                // Reset every rewarded loop count and leave rewardedLooping true only when the
                // pass asked for it.
                if (resetLoop)
                {
                    rewardedLooping = true;
                    for (int ix = 0; ix < rewardedVideoAds.size(); ix++)
                    {
                        mediation.AdEvent nextAdItem = rewardedVideoAds.get(ix);
                        nextAdItem.resetLoopCount();
                    }
                }
            }
        }
        else
        {
            // An empty rewarded list hands the request to RewardedAdManager.
            RewardedAdManager.getInstance().showRewardedVideo(activity, channel);
        }
    }

    /**
     * Stores the listener returned by getRewardedListener; the ads themselves keep reporting to
     * rewardedAdapter.
     */
    public void setRewardedListener(mediation.RewardedListener rewardedListener) {
        this.rewardedListener = rewardedListener;
    }

    /**
     * Stores the listener returned by getInterstitialListener; the ads keep reporting to
     * interstitialAdapter.
     */
    public void setInterstitialListener(mediation.InterstitialListener interstitialListener) {
        this.interstitialListener = interstitialListener;
    }
}

package R;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.ad.R6Df8L5_rebox;
import com.appsflyer.ad.WnaTsYD_rebox;
import com.appsflyer.ad.rLYCwq3_rebox;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdManager2
{
    private final String TAG = strings.StringDecoder.decode(new byte[] {}, "");

    private List<ads.AdEvent> rewardedVideoAds;
    private boolean rewardedLooping = false;
    private ads.RewardedListener rewardedAdapter;
    private ads.RewardedListener rewardedListener;

    private List<ads.InterstitialAd> interstitialAds;
    private boolean interstitialLooping = false;
    private ads.InterstitialListener interstitialAdapter;
    private ads.InterstitialListener interstitialListener;

    private AdManager2()
    {
        rewardedVideoAds = new ArrayList<ads.AdEvent>();
        // 激励视频的事件转发器
        rewardedAdapter = new InterstitialEventForwarder(this);

        interstitialAds = new ArrayList<ads.InterstitialAd>();
        // 插屏广告的事件转发器
        interstitialAdapter = new RewardedEventForwarder(this);
    }

    private static AdManager2 instance;
    public static AdManager2 getInstance()
    {
        if (instance == null)
            instance = new AdManager2();
        return instance;
    }

    private void showInterstitialFromList(Activity activity, String channel)
    {
        boolean requestSent = false;
        if (interstitialAds != null && interstitialAds.size() > 0 )
        {
            for (int i = 0; i < interstitialAds.size(); i++)
            {
                ads.InterstitialAd nextAd = interstitialAds.get(i);
                if (nextAd.isAdReady())
                {
                    nextAd.showAd( activity, channel );
                    requestSent = true;
                    break;
                }
            }
        }

        if (!requestSent)
        {
            R6Df8L5_rebox.gHB8yeB_rebox().showInterstitialAd( activity, channel);
        }
    }

    private void showRewardedFromList(Activity activity, String channel)
    {
        boolean requestSent = false;
        if (rewardedVideoAds != null && rewardedVideoAds.size() > 0 )
        {
            for (int i = 0; i < rewardedVideoAds.size(); i++)
            {
                ads.AdEvent nextAd = rewardedVideoAds.get(i);
                if (nextAd.isVideoReady())
                {
                    nextAd.showVideo(activity, channel);
                    requestSent = true;
                    break;
                }
            }
        }

        if (! requestSent)
        {
            WnaTsYD_rebox.G6cbIAe_rebox().showRewardedVideo(activity, channel);
        }
    }

    private boolean isNewDay()
    {
        return rLYCwq3_rebox.getIsNewDay();
    }


    final void resetRewardedLoops()
    {
        if (rewardedLooping)
        {
            if (rewardedVideoAds != null && rewardedVideoAds.size() > 0)
            {
                for (int i = 0; i < rewardedVideoAds.size(); i++)
                {
                    ads.AdEvent nextAdItem = rewardedVideoAds.get(i);
                    nextAdItem.resetLoopCount();
                }
            }
        }
    }

    final void resetInterstitialLoops()
    {
        if (interstitialLooping)
        {
            if (interstitialAds != null && interstitialAds.size() > 0)
            {
                for (int i = 0; i < interstitialAds.size(); i++)
                {
                    ads.InterstitialAd nextTimerItem = interstitialAds.get(i);
                    nextTimerItem.resetLoopCount();
                }
            }
        }
    }

    public void loadRewardedFromMaps(List<Map<String, Object>> rewarded_json)
    {
        Log.v(TAG, strings.StringDecoder.decode(new byte[] {}, ""));

        try
        {
            if (rewarded_json != null && rewarded_json.size() > 0)
            {
                // replace current ads
                rewardedVideoAds.clear();

                for ( int i = 0; i < rewarded_json.size(); ++i )
                {
                    Map<String, Object> next_ad = rewarded_json.get(i);
                    String next_channel = strings.StringDecoder.decode(new byte[] {}, "");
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
                        e.printStackTrace();
                    }

                    if (TextUtils.equals(next_channel, strings.StringDecoder.decode(new byte[] {}, "")))
                    {
                        adimpl.RewardedVideoAdImpl rewardedAd1 = new adimpl.RewardedVideoAdImpl( rLYCwq3_rebox.getContext(), next_channel);
                        rewardedAd1.setWheel(next_wheel);
                        rewardedAd1.setLoopCount(next_dayLimit);
                        rewardedAd1.setVideoListener(rewardedAdapter);

                        rewardedVideoAds.add(rewardedAd1);
                    }
                    else if (TextUtils.equals(next_channel, strings.StringDecoder.decode(new byte[] {}, "")))
                    {
                        adimpl.RewardedVideoAdAltImpl rewardedAlt = new adimpl.RewardedVideoAdAltImpl(rLYCwq3_rebox.getContext(), next_channel);
                        rewardedAlt.setWheel(next_wheel);
                        rewardedAlt.setLoopCount(next_dayLimit);
                        rewardedAlt.setVideoListener(rewardedAdapter);

                        rewardedVideoAds.add(rewardedAlt);
                    }
                    else
                    {
                        adimpl.RewardedVideoAdImpl rewardedAd = new adimpl.RewardedVideoAdImpl(rLYCwq3_rebox.getContext(), next_channel);
                        rewardedAd.setWheel(next_wheel);
                        rewardedAd.setLoopCount(next_dayLimit);
                        rewardedAd.setVideoListener(rewardedAdapter);

                        rewardedVideoAds.add(rewardedAd);
                    }
                }
            }
            else
            {
                rewardedVideoAds.clear();

                // fall back to the default ad
                ads.AdEvent rewardedAd = new adimpl.RewardedVideoAdImpl(rLYCwq3_rebox.getContext(), strings.StringDecoder.decode(new byte[] {}, ""));
                rewardedAd.setVideoListener(rewardedAdapter);

                rewardedVideoAds.add(rewardedAd);
            }
        }
        catch (Exception e)
        {
            rewardedVideoAds.clear();
            // fall back to the default ad
            ads.AdEvent rewardedAd = new adimpl.RewardedVideoAdImpl(rLYCwq3_rebox.getContext(), strings.StringDecoder.decode(new byte[] {}, ""));
            rewardedAd.setVideoListener(rewardedAdapter);

            rewardedVideoAds.add(rewardedAd);
        }

        // check for day-switch
        if (isNewDay() && rewardedVideoAds != null && rewardedVideoAds.size() > 0)
        {
            for (int i = 0; i < rewardedVideoAds.size(); i++)
            {
                ads.AdEvent nextAdItem = rewardedVideoAds.get(i);
                nextAdItem.onNewDay();
            }
        }
    }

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
                    JSONObject next_ad = interstitial_json.optJSONObject(i);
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


                    if (TextUtils.equals(next_channel, strings.StringDecoder.decode(new byte[] {}, "")))
                    {
                        adimpl.InterstitialAdImpl appLovinAd = new adimpl.InterstitialAdImpl(rLYCwq3_rebox.getContext(), next_channel);
                        appLovinAd.setWheel(next_wheel);
                        appLovinAd.setLoopCount(next_dayLimit);
                        appLovinAd.setAdListener(interstitialAdapter);

                        interstitialAds.add(appLovinAd);
                    }
                    else if (TextUtils.equals(next_channel, strings.StringDecoder.decode(new byte[] {}, "")))
                    {
                        adimpl.InterstitialAdAltImpl interstitialAlt = new adimpl.InterstitialAdAltImpl(rLYCwq3_rebox.getContext(), next_channel);
                        interstitialAlt.setWheel(next_wheel);
                        interstitialAlt.setLoopCount(next_dayLimit);
                        interstitialAlt.setAdListener(interstitialAdapter);

                        interstitialAds.add(interstitialAlt);
                    }
                    else
                    {
                        adimpl.InterstitialAdImpl interstitialAd = new adimpl.InterstitialAdImpl(rLYCwq3_rebox.getContext(), next_channel);
                        interstitialAd.setWheel(next_wheel);
                        interstitialAd.setLoopCount(next_dayLimit);
                        interstitialAd.setAdListener(interstitialAdapter);

                        interstitialAds.add(interstitialAd);
                    }
                }
            }
            else
            {
                interstitialAds.clear();
                // fall back to the default ad
                ads.InterstitialAd interstitialAd = new adimpl.InterstitialAdImpl(rLYCwq3_rebox.getContext(), strings.StringDecoder.decode(new byte[] {}, ""));
                interstitialAd.setAdListener(interstitialAdapter);

                interstitialAds.add(interstitialAd);


            }
        }
        catch (Exception e)
        {
            interstitialAds.clear();
            // fall back to the default ad
            ads.InterstitialAd interstitialAd = new adimpl.InterstitialAdImpl(rLYCwq3_rebox.getContext(), strings.StringDecoder.decode(new byte[] {}, ""));
            interstitialAd.setAdListener(interstitialAdapter);

            interstitialAds.add(interstitialAd);
        }

        // check for day-switch
        if (isNewDay() && interstitialAds != null && interstitialAds.size() > 0)
        {
            for (int i = 0; i < interstitialAds.size(); i++)
            {
                ads.InterstitialAd nextTimerItem = interstitialAds.get(i);
                nextTimerItem.onNewDay();
            }
        }
    }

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


                    if (TextUtils.equals(next_channel, strings.StringDecoder.decode(new byte[] {}, "")))
                    {
                        adimpl.RewardedVideoAdImpl rewardedAd1 = new adimpl.RewardedVideoAdImpl( rLYCwq3_rebox.getContext(), next_channel);
                        rewardedAd1.setWheel(next_wheel);
                        rewardedAd1.setLoopCount(next_dayLimit);
                        rewardedAd1.setVideoListener(rewardedAdapter);

                        rewardedVideoAds.add(rewardedAd1);
                    }
                    else if (TextUtils.equals(next_channel, strings.StringDecoder.decode(new byte[] {}, "")))
                    {
                        adimpl.RewardedVideoAdAltImpl rewardedAlt = new adimpl.RewardedVideoAdAltImpl(rLYCwq3_rebox.getContext(), next_channel);
                        rewardedAlt.setWheel(next_wheel);
                        rewardedAlt.setLoopCount(next_dayLimit);
                        rewardedAlt.setVideoListener(rewardedAdapter);

                        rewardedVideoAds.add(rewardedAlt);
                    }
                    else
                    {
                        adimpl.RewardedVideoAdImpl rewardedAd = new adimpl.RewardedVideoAdImpl(rLYCwq3_rebox.getContext(), next_channel);
                        rewardedAd.setWheel(next_wheel);
                        rewardedAd.setLoopCount(next_dayLimit);
                        rewardedAd.setVideoListener(rewardedAdapter);

                        rewardedVideoAds.add(rewardedAd);
                    }
                }
            }
            else
            {
                rewardedVideoAds.clear();

                // fall back to the default ad
                ads.AdEvent rewardedAd = new adimpl.RewardedVideoAdImpl(rLYCwq3_rebox.getContext(), strings.StringDecoder.decode(new byte[] {}, ""));
                rewardedAd.setVideoListener(rewardedAdapter);

                rewardedVideoAds.add(rewardedAd);
            }
        }
        catch (Exception e)
        {
            rewardedVideoAds.clear();
            // fall back to the default ad
            ads.AdEvent rewardedAd = new adimpl.RewardedVideoAdImpl(rLYCwq3_rebox.getContext(), strings.StringDecoder.decode(new byte[] {}, ""));
            rewardedAd.setVideoListener(rewardedAdapter);

            rewardedVideoAds.add(rewardedAd);
        }

        // check for day-switch
        if (isNewDay() && rewardedVideoAds != null && rewardedVideoAds.size() > 0)
        {
            for (int i = 0; i < rewardedVideoAds.size(); i++)
            {
                ads.AdEvent nextAdItem = rewardedVideoAds.get(i);
                nextAdItem.onNewDay();
            }
        }
    }

    public boolean hasInterstitialAd(String channel)
    {
        boolean result = false;

        if (interstitialAds != null && interstitialAds.size() > 0 )
        {
            for (int i = 0; i < interstitialAds.size(); i++)
            {
                ads.InterstitialAd nextAd = interstitialAds.get(i);
                if (nextAd.isAdReady() || result)
                {
                    result = true;
                }
            }
        }
        else
        {
            result = R6Df8L5_rebox.gHB8yeB_rebox().hasInterstitialAd( channel );
        }

        return result;
    }

    public boolean hasRewardedVideo(String channel)
    {
        boolean result = false;

        if (rewardedVideoAds != null && rewardedVideoAds.size() > 0 )
        {
            for (int i = 0; i < rewardedVideoAds.size(); i++)
            {
                ads.AdEvent nextAd = rewardedVideoAds.get(i);
                if (nextAd.isVideoReady() || result )
                {
                    result = true;
                }
            }
        }
        else
        {
            result = WnaTsYD_rebox.G6cbIAe_rebox().hasRewardedVideo( channel );
        }

        return result;
    }

    public ads.RewardedListener getRewardedListener()
    {
        return rewardedListener;
    }

    public ads.InterstitialListener getInterstitialListener()
    {
        return interstitialListener;
    }


    public void init()
    {
        rewardedVideoAds.clear();
        ads.AdEvent rewardedAd = new adimpl.RewardedVideoAdImpl(rLYCwq3_rebox.getContext(), strings.StringDecoder.decode(new byte[] {}, ""));
        rewardedAd.setVideoListener(rewardedAdapter);
        rewardedVideoAds.add(rewardedAd);

        interstitialAds.clear();
        ads.InterstitialAd interstitialAd = new adimpl.InterstitialAdImpl(rLYCwq3_rebox.getContext(), strings.StringDecoder.decode(new byte[] {}, ""));
        interstitialAd.setAdListener(interstitialAdapter);
        interstitialAds.add(interstitialAd);
    }


    public void showInterstitialAd(Activity activity, String channel)
    {
        if (interstitialAds != null && interstitialAds.size() > 0)
        {
            // 插屏列表中只有一条数据
            if (interstitialAds.size() == 1)
            {
                ads.InterstitialAd nextAd = interstitialAds.get(0);
                if (nextAd.isAdReady())
                {
                    nextAd.showAd(activity, channel);

                    // mark break-point to reset loop
                    interstitialLooping = false;
                    interstitialLooping = true;

                    for (int i = 0; i < interstitialAds.size(); i++)
                    {
                        ads.InterstitialAd nextTimerItem = interstitialAds.get(i);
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
                        ads.InterstitialAd nextTimerItem = interstitialAds.get(i);
                        nextTimerItem.resetLoopCount();
                    }
                }
            }
            else
            {
                boolean requestSent = false;
                boolean resetLoop = false;
                int i = 0, size = interstitialAds.size();
                for (; i < size; i++)
                {
                    ads.InterstitialAd nextAd = interstitialAds.get(i);
                    if (nextAd.canShow())
                    {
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
                        resetLoop = true;
                    }
                }

                if (!requestSent)
                {
                    showInterstitialFromList(activity, channel);
                }

                // mark break-point to reset loop
                interstitialLooping = false;
                if (resetLoop)
                {
                    interstitialLooping = true;
                    for (int ix = 0; ix < interstitialAds.size(); ix++)
                    {
                        ads.InterstitialAd nextTimerItem = interstitialAds.get(ix);
                        nextTimerItem.resetLoopCount();
                    }
                }
            }
        }
        else
        {
            R6Df8L5_rebox.gHB8yeB_rebox().showInterstitialAd(activity, channel);
        }
    }

    public void showRewardedVideo(Activity activity, String channel)
    {
        if (rewardedVideoAds != null && rewardedVideoAds.size() > 0)
        {
            // 激励视频列表中只有一条数据
            if (rewardedVideoAds.size() == 1)
            {
                ads.AdEvent nextAd = rewardedVideoAds.get(0);
                if (nextAd.isVideoReady())
                {
                    nextAd.showVideo(activity,channel);

                    // mark break-point to reset loop
                    rewardedLooping = false;
                    rewardedLooping = true;

                    for (int i = 0; i < rewardedVideoAds.size(); i++)
                    {
                        ads.AdEvent nextAdItem = rewardedVideoAds.get(i);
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
                        ads.AdEvent nextAdItem = rewardedVideoAds.get(i);
                        nextAdItem.resetLoopCount();
                    }
                }
            }
            else
            {
                boolean requestSent = false;
                boolean resetLoop = false;
                int i = 0, size = rewardedVideoAds.size();
                for (; i < size; i++)
                {
                    ads.AdEvent nextAd = rewardedVideoAds.get(i);
                    if (nextAd.canShow())
                    {
                        if (nextAd.isLoopFinished() && (i == size - 1))
                        {
                            resetLoop = true;
                        }
                        nextAd.showVideo(activity, channel);
                        requestSent = true;
                        break;
                    }
                    else if (nextAd.isLimited() && (i != size - 1))
                    {
                        // limited ad before the end of the list: try the next one
                    }
                    else
                    {
                        resetLoop = true;
                    }
                }

                if ( !requestSent )
                {
                    showRewardedFromList(activity, channel);
                }

                // mark break-point to reset loop
                rewardedLooping = false;
                if (resetLoop)
                {
                    rewardedLooping = true;
                    for (int ix = 0; ix < rewardedVideoAds.size(); ix++)
                    {
                        ads.AdEvent nextAdItem = rewardedVideoAds.get(ix);
                        nextAdItem.resetLoopCount();
                    }
                }
            }
        }
        else
        {
            WnaTsYD_rebox.G6cbIAe_rebox().showRewardedVideo(activity, channel);
        }
    }

    public void setRewardedListener(ads.RewardedListener rewardedListener) {
        this.rewardedListener = rewardedListener;
    }

    public void setInterstitialListener(ads.InterstitialListener interstitialListener) {
        this.interstitialListener = interstitialListener;
    }
}

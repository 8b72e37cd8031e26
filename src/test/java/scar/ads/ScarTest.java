/*
 * Builds a SCAR interstitial adapter and a rewarded wrapper, writes every listener callback into
 * one list, and compares the list's order with the expected sequence. The main looper is idled
 * after each load and show, so callbacks posted to the main thread have run before the next step
 * or the assertion.
 */
package scar.ads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import ads2.RewardedScarWrapper;
import scarapi.ScarAdMetadata;
import scarcore.AdEventListener;
import scarcore.RewardedEventListener;

/**
 * The SCAR adapters as their host drives them: an interstitial (scar/ads) and a rewarded ad (ads2)
 * loaded and shown, each event reaching the host's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class ScarTest {

    /**
     * The shared event log, cleared between the two halves so each assertion sees only its own
     * ad's events.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void interstitialAndRewardedLoadAndShow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Context context = activity.getApplicationContext();

        // The adapter takes a query-info supplier, the unit's metadata, a handler that records
        // "error", and the listener whose callbacks fill the list.
        InterstitialScarAdapter interstitial = new InterstitialScarAdapter(context, () -> new QueryInfo("q"),
                new ScarAdMetadata("unit-i", "ad-string"), error -> events.add("error"), new AdEventListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailedToLoad(int errorCode, String message) { events.add("failed"); }
            @Override public void onAdOpened() { events.add("opened"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdLeftApplication() { events.add("left"); }
            @Override public void onAdClosed() { events.add("closed"); }
        });
        // showing before the load is an error for the host
        interstitial.show(activity);
        // The completion passed to load fires after onAdLoaded, as the expected order shows.
        interstitial.load(() -> events.add("load done"));
        ShadowLooper.idleMainLooper();
        interstitial.show(activity);
        ShadowLooper.idleMainLooper();
        // No clicked or left events appear, because nothing here taps the ad; the show only opens
        // it and closes it.
        assertEquals("[error, loaded, load done, opened, closed]", events.toString());

        events.clear();
        RewardedAd ad = new RewardedAd(context, "unit-r");
        // Here the test loads and shows the Google ad itself with the wrapper's callbacks, so the
        // wrapper only turns those callbacks into RewardedEventListener calls.
        RewardedScarWrapper rewarded = new RewardedScarWrapper(ad, new RewardedEventListener() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailedToLoad(int errorCode, String message) { events.add("failed"); }
            @Override public void onAdOpened() { events.add("opened"); }
            @Override public void onAdFailedToShow(int errorCode, String message) { events.add("failed to show"); }
            @Override public void onUserEarnedReward() { events.add("reward"); }
            @Override public void onAdClosed() { events.add("closed"); }
        });
        // setCallback sets the completion that runs after a successful load, which is why "load
        // done" follows "loaded".
        rewarded.setCallback(() -> events.add("load done"));
        ad.loadAd(new AdRequest.Builder().build(), rewarded.getLoadCallback());
        ShadowLooper.idleMainLooper();
        ad.show(activity, rewarded.getShowCallback());
        ShadowLooper.idleMainLooper();
        // The reward is expected between opening and closing.
        assertEquals("[loaded, load done, opened, reward, closed]", events.toString());
    }
}

/*
 * Launches the app, checks that the engine Tracker.init chose is a ConnectionManager, then assigns
 * a Recorder to the static Tracker.impl. After that, every Tracker call lands in the recorder's
 * lists instead of the real engine. The test fires one call of each tracking kind and matches the
 * JSON each one produced. The recorder is assigned after Started.launch because the launch is what
 * set the engine being checked. Other tests reuse Recorder to watch lifecycle calls and events.
 */
package app.analytics2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.game.Started;
import com.appsflyer.EventAnalytics;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import events.Event;

/**
 * Analytics from the started app: the events of each kind reach the delivery engine that
 * Tracker.init chose.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackerTest {

    /** Stands in the engine's place after the start, to see what reaches it. */
    public static class Recorder implements LifecycleListener {
        /**
         * One short string per lifecycle callback, in arrival order, such as "foreground false";
         * tests compare the whole list, so order and count both matter.
         */
        public final List<String> calls = new ArrayList<>();
        /**
         * One toJson() result per onEvent call, kept in call order so tests can index them.
         */
        public final List<JSONObject> events = new ArrayList<>();

        /** A recorder in place of the app's delivery engine. */
        public static Recorder install() {
            Recorder recorder = new Recorder();
            // Tracker.impl is static, so this replaces the engine for the rest of the process
            // until something assigns it again; call it after the app's launch.
            Tracker.impl = recorder;
            return recorder;
        }

        @Override public void onLaunch() { calls.add("launch"); }
        @Override public void onStart() { calls.add("start"); }
        @Override public void onStop() { calls.add("stop"); }
        @Override public void onForeground(boolean isForeground) { calls.add("foreground " + isForeground); }
        @Override public void onResume() { calls.add("resume"); }
        @Override public void onPause() { calls.add("pause"); }
        @Override public void reloadConfig() { calls.add("reload"); }
        @Override public void handleSessionStart() { calls.add("session start"); }
        @Override public void sync() { calls.add("sync"); }

        @Override
        public void onEvent(String id, Event event, boolean canOverride) {
            // The id and canOverride arguments are not recorded, so tests can check only the
            // event's JSON body.
            events.add(event.toJson());
        }
    }

    @Test
    public void eventsOfEachKindReachTheEngine() throws Exception {
        Started.launch();
        // the default token chooses the queue that reports to the new backend
        assertTrue(Tracker.impl instanceof ConnectionManager);
        Recorder engine = new Recorder();
        Tracker.impl = engine;

        Tracker.trackIntEvent("coins", 5, false);
        Tracker.trackJsonString("shop", "{\"item\":\"sword\"}", false);
        Tracker.trackMapEvent("level", Collections.singletonMap("stage", (Object) 3));
        Tracker.trackEventRaw("tutorial", "step2", true);
        Tracker.trackScreen("lobby", "from_menu");
        Tracker.trackSetUserId("u-1", "Ann");
        Tracker.trackSetUserProperty("vip", "gold");
        Tracker.logAd("max", "admob", "unit-9", "rewarded", "spring", 0.02, "AdMob", "video", "ad-5", "USD");
        EventAnalytics.trackEvent(null, "quest_done", "q7");
        Tracker.flush();

        String all = engine.events.toString();
        // Each expected string fixes key order as well as values, so it matches only while the
        // event JSON writes keys in the order shown.
        assertTrue(all, all.contains("{\"name\":\"coins\",\"value\":5}"));
        assertTrue(all, all.contains("{\"name\":\"shop\",\"data\":{\"item\":\"sword\"}}"));
        assertTrue(all, all.contains("{\"name\":\"level\",\"params\":{\"stage\":3}}"));
        assertTrue(all, all.contains("{\"name\":\"tutorial\",\"param\":\"step2\"}"));
        assertTrue(all, all.contains("{\"screen\":\"lobby\",\"data\":\"from_menu\"}"));
        assertTrue(all, all.contains("{\"uid\":\"u-1\",\"name\":\"Ann\"}"));
        assertTrue(all, all.contains("{\"key\":\"vip\",\"value\":\"gold\"}"));
        assertTrue(all, all.contains("\"unit_id\":\"unit-9\"") && all.contains("\"price\":0.02"));
        assertTrue(all, all.contains("{\"name\":\"quest_done\",\"param\":\"q7\"}"));
        // the ad also goes as a JSON record, and the flush as an empty event
        assertEquals(11, engine.events.size());
        // Index 10 is the last of eleven records. Nine calls give nine records, logAd adds a
        // tenth, and flush adds the eleventh, whose JSONObject has no keys, so length() is 0.
        assertEquals(0, engine.events.get(10).length());
    }
}

package app.analytics2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.android.game.Started;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An attribution change that Adjust reports to the wrapper the app started is reported to the
 * analytics engine.
 */
@RunWith(RobolectricTestRunner.class)
public class AttributionTest {

    @Test
    public void attributionChangeIsReported() {
        Started.launch();
        TrackerTest.Recorder engine = new TrackerTest.Recorder();
        // impl is replaced after launch, so events from start-up stay out and exactly one is
        // counted.
        Tracker.impl = engine;

        AdjustAttribution attribution = new AdjustAttribution();
        // network is set, but only fbInstallReferrer is checked below.
        attribution.network = "Organic";
        attribution.fbInstallReferrer = "fb-ref";
        // The change goes to the attribution listener that the app registered with Adjust at
        // start.
        Adjust.attributionChanged(attribution);

        // the JSON keys are hidden (empty), so the last field stands for the record
        assertEquals(1, engine.events.size());
        assertTrue(engine.events.toString(), engine.events.get(0).toString().contains("fb-ref"));
    }
}

package app.revenue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.game.Started;
import com.appsflyer.MaxAdsController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * An ad impression's revenue JSON, relayed as the started app joins it, becomes Firebase events.
 * (The revenue key of the JSON and the config's threshold keys are hidden, so they are "".)
 */
@RunWith(RobolectricTestRunner.class)
public class RevenueTest {

    /**
     * Every Firebase event the app logged, in order.
     */
    private static List<String> firebase() {
        return Started.log("FirebaseAnalytics");
    }

    @Test
    public void impressionRevenueBecomesFirebaseEvents() {
        Started.launch();
        // without a threshold config only the impression itself is logged
        MaxAdsController.onImpression("{\"\":0.5}");
        // With no thresholds, the impression alone gives one event.
        assertEquals(1, firebase().size());

        // with thresholds at 1: the revenue event, its weighted share, and each level crossed
        RevenueTracker.getInstance().setConfig("{\"\":1}");
        // The config is set between the calls, so only this impression is weighed against the
        // thresholds.
        MaxAdsController.onImpression("{\"\":2}");
        // 2 is over every threshold: five level events, the revenue event and the weighted share,
        // each named after the app key
        List<String> events = firebase().subList(2, firebase().size());
        // 7 is five level events, plus the revenue event, plus the weighted share.
        assertEquals(7, events.size());
        for (String event : events) {
            // "game" is the app key of the started app.
            assertTrue(event, event.startsWith("game "));
        }
    }
}

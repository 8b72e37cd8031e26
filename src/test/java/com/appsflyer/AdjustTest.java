/*
 * Checks that, once the app is launched, the Adjust wrapper turns event names into Adjust tracking
 * calls through a name-to-token map and makes no call for unmapped names. Each call is written to
 * the Adjust log tag, so the test reads the calls back in order.
 */
package com.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.game.Started;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Attribution through the Adjust wrapper, started with the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AdjustTest {

    /**
     * Copies only the messages logged under the Adjust tag, in order, into a new list that callers
     * may filter.
     */
    private static List<String> adjustLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Adjust")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void eventsReachAdjustWithTheirTokens() {
        Started.launch();
        assertTrue(adjustLog().get(0).startsWith("onCreate"));

        Map<String, String> tokens = new HashMap<>();
        // the launch event's name is hidden (empty): its token sits under that name
        tokens.put("", "tok_launch");
        tokens.put("level_up", "tok_lv");
        tokens.put("purchase", "tok_buy");
        AdjustWrapper.setEventTokens(tokens);
        // the first config received sends the launch event, once
        AdjustWrapper.setEventTokens(tokens);

        assertTrue(AdjustWrapper.trackEvent("level_up"));
        assertTrue(AdjustWrapper.reportEvent("purchase", 1.99, "USD", "GPA.1"));
        // An unmapped name returns false, and its absence from the expected log shows no call was
        // made.
        assertFalse(AdjustWrapper.trackEvent("unknown"));

        List<String> log = adjustLog();
        // Keeps only trackEvent lines, dropping lifecycle lines such as the onCreate checked
        // above; the three nulls on plain events are the empty revenue, currency and order id
        // fields.
        log.removeIf(line -> !line.startsWith("trackEvent"));
        assertEquals("[trackEvent tok_launch null null null, trackEvent tok_lv null null null,"
                + " trackEvent tok_buy 1.99 USD GPA.1]", log.toString());
    }
}

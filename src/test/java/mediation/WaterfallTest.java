package mediation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mediation2.RewardedVideoAdImpl;

/**
 * The waterfall's rules on one unit: its loop (wheel) and daily limits, the shows it counts, kept
 * across a restart, and the reset on a new day.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterfallTest {

    @Test
    public void loopAndDailyLimits() {
        Context context = RuntimeEnvironment.getApplication();
        AdEvent unit = new RewardedVideoAdImpl(context, "max");
        // With these limits, one impression leaves the loop one short (finished), two reach the
        // loop's limit, and three in a day reach the day's limit.
        unit.setSdkLoopLimit(2);
        unit.setNetworkLoopLimit(3);
        assertFalse(unit.isLoopFinished());

        unit.recordImpression();
        // one short of the wheel: the next show ends this unit's turn
        assertTrue(unit.isLoopFinished());
        assertFalse(unit.isLimited());
        unit.recordImpression();
        assertTrue(unit.isLimited());

        // a new loop frees the wheel, but the day's count stays, also after a restart
        unit.resetLoopCount();
        assertFalse(unit.isLimited());
        // A unit with the same name "max" reads the stored count: 2 shows plus this one make 3,
        // the limit of 3.
        AdEvent restarted = new RewardedVideoAdImpl(context, "max");
        restarted.setNetworkLoopLimit(3);
        restarted.recordImpression();
        assertTrue(restarted.isLimited());

        // onNewDay clears the day's count.
        restarted.onNewDay();
        assertFalse(restarted.isLimited());
    }
}

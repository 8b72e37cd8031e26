/*
 * A process-wide singleton counts launch notifications and sends one tracking event through
 * AdjustWrapper on the first.
 */
package tracking2;

import com.appsflyer.AdjustWrapper;

import strings.StringDecoder;

public class LaunchCounter {
    private static final LaunchCounter INSTANCE = new LaunchCounter();
    /**
     * Kept only in memory, so the count restarts at zero in each process.
     */
    private long launchCount = 0;
    public static LaunchCounter getInstance() {
        return INSTANCE;
    }

    private LaunchCounter() {

    }

    public void onLaunch() {
        launchCount++;
        // Only the first call triggers the notification
        if (launchCount == 1) {
            AdjustWrapper.trackEvent(StringDecoder.decode(new byte[]{}, ""));
        }
    }
}

package app.analytics2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.android.game.Started;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * The session tracker that Tracker.init starts drives the delivery engine. (Alone in its class: the
 * tracker registers once per process.)
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Test
    public void theSessionDrivesTheEngine() {
        ActivityController<? extends Activity> app = Started.launch();
        TrackerTest.Recorder engine = new TrackerTest.Recorder();
        // impl is replaced after launch, so only calls from the pause onwards are recorded.
        Tracker.impl = engine;

        // the session tracker, and the activity's lifecycle through SdkFacade
        app.pause().stop();
        // The pause reaches the engine as pause. Stopping the only activity clears the foreground
        // flag.
        assertEquals(Arrays.asList("pause", "foreground false"), engine.calls);

        // Cleared so that the resume's calls are checked on their own.
        engine.calls.clear();
        app.start().resume();
        // the session ended with the last activity: resuming begins a new one
        assertEquals(Arrays.asList("session start", "foreground true"), engine.calls);
    }
}

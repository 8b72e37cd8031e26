package app.analytics2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.android.game.Started;
import com.appsflyer.UeubPZ3_rebox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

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
        Tracker.impl = engine;

        app.pause().stop();
        assertEquals(Collections.singletonList("pause"), engine.calls);

        engine.calls.clear();
        app.start().resume();
        // the session ended with the last activity: resuming begins a new one
        assertEquals(Collections.singletonList("session start"), engine.calls);

        UeubPZ3_rebox.onPause(app.get());
        UeubPZ3_rebox.onResume(app.get());
        assertEquals("foreground false", engine.calls.get(1));
        assertEquals("foreground true", engine.calls.get(2));
    }
}

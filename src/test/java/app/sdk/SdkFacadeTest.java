package app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.android.game.Started;
import com.java.game.Cocos;

import ads.bridge.JsBridge;
import app.analytics2.TrackerTest;
import events.EventTrackerB;
import events.EventTypeB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The facade's own jobs on the started app: the launch event once the game is ready, the network
 * callback registered at start, the notice dialog (shown only once the game is ready; its button
 * opens the store), and the shell's ad and event calls joined to the game's SDK API.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkFacadeTest {

    @Test
    public void facadeJobs() throws Exception {
        Started.launch();
        // The recorder is installed after launch and captures the events sent to the game engine.
        TrackerTest.Recorder engine = TrackerTest.Recorder.install();

        // before the game is ready no dialog shows
        SdkFacade.getInstance().showDialog("update", false, "com.example.next", null);
        // No dialog exists before the game is ready.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        JsBridge.init("main");
        // The first engine event marks the game as ready.
        Started.until(() -> !engine.events.isEmpty());

        SdkFacade.getInstance().showDialog("update", false, "com.example.next", null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The positive button opens the store page for the package given to showDialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Started.until(() -> true);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(store.getDataString(), store.getDataString().contains("com.example.next"));

        // the network callback registered at start tells the backend's bus
        List<Object> network = new ArrayList<>();
        // The listener is registered after start, so only the callback calls below reach it.
        EventTrackerB.getInstance().register((type, data) -> network.add(data), EventTypeB.NETWORK_CHANGED);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every registered callback is called by hand, because no real network change happens. A
        // null network is accepted.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(null);
        }
        // One available network gives exactly one bus event.
        assertEquals(1, network.size());

        // the shell's calls go the SDK's way
        engine.events.clear();
        Cocos.UmengOnEvent("level_up", "7");
        Started.until(() -> engine.events.toString().contains("level_up"));
        // No interstitial was loaded, so both calls report none.
        assertEquals(0, Cocos.isLoadInters());
        assertFalse(JsBridge.hasInterstitialAd(""));
    }
}

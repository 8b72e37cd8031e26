package ads.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.game.StartApp;
import com.android.game.Started;

import app.analytics2.TrackerTest;
import app.sdk.SdkFacade;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

/**
 * The game's SDK API as its JavaScript calls it on the started app (old backend on its stand-in
 * server): events, icon ads, links and backend calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class JsBridgeTest {

    @Test
    public void theGamesCalls() throws Exception {
        // The login reply is queued before launch, so the first login receives an enabled ads
        // setting.
        StartApp.pomelo.reply("connector.entryHandler.login", "{\"data\":{\"ads\":{\"enabled\":true}}}");
        Started.launch();
        // The game's init waits until the SDK reports it is ready.
        Started.until(() -> SdkFacade.getInstance().isReady());
        JsBridge.init("main");
        Started.until(() -> true);

        // log events of each form reach the analytics engine
        TrackerTest.Recorder engine = TrackerTest.Recorder.install();
        // The recorder replaces the engine after start-up, so only the calls below are recorded.
        JsBridge.logEvent("plain");
        JsBridge.logEventStatus("level", "won");
        JsBridge.logEventNormal("shop", "{\"item\":\"sword\"}");
        JsBridge.logEventWithParams("quest", new JSONObject().put("id", 7), true);
        JsBridge.logEventNormal("bag", Collections.singletonMap("gold", (Object) 3));
        String events = engine.events.toString();
        // Only the event names are checked here. TrackerTest covers the shape of each event.
        for (String name : new String[]{"plain", "level", "shop", "quest", "bag"}) {
            assertTrue(events, events.contains("\"" + name + "\""));
        }

        // icon ads go to the mediation SDK, shown and hidden by placement
        JsBridge.flatAdsShowIconAd("icon-1", 0, 0, 50, 50);
        // Icon calls can be seen only in the mediation SDK's log under this tag.
        JsBridge.okSpinHideIconAd("icon-2");
        Started.until(() -> true);
        String icons = ShadowLog.getLogsForTag("MediationMiscSdk").toString();
        assertTrue(icons, icons.contains("show icon icon-1") && icons.contains("hide icon icon-2"));

        // a link opens in the browser
        JsBridge.openWebPage("https://example.org/help");
        Started.until(() -> true);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://example.org/help", opened.getDataString());

        // backend calls go to the server
        int before = StartApp.pomelo.received().size();
        // Messages from start-up are already on record, so the count is taken before these calls.
        JsBridge.pMaxCommonCreate(12, "{\"score\":\"90\"}");
        JsBridge.syncSdk();
        // Two more messages are expected: the create call and the sync.
        Started.until(() -> StartApp.pomelo.received().size() >= before + 2);
        // The score value from the JSON string must reach the payload sent to the server.
        assertTrue(StartApp.pomelo.received().toString(), StartApp.pomelo.received().toString().contains("90"));
    }
}

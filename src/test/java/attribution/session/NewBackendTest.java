package attribution.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.game.StartApp;
import com.android.game.Started;

import app.sdk.SdkFacade;

import org.java_websocket.WebSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * The new backend from the started app with the switch on, against the websocket stand-in: the
 * session opened with a config request, the config applied, a message sent, a server message onto
 * the bus (its time), and a dropped connection seen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.NewBackend.class)
public class NewBackendTest {

    @Test
    public void sessionOverTheSocket() throws Exception {
        // The config reply's ads key becomes the channel id ch3.
        StartApp.socket.reply("config", "{\"type\":\"config\",\"data\":{\"ads\":{\"enabled\":true,\"key\":\"ch3\"}}}");
        Started.launch();
        // the ad id is looked for first (there is none on this device), then the socket opens
        Started.until(() -> SdkFacade.getInstance().isReady());
        // The first message sent on the socket is the config request.
        assertTrue(StartApp.socket.received().get(0).startsWith("{\"type\":\"config\",\"data\":{"));
        assertEquals(MetricsBackend.EventType.READY, MetricsBackend.getInstance().getState());
        assertEquals("ch3", SdkFacade.getInstance().getChannelId());

        SdkFacade.getInstance().sendEventWithParams(7, Collections.singletonMap("score", "90"));
        Started.until(() -> StartApp.socket.received().toString().contains("\"score\":\"90\""));

        // The server's tick sets the server time to at least its timestampMillis.
        StartApp.socket.push("{\"type\":\"tick\",\"timestampMillis\":1800000000000}");
        Started.until(() -> SdkFacade.getInstance().getServerTime() >= 1800000000000L);

        for (WebSocket connection : StartApp.socket.getConnections()) {
            // 1006 is the WebSocket close code for an abnormal closure, so the app sees a dropped
            // connection.
            connection.closeConnection(1006, "dropped");
        }
        // A dropped socket leaves the backend DISCONNECTED.
        Started.until(() -> MetricsBackend.getInstance().getState() == MetricsBackend.EventType.DISCONNECTED);
    }
}

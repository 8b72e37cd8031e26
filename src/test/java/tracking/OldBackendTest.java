package tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.game.AppActivity;
import com.android.game.StartApp;
import com.android.game.Started;

import app.sdk.SdkFacade;
import events.EventTrackerB;
import events.EventTypeB;
import model.EventMessage;
import state.AppStateHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The old backend from the started app against the Pomelo-style stand-in: handshake and login, the
 * login's reply routed to its callback, a push onto the bus, and a new connection after a drop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class OldBackendTest {

    @Test
    public void sessionOverPomelo() throws Exception {
        // Set before launch so the login sent at start gets this reply; its ads key becomes the
        // channel id checked below.
        StartApp.pomelo.reply("connector.entryHandler.login", "{\"data\":{\"ads\":{\"enabled\":true,\"key\":\"ch5\"}}}");
        ActivityController<AppActivity> app = Started.launch();
        Started.until(() -> AppStateHolder.getInstance().isActive());
        assertEquals("ch5", SdkFacade.getInstance().getChannelId());
        assertTrue(StartApp.pomelo.received().get(0).startsWith("connector.entryHandler.login {"));

        // the events the app listens on have hidden routes (""): a push there reaches the bus
        List<String> pushed = new ArrayList<>();
        // Registered before the push so that the push is not missed.
        EventTrackerB.getInstance().register((type, data) -> pushed.add(((EventMessage) data).data), EventTypeB.DATA_RECEIVED);
        StartApp.pomelo.push("", "{\"gift\":3}");
        Started.until(() -> !pushed.isEmpty());
        assertEquals("{\"gift\":3}", pushed.get(0));

        // dropped: the session ends; back in the foreground the app connects and logs in again
        StartApp.pomelo.drop();
        Started.until(() -> !AppStateHolder.getInstance().isActive());
        // Goes back through stop and restart to resume, since the app reconnects on coming back.
        app.pause().stop().restart().resume();
        Started.until(() -> AppStateHolder.getInstance().isActive());
        // One login per connection: the first one and the one after the drop.
        assertEquals(2, countLogins());
    }

    private static int countLogins() {
        int count = 0;
        for (String request : StartApp.pomelo.received()) {
            count += request.startsWith("connector.entryHandler.login") ? 1 : 0;
        }
        return count;
    }
}

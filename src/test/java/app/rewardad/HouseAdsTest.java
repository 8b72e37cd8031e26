package app.rewardad;

import static org.junit.Assert.fail;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.android.game.StartApp;
import com.android.game.Started;

import ads.bridge.JsBridge;
import app.sdk.SdkFacade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.util.zip.DeflaterOutputStream;

/**
 * House ads: the slot config arrives compressed in the server's config; the game shows a slot's
 * icon.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class HouseAdsTest {

    @Test
    public void slotsFromTheConfig() throws Exception {
        // The slot config is deflated and then Base64-encoded without line breaks, the form the
        // login reply carries.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DeflaterOutputStream zip = new DeflaterOutputStream(bytes)) {
            // the slot's keys are hidden, so every field reads the one key ""
            zip.write("{\"\":{\"\":[{\"\":\"p1\"}]}}".getBytes("UTF-8"));
        }
        String encoded = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        // The compressed slots travel in the login reply's update block, next to fromVersion.
        StartApp.pomelo.reply("connector.entryHandler.login", "{\"data\":{\"ads\":{\"enabled\":true},"
                + "\"update\":{\"fromVersion\":\"1\",\"encodedData\":\"" + encoded + "\"}}}");
        Started.launch();
        Started.until(() -> SdkFacade.getInstance().isReady());
        JsBridge.init("main");
        // An always-true condition lets the queued work run once without waiting for a result.
        Started.until(() -> true);

        // the slot was loaded: showing it builds its icon view, which stops at the text ellipsis
        // whose enum name is hidden ("")
        JsBridge.newbyearShowIconAd("p1", 10, 20, 60, 60);
        // Building the icon view shows that slot p1 was loaded. That step throws an
        // IllegalArgumentException that names TruncateAt.
        try {
            Started.until(() -> true);
            fail();
        } catch (IllegalArgumentException hiddenName) {
            assertTrue(hiddenName.getMessage(), hiddenName.getMessage().contains("TruncateAt"));
        }
        // an unknown placement shows nothing
        JsBridge.newbyearShowIconAd("p2", 10, 20, 60, 60);
        Started.until(() -> true);
    }
}

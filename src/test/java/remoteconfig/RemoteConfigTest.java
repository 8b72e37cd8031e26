package remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.game.StartApp;
import com.android.game.Started;

import ads.bridge.JsBridge;
import app.sdk.SdkFacade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The config the server answers the login with, as the app and the game read it: switches,
 * numbers, strings, the sampling rate, the interstitial interval, the channel and the user's info.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class RemoteConfigTest {

    @Test
    public void configReadByTheApp() throws Exception {
        // The asserts below map the reply this way: appName becomes the uid, extras becomes the
        // advertising id text, ads.key the channel, ads.ratio the sampling rate,
        // category.layout.ratio the float config, and category.extras the values JsBridge reads.
        StartApp.pomelo.reply("connector.entryHandler.login", "{\"data\":{\"appName\":\"u-42\",\"iconUrl\":\"dev-9\","
                + "\"extras\":{\"vip\":\"gold\"},\"ads\":{\"enabled\":true,\"key\":\"ch7\",\"ratio\":30},"
                + "\"category\":{\"layout\":{\"ratio\":15},\"extras\":{\"music\":\"true\",\"shop\":\"1\",\"coins\":\"5\","
                + "\"arena\":\"north\",\"broken\":\"maybe\",\"off\":\"0\",\"unset\":null}}}}");
        Started.launch();
        Started.until(() -> SdkFacade.getInstance().isReady());

        assertTrue(JsBridge.getBooleanValue("music", false));
        // a number counts as a switch
        assertTrue(JsBridge.getEnableFunc("shop"));
        // "maybe" is no switch, so the default false comes back; a missing key and a JSON null
        // both give the default, while "0" reads as false even when the default is true.
        assertFalse(JsBridge.getBooleanValue("broken", false));
        assertTrue(JsBridge.getBooleanValue("absent", true));
        assertFalse(JsBridge.getBooleanValue("off", true));
        assertTrue(JsBridge.getBooleanValue("unset", true));
        assertEquals(2f, JsBridge.getNumberValue("unset", 2), 0);
        assertEquals(5f, JsBridge.getNumberValue("coins", 0), 0);
        assertEquals("north", JsBridge.getStringValue("arena", ""));
        assertEquals("none", JsBridge.getStringValue("absent", "none"));
        assertEquals(30f, SdkFacade.getInstance().getSamplingRate(), 0);
        assertEquals(15f, SdkFacade.getInstance().getFloatConfig(), 0);
        assertEquals("ch7", SdkFacade.getInstance().getChannelId());
        assertEquals("u-42", UserInfoManager.getInstance().getUid());
        // The top-level extras object comes back as its raw JSON text.
        assertEquals("{\"vip\":\"gold\"}", SdkFacade.getInstance().getAdvertisingId());
    }
}

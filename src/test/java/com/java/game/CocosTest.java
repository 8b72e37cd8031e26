/*
 * Drives the static Cocos entry points the game's script calls against an activity started through
 * Started.launch, and checks each call's visible effect: the JSON it returns, the clipboard, the
 * started intents, the vibration, the ad load, the SDK's log lines and the exit status. The
 * @Before method launches a fresh activity for every test, so the intents its shadow records and
 * the system services each test reads belong to that test alone. Some effects may land after the
 * call returns, so the copy and interstitial tests poll before asserting.
 */
package com.java.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;

import com.android.game.Started;
import com.appsflyer.ad.InterstitialAdManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Iterator;

/**
 * The game shell's jobs, as the game's JavaScript calls them on the started app.
 */
@RunWith(RobolectricTestRunner.class)
public class CocosTest {

    private Activity activity;

    @Before
    public void start() {
        // Started.launch returns an activity controller; get gives the activity whose shadow later
        // reports the intents the calls start.
        activity = Started.launch().get();
    }

    @Test
    public void versionInfo() throws Exception {
        // getVerInfo answers with a JSON string; these expected values follow the app's version
        // name and code and have to change with them.
        JSONObject info = new JSONObject(Cocos.getVerInfo());
        assertEquals("4.0.1", info.getString("ver"));
        assertEquals(401, info.getInt("ver_code"));
    }

    @Test
    public void systemInfoFillsEveryKeyFromTheDevice() throws Exception {
        JSONObject info = new JSONObject(Cocos.getSystemInfo());
        // The list must be complete, because the length check below fails if getSystemInfo adds or
        // drops a key; the keys are spelled exactly as the JSON has them.
        String[] keys = {"sdk_ver", "os_ver", "lang", "mrf", "model", "network", "resolution", "root",
                "tz", "imsi", "network_config", "aid", "uid", "ver", "ver_code", "pg_hash", "idfa",
                "isLog", "cheack"};
        assertEquals(keys.length, info.length());
        for (String key : keys) {
            assertTrue(key, info.has(key));
        }
        // aid must equal the Android id that Started gives the test device, and uid must equal the
        // app's user id from ApplicationInfo, so both come from the device rather than from
        // defaults.
        assertEquals(Started.ANDROID_ID, info.getString("aid"));
        assertEquals(String.valueOf(activity.getApplicationInfo().uid), info.getString("uid"));
        // SHA1 as 20 pairs of hex digits split by ':'
        assertTrue(info.getString("pg_hash").matches("([0-9A-F]{2}:){19}[0-9A-F]{2}"));
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() throws Exception {
        Cocos.copy("invite-42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy may reach the clipboard after the call returns, so this polls up to 100 times
        // at 20 ms (about two seconds); if no clip ever arrives, getPrimaryClip gives null and the
        // read below throws.
        for (int i = 0; i < 100 && !clipboard.hasPrimaryClip(); i++) {
            Thread.sleep(20);
        }
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void clipboardReadTakesAnItemWithoutTextOrLabel() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // A clip holding only a URI item has no text and a null label, the case the clipboard read
        // has to survive.
        clipboard.setPrimaryClip(new ClipData(null, new String[]{"image/png"},
                new ClipData.Item(Uri.parse("content://media/image/1"))));
        // A one-element array lets the handler lambda on the reader thread store the exception,
        // since a lambda may capture only effectively final locals.
        Throwable[] failure = {null};
        Thread reader = new ClipboardReadThread();
        reader.setUncaughtExceptionHandler((thread, e) -> failure[0] = e);
        reader.start();
        // join waits at most five seconds, and the test passes only if no uncaught exception was
        // recorded by then.
        reader.join(5000);
        assertNull(failure[0]);
    }

    @Test
    public void intentsReachTheSystem() {
        Cocos.openUrl("https://example.com/page");
        // getNextStartedActivity takes the started intents off in order, so each check has to
        // follow the call that started it.
        Intent url = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, url.getAction());
        assertEquals("https://example.com/page", url.getDataString());

        Cocos.sendEmail("help@example.com", "Title", "Body");
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@example.com", mail.getDataString());
        assertEquals("Title", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Body", mail.getStringExtra(Intent.EXTRA_TEXT));

        Cocos.openShare("https://example.com/share");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // openShare wraps its send intent in a chooser, so the intent carrying the text sits in
        // the chooser's EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://example.com/share", share.getStringExtra(Intent.EXTRA_TEXT));

        Cocos.jumpShop("com.example.other");
        Intent store = shadowOf(activity).getNextStartedActivity();
        // jumpShop builds a market details link for the given package and pins the intent to the
        // Play Store package.
        assertEquals("market://details?id=com.example.other", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());

        // The app's own package is installed, so its launcher intent resolves to a component in
        // that package.
        Cocos.openApp(activity.getPackageName());
        Intent app = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getPackageName(), app.getComponent().getPackageName());
        assertTrue(app.hasCategory(Intent.CATEGORY_LAUNCHER));
    }

    @Test
    public void shopWithoutAPackageOrAnAbsentAppOpensNothing() {
        // Neither an empty package nor one that is not installed starts anything, so the queue of
        // started intents stays empty.
        Cocos.jumpShop("");
        Cocos.openApp("com.example.absent");
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void installedAppCheck() {
        // isAvilible answers with an int rather than a boolean: 1 for an installed package, 0
        // otherwise.
        assertEquals(1, Cocos.isAvilible(activity.getPackageName()));
        assertEquals(0, Cocos.isAvilible("com.example.absent"));
    }

    @Test
    public void shakeVibrates() {
        // The shadow vibrator records the last duration, so the 120 ms passed in must reach it
        // unchanged.
        Cocos.shake(120);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(120, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void preloadIntersLoadsAnInterstitial() throws Exception {
        // the unit id sits under a hidden key of the ad config: handed in as the config would
        InterstitialAdManager.getInstance().setAdUnitId("unit-i");
        // preloadInters starts the load, and Started.until waits until isLoadInters reports 1,
        // meaning an interstitial has loaded.
        Cocos.preloadInters("inter");
        Started.until(() -> Cocos.isLoadInters() == 1);
    }

    @Test
    public void maxUserIdReachesTheSdk() {
        // The user id is checked through the AppLovinSdk tag's log: what Started.log gives for
        // that tag must contain the setter's line.
        Cocos.setMaxUID("player-7");
        assertTrue(Started.log("AppLovinSdk").contains("setUserIdentifier player-7"));
    }

    @Test
    public void sendRunsTheScriptInTheEngine() {
        // Earlier lines under the evalString tag don't matter; only the last one logged must be
        // exactly the script that was sent.
        Cocos.send("cc.game.emit('pause')");
        ShadowLog.LogItem last = null;
        for (Iterator<ShadowLog.LogItem> it = ShadowLog.getLogsForTag("evalString").iterator(); it.hasNext(); ) {
            last = it.next();
        }
        assertNotNull(last);
        assertEquals("cc.game.emit('pause')", last.msg);
    }

    @Test
    public void exitEndsTheProcessWithStatusZero() {
        SecurityManager previous = System.getSecurityManager();
        // status starts at -1, so an exitApp that never calls System.exit fails the check below.
        final int[] status = {-1};
        // checkExit records the status and throws, which stops System.exit from ending the test
        // JVM; checkPermission is left empty so that every other permission check passes while
        // this manager is installed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            // exitApp has to reach System.exit, whose status is recorded before the
            // SecurityException is thrown and caught here.
            Cocos.exitApp();
        } catch (SecurityException expected) {
            // the process would have ended here
        } finally {
            // The previous manager is restored in finally, so later tests can exit and check
            // permissions as before.
            System.setSecurityManager(previous);
        }
        assertEquals(0, status[0]);
    }
}

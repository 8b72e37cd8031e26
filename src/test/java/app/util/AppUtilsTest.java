/*
 * Exercises the app's helper layer on an activity launched before each test. It covers typed
 * preference reads and writes that share one store with the analytics helpers, the saved config,
 * and package and version info. It also covers private files, Base64 deflate decoding, deep links
 * with a web fallback, and percentage sampling. Every test relies on the launch in start() so the
 * app's Application and config exist before any helper runs.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.util.Base64;

import com.android.game.Started;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.DeflaterOutputStream;

import app.analytics2.ContextUtils;
import settings.AppConfig;

/**
 * The app's helpers and local config, on the started app.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    private Activity activity;

    /**
     * Each test gets its own launch, and the activity doubles as the Context passed to the
     * helpers.
     */
    @Before
    public void start() {
        activity = Started.launch().get();
    }

    @Test
    public void preferencesAreOneStoreAndKeepTheirTypes() {
        Context context = activity.getApplicationContext();
        AppUtils.putLong(context, "launch", 1234L);
        AppUtils.putBoolean(context, "first", false);
        AppUtils.putFloat(context, "revenue", 0.25f);
        AppUtils.putInt(context, "count", 3);
        assertEquals(1234L, AppUtils.getLong(context, "launch", 0));
        assertFalse(AppUtils.getBoolean(context, "first", true));
        // A zero delta is used because 0.25 is exact in binary, so the stored float must come back
        // bit for bit.
        assertEquals(0.25f, AppUtils.getFloat(context, "revenue", 0), 0f);
        assertEquals(3, AppUtils.getInt(context, "count", 0));
        // a key holding a value of another type reads as the default
        assertTrue(AppUtils.getBoolean(context, "launch", true));
        assertEquals("none", AppUtils.getString(context, "count", "none"));

        // the analytics helpers read and write the same store
        ContextUtils.putString(context, "uid", "u-7");
        // Reads in both directions prove a single store: a string written by ContextUtils is
        // visible to AppUtils, and the long 1234 written earlier by AppUtils is visible to
        // ContextUtils.
        assertEquals("u-7", AppUtils.getString(context, "uid", ""));
        assertEquals("u-7", ContextUtils.getString(context, "uid", ""));
        assertEquals(1234L, ContextUtils.getLong(context, "launch", 0));
    }

    @Test
    public void configIsLoadedAndSaved() {
        // the server addresses come from the setting game.server_urls
        assertEquals("ws://127.0.0.1:9100", AppConfig.getInstance().getUrls()[0]);
        // the stored config's key is hidden (empty): what is saved is read back under it
        AppConfig.getInstance().saveRawValue("{\"banner\":\"unit-1\"}");
        assertEquals("{\"banner\":\"unit-1\"}", AppUtils.getString(activity, "", ""));
    }

    @Test
    public void deviceAndAppInfo() {
        assertEquals(activity.getPackageName(), DeviceInfo.getAppId(activity));
        assertEquals(401, DeviceInfo.getVersionCode(activity));
        assertEquals("4.0.1", DeviceInfo.getVersionName(activity));
        // isHexByte accepts exactly two hex digits: a7 passes, g7 fails on a non-hex digit, and
        // a70 fails on length.
        assertTrue(DeviceInfo.isHexByte("a7"));
        assertFalse(DeviceInfo.isHexByte("g7"));
        assertFalse(DeviceInfo.isHexByte("a70"));
    }

    @Test
    public void privateFilesAndCompressedConfig() throws Exception {
        // The file name is relative to the app's private storage, and the same true flag is passed
        // to write and read; a name never written reads back as null rather than throwing.
        AppUtils.writeFile(activity, "orders.json", "[1,2]", true);
        assertEquals("[1,2]", AppUtils.readFile(activity, "orders.json", true));
        assertNull(AppUtils.readFile(activity, "absent.json", true));

        // Builds the input in two steps, zlib-deflating the UTF-8 JSON and then Base64-encoding it
        // without line breaks, so decompressFromBase64 must undo both.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(bytes)) {
            out.write("{\"ratio\":5}".getBytes(StandardCharsets.UTF_8));
        }
        String encoded = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        assertEquals("{\"ratio\":5}", AppUtils.decompressFromBase64(encoded));
        // Valid Base64 that the deflater did not produce yields null rather than an exception.
        assertNull(AppUtils.decompressFromBase64("bm90IGRlZmxhdGVk"));
    }

    @Test
    public void deepLinkOpensItsAppElseTheFallback() {
        // With no activity resolving the game scheme, the helper starts a view intent for the
        // fallback address, which Robolectric records as the next started activity.
        AppUtils.openDeepLink(activity, "game://level/3", "https://example.com/level/3");
        assertEquals("https://example.com/level/3", shadowOf(activity).getNextStartedActivity().getDataString());

        // Registering a resolver for this exact view intent makes the package manager report a
        // handler, so the second call opens the deep link itself.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("game://level/3"));
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "com.example.game";
        handler.activityInfo.name = "LinkActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(link, handler);
        AppUtils.openDeepLink(activity, "game://level/3", "https://example.com/level/3");
        assertEquals("game://level/3", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void samplingFollowsThePercentage() {
        // Repeating 50 times guards against a lucky random draw: 0 percent must never sample and
        // 100 percent must always sample.
        for (int i = 0; i < 50; i++) {
            assertFalse(AppUtils.shouldSample(0));
            assertTrue(AppUtils.shouldSample(100));
        }
    }
}

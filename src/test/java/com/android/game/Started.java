package com.android.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.provider.Settings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Test helper: the app as Android starts it (Robolectric has already made the manifest's
 * Application), installed with a signing certificate on a device with an Android id, then the
 * launcher activity through create, start and resume.
 */
public final class Started {

    /**
     * The id the device reports. CocosTest expects it back under "aid".
     */
    public static final String ANDROID_ID = "a1b2c3d4e5f60718";

    private Started() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ActivityController<AppActivity> launch() {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Gives the package a signing certificate, which it would otherwise lack. The app reads it
        // at start.
        info.signatures = new Signature[]{new Signature(new byte[]{0x30, 0x01, 0x02, 0x03})};
        // A device runs the app in the process named after its package; Robolectric leaves the
        // name unset when the manifest has meta-data.
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = info.packageName;
        // Android serves the id under Secure, and under System (moved there) for older callers;
        // Robolectric keeps the two apart.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, ANDROID_ID);
        // The key name is the same under System, so Settings.Secure.ANDROID_ID is used for both.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, ANDROID_ID);
        // Android starts the manifest's providers (androidx.startup's, which starts the process
        // lifecycle) with the app; Robolectric leaves that to the test
        try {
            // The raw cast is needed because Class.forName returns Class<?>, which the generic
            // parameter does not accept. The authority is androidx.startup's, the package name
            // followed by ".androidx-startup".
            Robolectric.setupContentProvider((Class) Class.forName("androidx.startup.InitializationProvider"),
                    "com.android.game.androidx-startup");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // setup() takes the activity through create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** What the app wrote to the log under a tag; "evalString" holds the scripts run in the game. */
    public static List<String> log(String tag) {
        // The messages are copied into a new list, so later log lines never change a list already
        // returned.
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** Runs the main looper, while the app talks to a stand-in server, until the condition holds. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // At most 600 tries, each sleeping 25 ms and advancing the looper 50 ms, so it gives up
        // after at least 15 s of real time.
        int tries = 0;
        // The do-while gives the looper at least one pass even when the condition already holds.
        // Tests use until(() -> true) for exactly that.
        do {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        } while (!condition.getAsBoolean() && ++tries < 600);
        // The condition is checked again after the loop, so one met on the last try still passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}

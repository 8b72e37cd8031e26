/*
 * Checks the process-wide state the app sets up at launch, the debug log switch, and JSON through
 * the shared Gson instance. Only the first test launches the app before reading the holder; the
 * other two call static helpers directly.
 */
package com.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.android.game.Started;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

/**
 * The shared app state, JSON and debug log, from the started app.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStateTest {

    @Test
    public void appStateIsSetFromTheStart() {
        Started.launch();
        assertSame(RuntimeEnvironment.getApplication(), AppStateHolder.getContext());
        assertSame(Looper.getMainLooper(), AppStateHolder.getHandler().getLooper());
        // Time since start must be non-negative and under 60 000 ms, which a prompt test run
        // satisfies.
        assertTrue(AppStateHolder.getTimeSinceStart() >= 0 && AppStateHolder.getTimeSinceStart() < 60_000);
        // a fresh install: its first launch, on a new day
        assertTrue(AppStateHolder.checkFirstLaunch());
        assertTrue(AppStateHolder.getIsNewDay());
        // The ad package's runtime returns the same object, so both packages share one application
        // context.
        assertSame(AppStateHolder.getContext(), com.appsflyer.ad.AppRuntime.getContext());
    }

    @Test
    public void debugLogWritesOnlyWhenSwitchedOn() {
        // The switch is static, so each call runs under the state set just before it, and only the
        // second message reaches the log.
        DebugLog.setIsDebug(false);
        DebugLog.d("DebugLogTest", "hidden");
        DebugLog.setIsDebug(true);
        DebugLog.d("DebugLogTest", "shown");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("DebugLogTest");
        assertEquals(1, logs.size());
        assertEquals("shown", logs.get(0).msg);
    }

    @Test
    public void jsonGoesThroughTheGsonHolderUnderFieldNames() {
        // every @JsonField name is hidden (empty): the field's own name is used
        PurchaseRecord order = new PurchaseRecord();
        order.id = "gems_100";
        order.orderId = "GPA.1";
        order.purchaseToken = "token";
        order.expireTime = 42L;
        // A list is serialized, so the JSON is an array, and it is read back as PurchaseRecord[]
        // to match that shape.
        String json = GsonHolder.getGson().toJson(Arrays.asList(order));
        assertTrue(json, json.contains("\"id\":\"gems_100\"") && json.contains("\"expireTime\":42"));

        PurchaseRecord[] back = GsonHolder.getGson().fromJson(json, PurchaseRecord[].class);
        assertEquals("token", back[0].purchaseToken);
        assertEquals("GPA.1", back[0].orderId);
    }
}

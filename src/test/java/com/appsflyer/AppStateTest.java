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
        assertSame(RuntimeEnvironment.getApplication(), XQcZUZX_rebox.getContext());
        assertSame(Looper.getMainLooper(), XQcZUZX_rebox.getHandler().getLooper());
        assertTrue(XQcZUZX_rebox.gjTAlcR_rebox() >= 0 && XQcZUZX_rebox.gjTAlcR_rebox() < 60_000);
        // a fresh install: its first launch, on a new day
        assertTrue(XQcZUZX_rebox.jDYouS1_rebox());
        assertTrue(XQcZUZX_rebox.getIsNewDay());
        assertSame(XQcZUZX_rebox.getContext(), com.appsflyer.ad.rLYCwq3_rebox.getContext());
    }

    @Test
    public void debugLogWritesOnlyWhenSwitchedOn() {
        ADccqRr_rebox.setIsDebug(false);
        ADccqRr_rebox.d("DebugLogTest", "hidden");
        ADccqRr_rebox.setIsDebug(true);
        ADccqRr_rebox.d("DebugLogTest", "shown");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("DebugLogTest");
        assertEquals(1, logs.size());
        assertEquals("shown", logs.get(0).msg);
    }

    @Test
    public void jsonGoesThroughTheGsonHolderUnderFieldNames() {
        // every @JsonField name is hidden (empty): the field's own name is used
        TJwoUbU_rebox order = new TJwoUbU_rebox();
        order.id = "gems_100";
        order.orderId = "GPA.1";
        order.ikSuby5_rebox = "token";
        order.expireTime = 42L;
        String json = bDeUA9S_rebox.WWX5uTq_rebox().toJson(Arrays.asList(order));
        assertTrue(json, json.contains("\"id\":\"gems_100\"") && json.contains("\"expireTime\":42"));

        TJwoUbU_rebox[] back = bDeUA9S_rebox.WWX5uTq_rebox().fromJson(json, TJwoUbU_rebox[].class);
        assertEquals("token", back[0].ikSuby5_rebox);
        assertEquals("GPA.1", back[0].orderId);
    }
}

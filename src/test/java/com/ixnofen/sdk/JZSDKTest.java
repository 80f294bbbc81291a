/*
 * Robolectric tests driving the SDK through the game's StatActivity against the local
 * IxnoFenServer and the Quick stubs: init from the settings, init failure with the server down,
 * forwarding of every life-cycle callback, and which methods each plug-in claims. The stubs are
 * singletons, so their state carries between tests unless cleared.
 */
package com.ixnofen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fdgame.ydds.StatActivity;
import com.ixnofen.server.IxnoFenServer;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class JZSDKTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void startInitsServiceAndQuickFromSettings() throws Exception {
        TestSupport.startGame();
        TestSupport.waitForServer("/init");
        assertEquals("demo_product_code", Sdk.getInstance().productCode);
        assertEquals("demo_product_key", Sdk.getInstance().productKey);
        assertTrue(QuickSDK.getInstance().landScape);
    }

    @Test
    public void serviceDownMakesGameHearInitFailure() throws Exception {
        // With the server stopped, the SDK's init call fails and the game records this init
        // failure text.
        IxnoFenServer.stop();
        StatActivity game = Robolectric.buildActivity(StatActivity.class).setup().get();
        TestSupport.waitForResult(game, "init failed 初始化失败 init failed !!!");
    }

    @Test
    public void lifeCycleReachesQuick() {
        // The Sdk stub keeps its call list for the whole test run, so it is emptied before this
        // check.
        Sdk.getInstance().calls.clear();
        ActivityController<StatActivity> controller = Robolectric.buildActivity(StatActivity.class).setup();
        controller.pause().stop().restart().resume().newIntent(new Intent());
        JZSDK.getInstance().onActivityResult(1, 0, null);
        controller.pause().stop().destroy();
        // containsAll ignores order and repeats, so this checks only that each callback reached
        // Quick's Sdk at least once.
        assertTrue(Sdk.getInstance().calls.containsAll(Arrays.asList("onCreate", "onStart", "onResume", "onPause",
                "onStop", "onRestart", "onDestroy", "onNewIntent", "onActivityResult")));
    }

    @Test
    public void pluginsAnswerWhatTheySupport() {
        Robolectric.buildActivity(StatActivity.class).setup();
        IUser user = JZSDK.getInstance().getUser();
        for (String method : new String[]{"login", "isVerified", "exit", "logout"}) {
            assertTrue(user.isSupportMethod(method));
        }
        assertFalse(user.isSupportMethod("pay"));
        assertTrue(JZSDK.getInstance().getRole().isSupportMethod("submitGameRoleInfo"));
        assertFalse(JZSDK.getInstance().getRole().isSupportMethod("login"));
        // The pay plug-in answers true for any method name, while the user and role plug-ins
        // answer only their own.
        assertTrue(JZSDK.getInstance().getPay().isSupportMethod("anything"));
    }
}

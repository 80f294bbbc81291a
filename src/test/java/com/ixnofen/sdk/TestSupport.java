/*
 * Helpers shared by the Robolectric tests: starting the local IxnoFenServer at the settings'
 * serverUrl, and waiting on a condition that asynchronous SDK work and posted main-thread tasks
 * make true.
 */
package com.ixnofen.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fdgame.ydds.StatActivity;
import com.ixnofen.server.IxnoFenServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

public class TestSupport {
    public static void startServer() throws Exception {
        IxnoFenServer.received.clear();
        IxnoFenServer.start(new SDKParams(RuntimeEnvironment.getApplication()).getString("serverUrl"));
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 500 rounds of idling the main looper then sleeping 10 ms, about 5 s, ending
        // early once the condition holds.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked again so a timeout fails the test rather than passing silently.
        assertTrue(condition.call());
    }

    public static void waitForResult(StatActivity game, String result) throws Exception {
        waitFor(() -> game.results.contains(result));
    }

    public static void waitForServer(String call) throws Exception {
        waitFor(() -> IxnoFenServer.received.toString().contains(call));
    }

    public static StatActivity startGame() throws Exception {
        StatActivity game = Robolectric.buildActivity(StatActivity.class).setup().get();
        waitForResult(game, "init success");
        return game;
    }
}

/*
 * Robolectric tests of AgreementActivity against the server's /agreement answer: declining closes
 * without starting anything, agreeing opens SplashActivity and is remembered, a privacyStatus of 0
 * opens the splash at once, and every failure toasts and closes. setUp restores the server's
 * static agreement settings, which tests change.
 */
package com.ixnofen.sdk.impl.jzimp.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ixnofen.sdk.TestSupport.startServer;
import static com.ixnofen.sdk.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.ixnofen.sdk.impl.dialog.SimpleAgreementDialog;
import com.ixnofen.sdk.quick.SplashActivity;
import com.ixnofen.server.IxnoFenServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {
    @Before
    public void setUp() throws Exception {
        startServer();
        IxnoFenServer.agreementResultCode = "0";
        IxnoFenServer.privacyStatus = 1;
        IxnoFenServer.privacyUrl = "http://127.0.0.1/privacy.html";
    }

    private static AgreementActivity launch() {
        return Robolectric.buildActivity(AgreementActivity.class).setup().get();
    }

    private static void click(int button) throws Exception {
        // The dialog may appear only after the server answers, so the click waits until the latest
        // dialog is the agreement one.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SimpleAgreementDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs the main-thread work the click posted before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertOpensSplash(AgreementActivity activity) {
        // getNextStartedActivity removes the intent it returns, so each call reads the next start
        // in order.
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notAgreeClosesAndAgreeIsStoredAndOpensSplash() throws Exception {
        AgreementActivity activity = launch();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity = launch();
        click(DialogInterface.BUTTON_POSITIVE);
        assertOpensSplash(activity);
        // Cleared so the next assertion can show that a relaunch after agreeing makes no server
        // call at all.
        IxnoFenServer.received.clear();
        assertOpensSplash(launch());
        assertTrue(IxnoFenServer.received.isEmpty());
    }

    @Test
    public void statusZeroOpensSplash() throws Exception {
        IxnoFenServer.privacyStatus = 0;
        AgreementActivity activity = launch();
        // Status 0 shows no dialog, so the test only waits for the activity to finish.
        waitFor(activity::isFinishing);
        assertOpensSplash(activity);
    }

    @Test
    public void failuresToastAndClose() throws Exception {
        // Four failure causes in turn, each needing the same toast and no started activity: a
        // non-zero resultCode, an empty privacyUrl, the server stopped, and no active network.
        IxnoFenServer.agreementResultCode = "1";
        assertFailure();
        IxnoFenServer.agreementResultCode = "0";
        IxnoFenServer.privacyUrl = "";
        assertFailure();
        IxnoFenServer.stop();
        assertFailure();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFailure();
    }

    private static void assertFailure() throws Exception {
        // Reset so the toast read below comes from this launch, not from an earlier one.
        ShadowToast.reset();
        AgreementActivity activity = launch();
        waitFor(activity::isFinishing);
        assertEquals("网络连接失败，确认网络正常后重新打开游戏", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

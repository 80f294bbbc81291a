/*
 * Drives the whole SDK flow in one JUnit method under Robolectric, acting as the player between
 * steps. After each step it calls run. run sleeps in real time so the request threads of
 * JZGameManager can get their replies, and it idles the main looper so the answers they post get
 * handled. Activities are chained by taking the intent each one started with next and building the
 * following activity from it, so intents must be taken in the order they were started. Dialogs are
 * answered by clicking the positive button of whichever dialog appeared last.
 */
package com.fdgame.ydds;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.TestSupport;
import com.ixnofen.sdk.impl.jzimp.game.AgreementActivity;
import com.ixnofen.sdk.quick.SplashActivity;
import com.ixnofen.server.IxnoFenServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start, not a test: launches the app under Robolectric with the server stand-in, answers the
 * agreement and the permission as a player would, then logs in, submits a role, pays and exits.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Runs for millis of wall-clock time in passes. Each pass advances the paused main looper by
     * 50 ms, which runs any posted answers, then sleeps 20 ms so background threads can progress.
     * For millis 500 that is at most about 25 passes, so up to roughly 1250 ms of looper time, and
     * delayed posts can fire within one call.
     */
    private static void run(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Prints the player's action, then clicks the positive button of the most recent dialog. It
     * throws if no dialog has been shown or the latest one is not an AlertDialog. The 300 ms run
     * afterwards lets the work started by the click finish.
     */
    private static void confirm(String what) throws InterruptedException {
        System.out.println("[player] " + what);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(300);
    }

    /**
     * Returns the next intent the activity started, or null if none. Robolectric removes it from
     * the queue, so each intent can be taken only once.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void start() throws Exception {
        // Comes first so the requests made during the steps below get answered.
        TestSupport.startServer();
        Activity agreement = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        // Gives the agreement screen time to get its answer and show the dialog that confirm
        // clicks next.
        run(500);
        confirm("agrees");
        // The intent the agreement activity started after the click becomes SplashActivity's start
        // intent.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next(agreement)).setup().get();
        run(1500);
        // Here the next started intent is the permission request, whose extra holds the requested
        // names; the first one is printed. Taking it also removes it, so the StatActivity step
        // below gets the intent that follows.
        System.out.println("[player] allows " + next(splash).getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)[0]);
        // Grants the permission in the shadow application so later permission checks see it as
        // granted. The result is then reported to the splash directly, because no real permission
        // screen runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // 0 in the results array is PackageManager.PERMISSION_GRANTED.
        splash.onRequestPermissionsResult(898989, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{0});
        // StatActivity's onCreate sets the listener and initialises JZSDK; every SDK call below
        // depends on that having run.
        Robolectric.buildActivity(StatActivity.class, next(splash)).setup();
        run(500);
        // getUser returns the plug-in that JZSDK.init made, so it is null if StatActivity's setup
        // did not run.
        JZSDK.getInstance().getUser().login();
        run(500);
        // Only some role fields are set; the rest stay null and are left out when the role is
        // uploaded.
        RoleInfo role = new RoleInfo();
        role.setRoletype("1");
        role.setServerName("S1");
        role.setGameRoleName("hero");
        role.setVipLevel("");
        JZSDK.getInstance().getRole().submitGameRoleInfo(role);
        run(300);
        PayParams payParams = new PayParams();
        // The time suffix gives each run a distinct order id.
        payParams.setOrderID("cp" + System.currentTimeMillis());
        payParams.setProductId("gem60");
        payParams.setProductName("60 gems");
        payParams.setPrice(6);
        JZSDK.getInstance().getPay().pay(payParams);
        run(500);
        JZSDK.getInstance().getUser().exit();
        // exit is expected to have shown a dialog; confirm clicks its positive button and waits
        // 300 ms.
        confirm("confirms exit");
        IxnoFenServer.stop();
    }
}

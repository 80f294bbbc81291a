/*
 * Robolectric tests of the Quick plug-in: each starts the local server and the game with Quick uid
 * 10001, then drives login, switch, logout, pay, role, exit and real-name calls through JZSDK's
 * plug-ins, checking the game's results and the server's raw calls; the server turns uid 10001
 * into userid jz10001.
 */
package com.ixnofen.sdk.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ixnofen.sdk.TestSupport.startGame;
import static com.ixnofen.sdk.TestSupport.startServer;
import static com.ixnofen.sdk.TestSupport.waitFor;
import static com.ixnofen.sdk.TestSupport.waitForResult;
import static com.ixnofen.sdk.TestSupport.waitForServer;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.fdgame.ydds.StatActivity;
import com.ixnofen.sdk.IUser;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.server.IxnoFenServer;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class QuickSDKTest {
    private StatActivity game;

    @Before
    public void setUp() throws Exception {
        startServer();
        // Reset because a switch in another test leaves the shared User stub on 20002.
        User.getInstance().uid = "10001";
        game = startGame();
    }

    private void login() throws Exception {
        user().login();
        waitForResult(game, "login success jz10001");
    }

    private static IUser user() {
        return JZSDK.getInstance().getUser();
    }

    private static void pay(String orderId) {
        PayParams params = new PayParams();
        params.setOrderID(orderId);
        params.setProductId("gem60");
        params.setProductName("60 gems");
        params.setPrice(6.0);
        params.setExtension("ext-" + orderId);
        JZSDK.getInstance().getPay().pay(params);
    }

    @Test
    public void loginIsAuthenticatedByTheService() throws Exception {
        login();
        waitForServer("\"UID\":\"10001\"");
    }

    @Test
    public void loginCancelFailureAndFailedAuthReachTheGame() throws Exception {
        // Calling the stored notifier directly acts as the user cancelling, or the channel
        // failing, in Quick's own login window.
        QuickSDK.getInstance().loginNotifier.onCancel();
        QuickSDK.getInstance().loginNotifier.onFailed("denied", "by user");
        IxnoFenServer.stop();
        user().login();
        waitForResult(game, "login failed 登录失败 服务器返回异常");
        assertTrue(game.results.contains("login cancel"));
        assertTrue(game.results.contains("login failed denied by user"));
    }

    @Test
    public void switchAccountReportsOldExitAndAuthenticatesNewAccount() throws Exception {
        login();
        // The switch reports an exit for the old userid jz10001 to the server and authenticates
        // uid 20002 as jz20002.
        User.getInstance().switchAccount("20002", "second");
        waitForResult(game, "switch success jz20002");
        waitForServer("/exit {\"userid\":\"jz10001\"}");
    }

    @Test
    public void logoutReportsExit() throws Exception {
        login();
        user().logout();
        assertTrue(game.results.contains("logout success"));
        waitForServer("/exit");
    }

    @Test
    public void unpaidOrderEndsInFailureWithTheServiceGoodsAndRole() throws Exception {
        RoleInfo role = new RoleInfo();
        role.setRoletype("2");
        role.setServerName("S1");
        JZSDK.getInstance().getRole().submitGameRoleInfo(role);
        // Waiting for /role makes sure the server holds this role before the order, whose answer
        // fills role fields such as serverName from it.
        waitForServer("/role");
        pay("cp1");
        // With no answerNext the Payment stub answers unpaid, which the game records as a failure
        // with the stub's code and message.
        waitForResult(game, "pay failed cp1 unpaid no payment was made");
        assertEquals("gem60", Payment.getInstance().orderInfo.values.get("goodsID"));
        assertEquals("S1", Payment.getInstance().gameRoleInfo.values.get("serverName"));
        // After this failure state 1 reaches the server; a payment gives 2 and a cancel 3 below.
        waitForServer("\"state\":\"1\"");
    }

    @Test
    public void paidCancelledAndFailedOrderRequestReachGameAndService() throws Exception {
        Payment.getInstance().answerNext(Payment.PAID);
        pay("cp2");
        // The SDK order id is JZ plus the server's running order count, matched by pattern because
        // earlier orders change the number.
        waitFor(() -> game.results.toString().matches(".*pay success JZ\\d+ cp2 ext-cp2.*"));
        waitForServer("\"state\":\"2\"");
        Payment.getInstance().answerNext(Payment.CANCELLED);
        pay("cp3");
        waitForResult(game, "pay cancel cp3");
        waitForServer("\"state\":\"3\"");
        // An empty JSON object as the order extension makes the SDK fail to parse the order,
        // giving the game code -1.
        IxnoFenServer.orderExtension = "{}";
        pay("cp5");
        waitForResult(game, "pay failed cp5 数据解析失败 -1");
        IxnoFenServer.orderExtension = null;
        assertEquals("cp3", Payment.getInstance().orderInfo.values.get("cpOrderID"));
        IxnoFenServer.stop();
        pay("cp4");
        waitForResult(game, "pay failed cp4 支付失败 创建订单失败");
    }

    @Test
    public void submittedRoleReachesQuickAndService() throws Exception {
        RoleInfo role = new RoleInfo();
        role.setRoletype("1");
        role.setVipLevel("");
        role.setGameRoleName("hero");
        JZSDK.getInstance().getRole().submitGameRoleInfo(role);
        // An empty vipLevel reaches Quick as "0", and roletype 1 is passed as a role creation.
        assertEquals("0", User.getInstance().gameRoleInfo.values.get("vipLevel"));
        assertTrue(User.getInstance().isCreateRole);
        waitForServer("\"gameRoleName\":\"hero\"");

        // Cleared so the next check shows roletype 4 is not passed to Quick, though it still
        // reaches the server.
        User.getInstance().gameRoleInfo = null;
        role.setRoletype("4");
        role.setGameRoleName("ghost");
        JZSDK.getInstance().getRole().submitGameRoleInfo(role);
        assertNull(User.getInstance().gameRoleInfo);
        waitForServer("\"gameRoleName\":\"ghost\"");
    }

    @Test
    public void exitThroughQuickDialogOrTheSdkDialog() throws Exception {
        // With Quick's exit dialog shown, exit completes at once through the Sdk stub; without it,
        // the SDK's own dialog reports success only after the positive click.
        QuickSDK.getInstance().showExitDialog = true;
        user().exit();
        QuickSDK.getInstance().showExitDialog = false;
        assertEquals("exit success", game.results.get(game.results.size() - 1));

        game.results.clear();
        user().exit();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(game.results.isEmpty());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.results.contains("exit success"));
        waitForServer("/exit");
    }

    @Test
    public void realNameCheckAnswersQuickStateOrNotVerified() throws Exception {
        login();
        // Logged in, the Extend stub gives age 20; after logout it fails, reported as not
        // verified, age 0, with the last userid.
        user().isVerified();
        assertTrue(game.results.contains("verified true 20 jz10001"));
        user().logout();
        user().isVerified();
        assertTrue(game.results.contains("verified false 0 jz10001"));
    }
}

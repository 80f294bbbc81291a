/*
 * Shows how a game hooks into JZSDK. On creation the activity becomes the listener, hands itself
 * to init and forwards onCreate. Every later life-cycle call is forwarded to JZSDK, which passes
 * it to the registered callback. Each listener method turns its arguments into one line of text
 * through hear, so the outcomes can be read in order from results or from the console.
 */
package com.fdgame.ydds;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.JZSDKListener;
import com.ixnofen.sdk.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Example of the game's activity: starts JZSDK with itself, prints what the SDK tells the game and
 * hands its life cycle to JZSDK.
 */
public class StatActivity extends Activity implements JZSDKListener {
    /**
     * Lines in the order the SDK reported them; public so the code driving the activity can read
     * the outcome.
     */
    public final List<String> results = new ArrayList<String>();

    private void hear(String result) {
        results.add(result);
        System.out.println("[game] " + result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener goes in before init. JZSDK passes results straight to it, and any result
        // before this would meet a null listener.
        JZSDK.getInstance().setListener(this);
        // init builds the plug-ins and resets the activity callback, so JZSDK.onCreate must come
        // after it to reach a callback set during or after init.
        JZSDK.getInstance().init(this);
        JZSDK.getInstance().onCreate();
    }

    public void onInitSuccess() {
        hear("init success");
    }

    public void onInitFailed(String message, String trace) {
        hear("init failed " + message + " " + trace);
    }

    public void onLoginSuccess(UserInfo userInfo) {
        // userInfo comes from the user plug-in; only its user id is recorded.
        hear("login success " + userInfo.getUserid());
    }

    public void onLoginFailed(String message, String trace) {
        hear("login failed " + message + " " + trace);
    }

    public void onLoginCancel() {
        hear("login cancel");
    }

    public void onLogoutSuccess() {
        hear("logout success");
    }

    public void onLogoutFailed(String message, String trace) {
        hear("logout failed " + message + " " + trace);
    }

    public void onSwitchAccountSuccess(UserInfo userInfo) {
        hear("switch success " + userInfo.getUserid());
    }

    public void onSwitchAccountCancle() {
        hear("switch cancel");
    }

    public void onSwitchAccountFailed(String message, String trace) {
        hear("switch failed " + message + " " + trace);
    }

    public void onPaySuccess(String sdkOrderId, String cpOrderId, String extension) {
        // Records both order ids: sdkOrderId from the service and cpOrderId, the one the game
        // chose in PayParams.
        hear("pay success " + sdkOrderId + " " + cpOrderId + " " + extension);
    }

    public void onPayCancle(String cpOrderId) {
        hear("pay cancel " + cpOrderId);
    }

    public void onPayFailed(String cpOrderId, String message, String trace) {
        hear("pay failed " + cpOrderId + " " + message + " " + trace);
    }

    public void onExitSuccess() {
        hear("exit success");
    }

    public void onExitFailed(String message, String trace) {
        hear("exit failed " + message + " " + trace);
    }

    public void onVerifiedSuccess(boolean realName, int age, String userId) {
        hear("verified " + realName + " " + age + " " + userId);
    }

    @Override
    protected void onStart() {
        // On the way up the platform runs first and JZSDK second. On pause, stop and destroy JZSDK
        // runs first, while the activity is still in its earlier state.
        super.onStart();
        JZSDK.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JZSDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        // JZSDK is told before super, mirroring onResume.
        JZSDK.getInstance().onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        JZSDK.getInstance().onStop();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        JZSDK.getInstance().onRestart();
    }

    @Override
    protected void onDestroy() {
        JZSDK.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwarded after super so the callback sees the activity already updated by the platform.
        JZSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JZSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}

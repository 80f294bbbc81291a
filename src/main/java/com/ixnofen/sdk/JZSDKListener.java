/*
 * Receives every outcome the SDK reports, one method each: init, login, logout, account switch,
 * pay, exit and identity verification. Failures carry a message and a trace, and pay outcomes
 * carry the game's own order id. JZSDK forwards each call unchanged.
 */
package com.ixnofen.sdk;

import com.ixnofen.sdk.user.UserInfo;

/**
 * What the game hears from the SDK; set with JZSDK.setListener.
 */
public interface JZSDKListener {
    void onInitSuccess();

    void onInitFailed(String message, String trace);

    void onLoginSuccess(UserInfo userInfo);

    void onLoginFailed(String message, String trace);

    void onLoginCancel();

    void onLogoutSuccess();

    void onLogoutFailed(String message, String trace);

    void onSwitchAccountSuccess(UserInfo userInfo);

    void onSwitchAccountCancle();

    void onSwitchAccountFailed(String message, String trace);

    void onPaySuccess(String sdkOrderId, String cpOrderId, String extension);

    void onPayCancle(String cpOrderId);

    void onPayFailed(String cpOrderId, String message, String trace);

    void onExitSuccess();

    void onExitFailed(String message, String trace);

    void onVerifiedSuccess(boolean realName, int age, String userId);
}

package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/** Stand-in for the Quick channel's account service: one current account, which a caller can switch. */
public class User {
    private static final User instance = new User();

    public String uid = "10001";
    public String userName = "quick_player";
    public int age = 20;
    public boolean realName = true;
    public boolean loggedIn;
    public GameRoleInfo gameRoleInfo;
    public boolean isCreateRole;

    public static User getInstance() {
        return instance;
    }

    /**
     * Succeeds at once with the current fields and no sign-in window, and each call gives a fresh
     * random token.
     */
    public void login(Activity activity) {
        loggedIn = true;
        QuickSDK.getInstance().loginNotifier.onSuccess(account());
    }

    public void logout(Activity activity) {
        loggedIn = false;
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    /** As the channel's account window does: the player signs in as another account. */
    public void switchAccount(String uid, String userName) {
        this.uid = uid;
        this.userName = userName;
        loggedIn = true;
        QuickSDK.getInstance().switchAccountNotifier.onSuccess(account());
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreateRole) {
        this.gameRoleInfo = gameRoleInfo;
        this.isCreateRole = isCreateRole;
    }

    private UserInfo account() {
        return new UserInfo(uid, userName, UUID.randomUUID().toString());
    }
}

/*
 * Implements JZUserAdapter by handing each user action to the shared QuickSDK: the constructor
 * runs initSDK with the given activity, and exit and isVerified use JZSDK's current context.
 */
package com.ixnofen.sdk.quick;

import android.app.Activity;

import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.JZUserAdapter;
import com.ixnofen.sdk.utils.Arrays;

public class QuickUser extends JZUserAdapter {

    /**
     * isSupportMethod answers true only for names in this list.
     */
    private String[] supportedMethods = new String[]{
            "login",
            "isVerified",
            "exit",
            "logout",
    };

    public QuickUser(Activity activity) {
        QuickSDK.getInstance().initSDK(activity);
    }

    @Override
    public void login() {
        QuickSDK.getInstance().login();
    }


    @Override
    public void logout() {
        QuickSDK.getInstance().logout();
    }

    @Override
    public void exit() {
        QuickSDK.getInstance().exit(JZSDK.getInstance().getContext());
    }



    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods, methodName);
    }

    @Override
    public void isVerified() {
        QuickSDK.getInstance().isVerified(JZSDK.getInstance().getContext());
    }


}

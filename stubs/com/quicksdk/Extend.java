/*
 * Supports only function 105, answering it from User's fields and failing when loggedIn is false.
 */
package com.quicksdk;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Quick channel's extra functions: only 105, the current account's real-name state. */
public class Extend {
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public boolean isFunctionSupported(int function) {
        return function == 105;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int function, BaseCallBack callBack) {
        User user = User.getInstance();
        if (function != 105 || !user.loggedIn) {
            callBack.onFailed("not logged in or not supported");
            return;
        }
        try {
            callBack.onSuccess(new JSONObject().put("uid", user.uid).put("age", user.age)
                    .put("realName", user.realName).put("resumeGame", true).put("other", ""));
        } catch (JSONException e) {
            callBack.onFailed(e.getMessage());
        }
    }
}

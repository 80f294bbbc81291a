package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

/** Stand-in for the Quick channel SDK's login notifier. */
public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}

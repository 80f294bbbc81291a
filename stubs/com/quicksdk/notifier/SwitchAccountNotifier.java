package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

/** Stand-in for the Quick channel SDK's switch-account notifier. */
public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}

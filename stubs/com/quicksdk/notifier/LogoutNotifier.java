package com.quicksdk.notifier;

/** Stand-in for the Quick channel SDK's logout notifier. */
public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}

package com.quicksdk.notifier;

/** Stand-in for the Quick channel SDK's exit notifier. */
public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}

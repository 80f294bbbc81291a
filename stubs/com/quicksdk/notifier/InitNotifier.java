package com.quicksdk.notifier;

/** Stand-in for the Quick channel SDK's init notifier. */
public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}

package com.quicksdk;

/** Stand-in for the Quick channel SDK's callback of an extra function. */
public interface BaseCallBack {
    void onSuccess(Object... args);

    void onFailed(Object... args);
}

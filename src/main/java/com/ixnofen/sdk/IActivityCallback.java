/*
 * Each method matches the Activity call of the same name; JZSDK's forwarding methods reach
 * whichever implementation was last set.
 */
package com.ixnofen.sdk;

import android.content.Intent;

/**
 * The game activity's life cycle, handed on by JZSDK to the plug-in that registered it.
 */
public interface IActivityCallback {
    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onRestart();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}

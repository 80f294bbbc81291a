/*
 * Implements every life-cycle hook as a no-op. JZSDK holds one by default so forwarding always has
 * a target, and a plug-in can extend it to override only the hooks it needs.
 */
package com.ixnofen.sdk;

import android.content.Intent;

public class ActivityCallbackAdapter implements IActivityCallback {
    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

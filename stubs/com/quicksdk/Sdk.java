package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Quick channel SDK's entry: init checks the product keys; life-cycle calls are only recorded. */
public class Sdk {
    private static final Sdk instance = new Sdk();

    public final List<String> calls = new ArrayList<String>();
    public String productCode;
    public String productKey;

    public static Sdk getInstance() {
        return instance;
    }

    public void init(Activity activity, String productCode, String productKey) {
        this.productCode = productCode;
        this.productKey = productKey;
        if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
            QuickSDK.getInstance().initNotifier.onFailed("init failed", "empty productCode or productKey");
        } else {
            QuickSDK.getInstance().initNotifier.onSuccess();
        }
    }

    public void onCreate(Activity activity) {
        calls.add("onCreate");
    }

    public void onStart(Activity activity) {
        calls.add("onStart");
    }

    public void onPause(Activity activity) {
        calls.add("onPause");
    }

    public void onResume(Activity activity) {
        calls.add("onResume");
    }

    public void onStop(Activity activity) {
        calls.add("onStop");
    }

    public void onDestroy(Activity activity) {
        calls.add("onDestroy");
    }

    public void onRestart(Activity activity) {
        calls.add("onRestart");
    }

    public void onNewIntent(Intent intent) {
        calls.add("onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        calls.add("onActivityResult");
    }

    /**
     * Reports exit success at once, with no dialog, whatever isShowExitDialog says.
     */
    public void exit(Activity activity) {
        QuickSDK.getInstance().exitNotifier.onSuccess();
    }
}

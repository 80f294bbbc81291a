/*
 * One shared instance keeps at most one non-cancelable waiting dialog, so every show and dismiss
 * acts on the same dialog; show closes any earlier one first.
 */
package com.ixnofen.sdk.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The waiting dialog shown while a request runs.
 */
public class ProgressDialogUtils2 {
    private static final ProgressDialogUtils2 instance = new ProgressDialogUtils2();

    private ProgressDialog dialog;

    public static ProgressDialogUtils2 getInstance() {
        return instance;
    }

    public void show(Activity activity) {
        dismiss(activity);
        dialog = new ProgressDialog(activity);
        dialog.setMessage("加载中，请稍候...");
        dialog.setCancelable(false);
        dialog.show();
    }

    public void dismiss(Activity activity) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when nothing was showing, so a later show starts fresh.
        dialog = null;
    }
}

/*
 * Sets the title from a type code; only POLICIES has a title, so any other value leaves the dialog
 * untitled.
 */
package com.ixnofen.sdk.impl.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Base of the SDK's dialogs; the type chooses the title.
 */
public class SimpleDialog extends AlertDialog {
    public static final int POLICIES = 1;

    public SimpleDialog(Context context, int type) {
        super(context);
        if (type == POLICIES) {
            setTitle("用户协议与隐私政策");
        }
    }
}

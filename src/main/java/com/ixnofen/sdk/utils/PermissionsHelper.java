/*
 * Thin wrappers over Activity's runtime-permission calls: a granted check, and a request whose
 * answer comes back through onRequestPermissionsResult with requestCode.
 */
package com.ixnofen.sdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

public class PermissionsHelper {
    public static boolean checkSelfPermission(Activity activity, String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestSelfPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}

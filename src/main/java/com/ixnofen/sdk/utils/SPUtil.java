/*
 * Reads and writes booleans in the private "jzsdk" preferences of JZSDK's current context, which
 * must be set first; put's apply updates memory at once and disk later.
 */
package com.ixnofen.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnofen.sdk.JZSDK;

/**
 * The SDK's SharedPreferences, reached through JZSDK's activity.
 */
public class SPUtil {
    private static SharedPreferences preferences() {
        return JZSDK.getInstance().getContext().getSharedPreferences("jzsdk", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void put(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}

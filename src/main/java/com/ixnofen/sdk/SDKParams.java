/*
 * Loads the key-value settings from the app's assets each time an instance is built. JZSDK builds
 * one and asks it for the plug-in class names, the orientation and serverUrl.
 */
package com.ixnofen.sdk;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The SDK's settings, read from assets/jzsdk_config.properties.
 */
public class SDKParams {
    private final Properties properties = new Properties();

    public SDKParams(Context context) {
        try {
            InputStream in = context.getAssets().open("jzsdk_config.properties");
            properties.load(in);
            in.close();
        } catch (IOException e) {
            // A missing file makes construction throw, so getSDKParams fails instead of returning
            // empty settings.
            throw new IllegalStateException("jzsdk_config.properties not found in assets", e);
        }
    }

    public String getString(String key) {
        // Null for an absent key.
        return properties.getProperty(key);
    }
}

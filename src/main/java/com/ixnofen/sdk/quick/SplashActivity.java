/*
 * Shows a white splash screen and, when the splash ends, opens the game activity, first asking for
 * phone-state and storage permissions on Android 6.0 and later if phone-state is not yet granted.
 * The permission callback then starts the game whatever the user chose.
 */
package com.ixnofen.sdk.quick;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.ixnofen.sdk.utils.PermissionsHelper;
import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {

    private static final boolean ISDEBUG = true;
    private static final String TAG = SplashActivity.class.getSimpleName();

    private void debug(String s) {
        if(ISDEBUG) Log.d(TAG, s);
    }
    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {

        // Runtime permissions exist only from API 23; older versions grant them at install time,
        // so the game starts directly.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){
            if (PermissionsHelper.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)){
                startGame();
            }else{
                debug("onCreate PermissionsHelper.requestSelfPermissions");
                // Only phone-state is checked, but both permissions are requested together; this
                // request code must match the one tested in onRequestPermissionsResult.
                PermissionsHelper.requestSelfPermissions(this, new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 898989);
            }
        }else{
            startGame();
        }

    }

    public void startGame() {
        Class<?> gameClass;
        try {
            // The activity class is looked up by name at runtime; if it is absent, the exception
            // is only printed and the splash stays open.
            gameClass = Class.forName("com.fdgame.ydds.StatActivity");
            Intent intent = new Intent(SplashActivity.this, gameClass);
            startActivity(intent);
            // Finishing removes the splash from the back stack, so Back does not return to it.
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is never read, so a denial still starts the game.
        if (requestCode == 898989) {
            debug("onRequestPermissionsResult start game");
            startGame();
        }
    }
}

/*
 * Shows a blank full-screen white view and decides whether to move on to the splash screen. If a
 * saved "isagree" flag is set, it goes straight ahead. Otherwise, with the network available, it
 * requests agreement data from IxnoFenGameImp behind a progress dialog. The reply's result code
 * and privacyStatus then lead to one of three outcomes: launching at once, showing the privacy and
 * user agreement dialog, or showing a toast and finishing. Agreeing saves the flag, so later
 * launches skip the request.
 */
package com.ixnofen.sdk.impl.jzimp.game;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.SDKTools;
import com.ixnofen.sdk.bean.AgreementBean;
import com.ixnofen.sdk.impl.dialog.SimpleAgreementDialog;
import com.ixnofen.sdk.impl.dialog.SimpleDialog;
import com.ixnofen.sdk.notifier.AgreementNotifier;
import com.ixnofen.sdk.utils.ProgressDialogUtils2;
import com.ixnofen.sdk.utils.SPUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AgreementActivity extends Activity {
    private static final String TAG = "AgreementActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands this activity to the JZSDK singleton before any dialog or request is started.
        JZSDK.getInstance().setActivity(this);

        // 全屏且无标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        LinearLayout view = new LinearLayout(this);
        view.setBackgroundColor(Color.WHITE);
        // setContentView comes after requestWindowFeature, which Android requires to be called
        // before content is added.
        setContentView(view);

        // The same "isagree" key is read again in eventHandle and written in onClickAgree; the
        // false default sends a first run through the network request.
        boolean isAgree = SPUtil.getBoolean("isagree", false);
        if (isAgree){
            startGameActivity();
        } else {
            getAgreementUrl();
        }

        // Runs whichever branch was taken above, so it also runs when the splash screen has
        // already been started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            closeAndroidPDialog();
        }
    }

    //弹出等待框
    private void getAgreementUrl(){
        // When offline, the toast and finish happen without the progress dialog ever being shown.
        if (!SDKTools.isNetworkAvailable(this)) {
            networkErro();
            return;
        }
        ProgressDialogUtils2.getInstance().show(this);
        IxnoFenGameImp.getInstance().InitAgreement(this, new AgreementNotifier() {
            @Override
            public void onSuccess(AgreementBean bean) {
                // The dismiss is posted through runOnUiThread so that it runs on the UI thread
                // whichever thread delivers this callback.
                runOnUiThread(new Runnable() {
                    public void run() {
                        ProgressDialogUtils2.getInstance().dismiss(AgreementActivity.this);
                    }
                });

                if (bean == null) {
                    networkErro();
                    return;
                }
                // Only result code "0" counts as success; a null bean or any other code ends in
                // networkErro.
                if (!"0".equals(bean.getResultCode())) {
                    networkErro();
                    return;
                }

                String privacyUrl = bean.getPrivacyUrl();
                String agreementUserUrl = bean.getAgreementUserUrl();
                int privacyStatus = bean.getPrivacyStatus(); // 0 不弹窗口 1弹出窗口

                // For example, status 0 launches even with empty URLs; status 1 with a non-empty
                // privacyUrl shows the dialog; status 1 with an empty privacyUrl fails; status 2
                // with a URL reaches eventHandle, which launches directly.
                if (privacyStatus == 0){
                    startGameActivity();
                }else if (!TextUtils.isEmpty(privacyUrl)){
                    eventHandle(privacyStatus, privacyUrl, agreementUserUrl);
                }else{
                    networkErro();
                }
            }

            @Override
            public void onFailed(String resultCode, String resultMessage) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        ProgressDialogUtils2.getInstance().dismiss(AgreementActivity.this);
                    }
                });
                networkErro();
            }
        });
    }


    /**
     * Every failure path in getAgreementUrl ends here: it shows a toast, blocks the calling thread
     * for one second, then closes the activity.
     */
    private void networkErro(){
        Toast.makeText(this, "网络连接失败，确认网络正常后重新打开游戏", Toast.LENGTH_SHORT).show();
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        finish();
    }

    private void eventHandle(int privacyStatus, String privacyUrl, String agreementUserUrl){
        // The flag is re-read, so the dialog appears only for status 1 when the user has not yet
        // agreed; every other case launches directly.
        boolean isAgree = SPUtil.getBoolean("isagree", false);
        if (1 == privacyStatus && !isAgree){
            SimpleAgreementDialog simpleAgreementDialog = new SimpleAgreementDialog(this, SimpleDialog.POLICIES, privacyUrl, agreementUserUrl);
            simpleAgreementDialog.setOnSimpleAgreementDialogListener(new SimpleAgreementDialog.OnSimpleAgreementDialogListener() {
                @Override
                public void onClickAgree() {
                    SPUtil.put("isagree", true);
                    startGameActivity();
                }

                @Override
                public void onClickNotAgree() {
                    finish();
                }
            });
            // Outside taps are ignored and every key, back included, is consumed by returning
            // true, leaving the agree or not-agree listener choices as the way out.
            simpleAgreementDialog.setCanceledOnTouchOutside(false);
            simpleAgreementDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }

            });
            simpleAgreementDialog.show();
        }else {
            startGameActivity();
        }
    }

    private void startGameActivity(){
        try {
            // The splash class is looked up by name at runtime; if the lookup or start throws, the
            // trace is printed and this activity stays open on its blank view.
            Class<?> splashClass = Class.forName("com.ixnofen.sdk.quick.SplashActivity");
            startActivity(new Intent(this, splashClass));
            finish();
            Log.e(TAG, "startGameActivity");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 修复Android P 后弹窗提示API版本不一致的问题
     */
    private void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Reaches the current ActivityThread through its static accessor and sets its
            // mHiddenApiWarningShown field to true. Exceptions in either reflection block are
            // printed and swallowed, so onCreate always completes.
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

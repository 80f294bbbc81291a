/*
 * Holds the single SDK object: the game activity, the settings, the listener, the activity
 * callback and the three plug-ins. The game calls setListener, then init with its activity. init
 * builds each plug-in by a class name read from the settings, which are loaded on first use. The
 * game then forwards its life cycle, and each call reaches the current callback. Result methods
 * such as onLoginSuccess pass straight to the listener with no state of their own.
 */
package com.ixnofen.sdk;

import android.app.Activity;
import android.content.Intent;

import com.ixnofen.sdk.user.UserInfo;

/**
 * The game's entry to the SDK: reads the settings, makes the user, pay and role plug-ins named there,
 * hands the game activity's life cycle to the registered callback and the results to the game.
 */
public class JZSDK {
    /**
     * Created eagerly when the class loads; all state lives in this one object.
     */
    private static final JZSDK instance = new JZSDK();

    private Activity activity;
    private SDKParams sdkParams;
    private JZSDKListener listener;
    /**
     * Starts as a no-op adapter so life-cycle forwarding never meets null, even before init.
     */
    private IActivityCallback activityCallback = new ActivityCallbackAdapter();
    private IUser user;
    private IPay pay;
    private IRold role;

    public static JZSDK getInstance() {
        return instance;
    }

    // The game's activity calls this in its onCreate, then onCreate() below.
    public void init(Activity activity) {
        // The activity is set before the plug-ins are made, because loading the settings and the
        // plug-in constructors both use it.
        setActivity(activity);
        // Resets any earlier callback, so setActivityCallback only lasts if it is called during or
        // after init; a second init drops it.
        activityCallback = new ActivityCallbackAdapter();
        // A missing or wrong class name throws IllegalStateException and stops init. user is made
        // first, so a bad pay name leaves the new user plug-in with pay and role unchanged (null
        // on the first init).
        user = (IUser) newPlugin("user");
        pay = (IPay) newPlugin("pay");
        role = (IRold) newPlugin("role");
    }

    private Object newPlugin(String key) {
        try {
            // Example: with user=a.b.UserImpl in the settings, this loads that class and calls its
            // public constructor taking an Activity, passing the stored activity. A missing key
            // hands null to Class.forName, which throws; that failure is wrapped like any other.
            return Class.forName(getSDKParams().getString(key)).getConstructor(Activity.class).newInstance(activity);
        } catch (Exception e) {
            throw new IllegalStateException("cannot make the " + key + " plug-in", e);
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getContext() {
        return activity;
    }

    public SDKParams getSDKParams() {
        // Read once and kept for the life of the process, even if a later init gets another
        // activity. The first call needs an activity to be set already.
        if (sdkParams == null) {
            sdkParams = new SDKParams(activity);
        }
        return sdkParams;
    }

    public String getOrientation() {
        // Null when the settings have no orientation key.
        return getSDKParams().getString("orientation");
    }

    public void setListener(JZSDKListener listener) {
        this.listener = listener;
    }

    public void setActivityCallback(IActivityCallback activityCallback) {
        // Replaces the target of every life-cycle method below; it must follow init, which resets
        // it.
        this.activityCallback = activityCallback;
    }

    public IUser getUser() {
        // Null until init has run.
        return user;
    }

    public IPay getPay() {
        return pay;
    }

    public IRold getRole() {
        return role;
    }

    public void onCreate() {
        // Each life-cycle method passes straight to the current callback.
        activityCallback.onCreate();
    }

    public void onStart() {
        activityCallback.onStart();
    }

    public void onResume() {
        activityCallback.onResume();
    }

    public void onPause() {
        activityCallback.onPause();
    }

    public void onStop() {
        activityCallback.onStop();
    }

    public void onRestart() {
        activityCallback.onRestart();
    }

    public void onDestroy() {
        activityCallback.onDestroy();
    }

    public void onNewIntent(Intent intent) {
        activityCallback.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityCallback.onActivityResult(requestCode, resultCode, data);
    }

    public void onInitSuccess() {
        // Each result method hands its arguments to the listener unchanged; calling one before
        // setListener throws NullPointerException.
        listener.onInitSuccess();
    }

    public void onInitFailed(String message, String trace) {
        listener.onInitFailed(message, trace);
    }

    public void onLoginSuccess(UserInfo userInfo) {
        listener.onLoginSuccess(userInfo);
    }

    public void onLoginFailed(String message, String trace) {
        listener.onLoginFailed(message, trace);
    }

    public void onLoginCancel() {
        listener.onLoginCancel();
    }

    public void onLogoutSuccess() {
        listener.onLogoutSuccess();
    }

    public void onLogoutFailed(String message, String trace) {
        listener.onLogoutFailed(message, trace);
    }

    public void onSwitchAccountSuccess(UserInfo userInfo) {
        listener.onSwitchAccountSuccess(userInfo);
    }

    public void onSwitchAccountCancle() {
        listener.onSwitchAccountCancle();
    }

    public void onSwitchAccountFailed(String message, String trace) {
        listener.onSwitchAccountFailed(message, trace);
    }

    public void onPaySuccess(String sdkOrderId, String cpOrderId, String extension) {
        listener.onPaySuccess(sdkOrderId, cpOrderId, extension);
    }

    public void onPayCancle(String cpOrderId) {
        listener.onPayCancle(cpOrderId);
    }

    public void onPayFailed(String cpOrderId, String message, String trace) {
        listener.onPayFailed(cpOrderId, message, trace);
    }

    public void onExitSuccess() {
        listener.onExitSuccess();
    }

    public void onExitFailed(String message, String trace) {
        listener.onExitFailed(message, trace);
    }

    public void onVerifiedSuccess(boolean realName, int age, String userId) {
        listener.onVerifiedSuccess(realName, age, userId);
    }
}

/*
 * Each public call builds a JSON body and hands it to request. request appends the path to
 * serverUrl, posts the body and parses the reply, then answerOnMainThread runs the Answer. A reply
 * with code 0 goes to onSuccess. Any other code, an exception, or a JSONException thrown by
 * onSuccess itself goes to onFailed. The only state is userInfo, set by a successful login on the
 * main thread and read by reportExitGame.
 */
package com.ixnofen.sdk.plugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.notifier.AuthLoginNotifier;
import com.ixnofen.sdk.notifier.CreateOrderIdNotifier;
import com.ixnofen.sdk.notifier.JzInitNotifier;
import com.ixnofen.sdk.order.JZOrder;
import com.ixnofen.sdk.user.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * Client of the ixnofen service: JSON over HTTP at the settings' serverUrl. Requests run on their own
 * thread; answers reach the notifiers on the main thread.
 */
public class JZGameManager {
    private static final String TAG = "JZGameManager";
    private static final JZGameManager instance = new JZGameManager();

    /**
     * Last successful login; null before one, and then reportExitGame passes null as the user id.
     */
    private UserInfo userInfo;

    /**
     * onSuccess may throw JSONException for a missing key; answerOnMainThread turns that into
     * onFailed.
     */
    public interface Answer {
        void onSuccess(JSONObject data) throws JSONException;

        void onFailed(int code, Throwable e);
    }

    public static JZGameManager getInstance() {
        return instance;
    }

    public void initService(final JzInitNotifier notifier) {
        request("init", new JSONObject(), new Answer() {
            @Override
            public void onSuccess(JSONObject data) {
                notifier.onSuccess(data.toString());
            }

            @Override
            public void onFailed(int code, Throwable e) {
                notifier.onFailed();
            }
        });
    }

    public void authIxnoFenService(Activity context, Map<String, String> params, final AuthLoginNotifier notifier) {
        // params become the body as given, each key and value a string.
        request("login", new JSONObject(params), new Answer() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                // getString throws when userid or token is missing. The reply then ends in
                // onFailed with code 0, and userInfo keeps its old value.
                userInfo = new UserInfo(data.getString("userid"), data.getString("token"));
                notifier.onSuccess(userInfo);
            }

            @Override
            public void onFailed(int code, Throwable e) {
                notifier.onFailed(code, e);
            }
        });
    }

    public void createOrderId(Activity context, PayParams params, final CreateOrderIdNotifier notifier) {
        // Maps PayParams onto the service's keys: productName to goodsName, productDesc to
        // goodsdesc, buyNum to count and extension to extrasParams, besides the ones in PayParams.
        request("order", body("cpOrderID", params.getOrderID(), "goodsID", params.getProductId(), "goodsName", params.getProductName(),
                "goodsdesc", params.getProductDesc(), "count", params.getBuyNum(), "amount", params.getPrice(),
                "extrasParams", params.getExtension()), new Answer() {
            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                // All three keys are required; if one is missing the reply ends in onFailed with
                // code 0.
                notifier.onSuccess(new JZOrder(data.getString("sdk_orderid"), data.getString("cp_orderid"), data.getString("extension")));
            }

            @Override
            public void onFailed(int code, Throwable e) {
                notifier.onFailed(code, e);
            }
        });
    }

    public void reportPayState(String cpOrderId, String state) {
        // Sent with no Answer, so the outcome only shows in the log when it fails.
        request("paystate", body("cp_orderid", cpOrderId, "state", state), null);
    }

    public void reportExitGame() {
        request("exit", body("userid", userInfo == null ? null : userInfo.getUserid()), null);
    }

    /**
     * Reads the arguments as key, value, key, value. Keys must be strings and the count even, or
     * the cast or the index throws. A repeated key keeps its last value. Example: body("a", 1,
     * "b", 2) gives {"a":1,"b":2}.
     */
    private static JSONObject body(Object... pairs) {
        Map<String, Object> body = new HashMap<String, Object>();
        for (int i = 0; i < pairs.length; i += 2) {
            body.put((String) pairs[i], pairs[i + 1]);
        }
        return new JSONObject(body);
    }

    public void uploadRoleInfo(RoleInfo roleInfo) {
        JSONObject body = new JSONObject();
        try {
            // getDeclaredFields includes the private fields, which setAccessible opens. Their
            // order is not guaranteed, so key order in the body can vary.
            for (Field field : RoleInfo.class.getDeclaredFields()) {
                field.setAccessible(true);
                // putOpt skips a null value, so unset role fields never appear.
                body.putOpt(field.getName(), field.get(roleInfo));
            }
        } catch (Exception e) {
            // A reflection failure is logged and nothing is sent.
            Log.e(TAG, "uploadRoleInfo", e);
            return;
        }
        request("role", body, null);
    }

    // The service answers {"code":0,"data":{...}}, or another code and "msg"; a null answer only logs failures.
    public void request(final String path, final JSONObject body, final Answer answer) {
        // The URL is built on the calling thread; path login gives serverUrl followed by /login. A
        // missing serverUrl gives a URL starting with null, which fails on the request thread and
        // ends in onFailed with code -1.
        final String url = JZSDK.getInstance().getSDKParams().getString("serverUrl") + "/" + path;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays -1 until a reply's code is read, so every failure before that reports -1.
                int code = -1;
                JSONObject data = null;
                Throwable error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Connecting and reading may each take up to 10 s before failing.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // With output enabled, HttpURLConnection sends a POST.
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    // The \A delimiter makes next() return the whole body as one token. An empty
                    // body throws NoSuchElementException and an HTTP error status makes
                    // getInputStream throw; both are caught below as failures.
                    JSONObject reply = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
                    connection.disconnect();
                    // A reply without code throws here, leaving code at -1.
                    code = reply.getInt("code");
                    // Null when the reply has no data object; onSuccess then gets null.
                    data = reply.optJSONObject("data");
                    if (code != 0) {
                        // A non-zero code keeps the code and sets an error, so the Answer gets
                        // onFailed with the service's code and msg as the message.
                        error = new IOException(reply.optString("msg"));
                    }
                } catch (Exception e) {
                    error = e;
                }
                // Every outcome, failures included, is delivered through the main thread.
                answerOnMainThread(path, answer, code, data, error);
            }
        }).start();
    }

    private void answerOnMainThread(final String path, final Answer answer, final int code, final JSONObject data, final Throwable error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Throwable failure = error;
                // error is null only when the reply's code was 0.
                if (failure == null) {
                    try {
                        if (answer != null) {
                            answer.onSuccess(data);
                        }
                        // Success returns before the log. A JSONException from onSuccess falls
                        // through and is logged and reported like a failed request, with code 0.
                        return;
                    } catch (JSONException e) {
                        failure = e;
                    }
                }
                Log.e(TAG, path + " failed, code " + code, failure);
                if (answer != null) {
                    // onSuccess may already have run in part before this, so an Answer must cope
                    // with both being called.
                    answer.onFailed(code, failure);
                }
            }
        });
    }
}

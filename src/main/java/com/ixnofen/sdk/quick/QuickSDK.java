/*
 * Connects the host JZSDK framework to the com.quicksdk channel library. initSDK stores the
 * activity and product credentials and registers an activity callback; its onCreate forwards the
 * lifecycle event, starts the JZGameManager service, then registers the six Quick notifiers before
 * calling Sdk.init. Logins and account switches from Quick are checked again through
 * JZGameManager.authIxnoFenService in loginService, and JZSDK hears only that server's answer. A
 * payment first creates an order through JZGameManager, turns its Base64 JSON extension into role
 * and order data for Payment.pay, and keeps the order and params in fields for the pay notifier.
 * initSDK must therefore run before onCreate, and pay before any pay callback.
 */
package com.ixnofen.sdk.quick;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import com.ixnofen.sdk.ActivityCallbackAdapter;
import com.ixnofen.sdk.IActivityCallback;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.SDKParams;
import com.ixnofen.sdk.notifier.AuthLoginNotifier;
import com.ixnofen.sdk.notifier.CreateOrderIdNotifier;
import com.ixnofen.sdk.notifier.JzInitNotifier;
import com.ixnofen.sdk.order.JZOrder;
import com.ixnofen.sdk.plugin.JZGameManager;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickSDK {


    private static final String TAG = QuickSDK.class.getSimpleName();

    private static final boolean ISDEBUG = true;

    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly built
     * object.
     */
    private static volatile QuickSDK instance;

    /**
     * Set by initSDK and used by lifecycle forwarding, initQkSDK and uploadRoleInfo, so it stays
     * null until initSDK runs.
     */
    private Activity mActivity;

    /**
     * Read from SDKParams in initSDK and passed to Sdk.init when the activity is created.
     */
    private String productCode;
    private String productKey;



    /**
     * Last role reported by uploadRoleInfo; a roletype of "4" returns before this is set.
     */
    private RoleInfo ixnofen_roleInfo;
    private static int REQUEST_CODE = 67458;
    /**
     * Set when order creation succeeds in pay and read by quickPayNotifier, so a pay result refers
     * to the latest order.
     */
    private JZOrder mJZOrder;
    private PayParams mPayParams;
    private static String[] myPermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    /**
     * Quick user from the last login success; verifyRealName authenticates this user.
     */
    private UserInfo mQuickSDKUserInfo;
    /**
     * User returned by server authentication; isVerified reads its userid, so it needs an earlier
     * successful login.
     */
    private com.ixnofen.sdk.user.UserInfo mUserInfo;


    private QuickSDK() {

    }

    /**
     * Builds the single shared instance on first use; the second null check inside the lock stops
     * two threads from each making one.
     */
    static QuickSDK getInstance() {
        if (instance == null) {
            synchronized (QuickSDK.class) {
                if (instance == null) {
                    instance = new QuickSDK();
                }
            }
        }
        return instance;
    }


    /**
     * Logs to logcat under TAG when ISDEBUG is set.
     */
    private void debug(String msg) {
        if (ISDEBUG) {
            Log.d(TAG, msg);
        }
    }

    // Queries the channel's real-name state (function 105) before authenticating the login
    private void verifyRealName() {
        JZSDK.getInstance().getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Without support for function 105 the login goes ahead with no real-name check.
                if (!Extend.getInstance().isFunctionSupported(105)) {
                    loginService(JZSDK.getInstance().getContext(), mQuickSDKUserInfo, false);
                    return;
                }
                Extend.getInstance().callFunctionWithParamsCallBack(JZSDK.getInstance().getContext(), 105, new BaseCallBack() {
                    @Override
                    public void onSuccess(Object... args) {
                        // An empty or null args array reports neither success nor failure, so the
                        // login never finishes.
                        if (args != null && args.length > 0) {
                            JSONObject object = (JSONObject) args[0];
                            debug("==========" + object.toString());
                            try {
                                // These values are thrown away, but getString, getInt and
                                // getBoolean throw on a missing key, so the login fails unless
                                // every field is there.
                                object.getString("uid");
                                object.getInt("age");
                                object.getBoolean("realName");
                                boolean resumeGame = object.getBoolean("resumeGame");
                                object.getString("other");
                                // resumeGame alone decides whether loginService runs.
                                if (!resumeGame) {
                                    JZSDK.getInstance().onLoginFailed("login f", "resumeGame false");
                                    return;
                                }
                                loginService(JZSDK.getInstance().getContext(), mQuickSDKUserInfo, false);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                JZSDK.getInstance().onLoginFailed("login f", e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailed(Object... args) {
                        JZSDK.getInstance().onLoginFailed("login f", "verifyRealName onFailed");
                    }
                });
            }
        });
    }

    /**
     * Forwards each host lifecycle event to the Quick Sdk with the activity stored by initSDK.
     */
    private IActivityCallback activityCallback = new ActivityCallbackAdapter() {

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            Sdk.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
        }

        @Override
        public void onCreate() {
            // Sdk.onCreate runs first, then the service start, then initQkSDK. The service start
            // only logs on success; JZSDK.onInitSuccess comes from quickInitNotifier.
            Sdk.getInstance().onCreate(mActivity);

            JZGameManager.getInstance().initService(new JzInitNotifier() {
                @Override
                public void onSuccess(String s) {
                    debug("ixnofen init success");
                }

                @Override
                public void onFailed() {
                    debug("JZGameManager initService onFailed");
                    JZSDK.getInstance().onInitFailed("初始化失败", "init failed !!!");
                }
            });
            initQkSDK();
        }

        @Override
        public void onStart() {
            Sdk.getInstance().onStart(mActivity);

        }

        @Override
        public void onPause() {
            Sdk.getInstance().onPause(mActivity);

        }

        @Override
        public void onResume() {
            Sdk.getInstance().onResume(mActivity);

        }

        @Override
        public void onNewIntent(Intent intent) {
            Sdk.getInstance().onNewIntent(intent);

        }

        @Override
        public void onStop() {
            Sdk.getInstance().onStop(mActivity);

        }

        @Override
        public void onDestroy() {
            Sdk.getInstance().onDestroy(mActivity);

        }

        @Override
        public void onRestart() {
            Sdk.getInstance().onRestart(mActivity);

        }
    };


    /**
     * Must run before the host activity's onCreate reaches activityCallback, since that callback
     * uses mActivity, productCode and productKey.
     */
    public void initSDK(Activity mActivity) {
        this.mActivity = mActivity;
        SDKParams sdkParams = JZSDK.getInstance().getSDKParams();
        productCode = sdkParams.getString("productCode");
        productKey = sdkParams.getString("productKey");
        debug("productCode=" + productCode);
        debug("productKey loaded");

        // Without this registration no lifecycle event, including the one that starts Quick init,
        // reaches this class.
        JZSDK.getInstance().setActivityCallback(activityCallback);
    }


    private void initQkSDK() {
        // Runs on the UI thread; the notifiers are set before Sdk.init so that the init result and
        // every later event reach them.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Landscape only when the orientation equals exactly "landscape"; any other value
                // sets portrait.
                com.quicksdk.QuickSDK.getInstance().setIsLandScape(JZSDK.getInstance().getOrientation().equals("landscape"));
                com.quicksdk.QuickSDK.getInstance().setInitNotifier(quickInitNotifier);
                com.quicksdk.QuickSDK.getInstance().setLoginNotifier(quickLoginNotifier);
                com.quicksdk.QuickSDK.getInstance().setLogoutNotifier(quickLogoutNotifier);
                com.quicksdk.QuickSDK.getInstance().setPayNotifier(quickPayNotifier);
                com.quicksdk.QuickSDK.getInstance().setSwitchAccountNotifier(quickSwitchAccountNotifier);
                com.quicksdk.QuickSDK.getInstance().setExitNotifier(quickExitNotifier);

                Sdk.getInstance().init(mActivity, productCode, productKey);

            }
        });

    }

    InitNotifier quickInitNotifier = new InitNotifier() {
        @Override
        public void onSuccess() {
            debug("JZGameManager initService onSuccess");
            // Init is reported as successful only from here, when the Quick library has finished
            // starting.
            JZSDK.getInstance().onInitSuccess();

        }

        @Override
        public void onFailed(String s, String s1) {
            debug("quickInitNotifier onFailed s =" + s + ";s1=" + s1);
            JZSDK.getInstance().onInitFailed(s, s1);
        }
    };


    LoginNotifier quickLoginNotifier = new LoginNotifier() {

        @Override
        public void onSuccess(UserInfo userInfo) {
            // Kept for verifyRealName. JZSDK hears of the login only after the server check in
            // loginService.
            mQuickSDKUserInfo = userInfo;
            loginService(JZSDK.getInstance().getContext(), userInfo, false);

        }

        @Override
        public void onCancel() {
            debug("quickLoginNotifier onCancel");
            JZSDK.getInstance().onLoginCancel();
        }

        @Override
        public void onFailed(String s, String s1) {
            debug("quickLoginNotifier onFailed s =" + s + "s1=" + s1);
            JZSDK.getInstance().onLoginFailed(s, s1);

        }

    };

    LogoutNotifier quickLogoutNotifier = new LogoutNotifier() {

        @Override
        public void onSuccess() {
            debug("quickLogoutNotifier onSuccess");
            // The game exit is reported before JZSDK is told of the logout.
            JZGameManager.getInstance().reportExitGame();
            JZSDK.getInstance().onLogoutSuccess();

        }

        @Override
        public void onFailed(String s, String s1) {
            debug("quickLogoutNotifier onFailed s=" + s + "s1=" + s1);

            JZSDK.getInstance().onLogoutFailed(s, s1);

        }
    };

    PayNotifier quickPayNotifier = new PayNotifier() {
        @Override
        public void onSuccess(String s, String s1, String s2) {
            // Quick's own arguments are ignored; success passes the stored order's SDK and CP
            // order ids and the extension from the stored PayParams.
            JZSDK.getInstance().onPaySuccess(mJZOrder.getSdk_orderid(), mJZOrder.getCp_orderid(), mPayParams.getExtension());
            // The pay state sent for the CP order id is "2" on success, "3" on cancel and "1" on
            // failure.
            JZGameManager.getInstance().reportPayState(mJZOrder.getCp_orderid(), "2");

        }

        @Override
        public void onCancel(String s) {
            JZSDK.getInstance().onPayCancle(mJZOrder.getCp_orderid());
            JZGameManager.getInstance().reportPayState(mJZOrder.getCp_orderid(), "3");

        }

        @Override
        public void onFailed(String s, String s1, String s2) {
            // On failure Quick's second and third strings are passed on as the reason.
            JZSDK.getInstance().onPayFailed(mJZOrder.getCp_orderid(), s1, s2);
            JZGameManager.getInstance().reportPayState(mJZOrder.getCp_orderid(), "1");

        }
    };

    SwitchAccountNotifier quickSwitchAccountNotifier = new SwitchAccountNotifier() {

        @Override
        public void onSuccess(UserInfo userInfo) {
            // The old account's session is reported as ended before the new user is authenticated.
            // isSwitchLogin true sends the result to the switch-account callbacks.
            JZGameManager.getInstance().reportExitGame();
            loginService(JZSDK.getInstance().getContext(), userInfo, true);

        }

        @Override
        public void onCancel() {
            JZSDK.getInstance().onSwitchAccountCancle();

        }

        @Override
        public void onFailed(String s, String s1) {
            JZSDK.getInstance().onSwitchAccountFailed(s, s1);

        }
    };

    ExitNotifier quickExitNotifier = new ExitNotifier() {

        @Override
        public void onSuccess() {
            // Exit through Quick's own dialog; the local dialog in exit reports the same two calls
            // in the opposite order.
            JZSDK.getInstance().onExitSuccess();
            JZGameManager.getInstance().reportExitGame();

        }

        @Override
        public void onFailed(String s, String s1) {
            JZSDK.getInstance().onExitFailed(s, s1);

        }
    };


    void login() {
        debug("login");
        // The result comes back through quickLoginNotifier, not through a return value.
        User.getInstance().login(JZSDK.getInstance().getContext());
    }

    void logout() {
        debug("logout");
        User.getInstance().logout(JZSDK.getInstance().getContext());

    }


    /**
     * Sends the Quick UID, user name and token to the auth service. isSwitchLogin chooses between
     * the login and switch-account callbacks for both results.
     */
    private void loginService(Activity context, final UserInfo userInfo, final boolean isSwitchLogin) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("UID", userInfo.getUID());
        params.put("username", userInfo.getUserName());
        params.put("token", userInfo.getToken());

        JZGameManager.getInstance().authIxnoFenService(context, params, new AuthLoginNotifier() {
            @Override
            public void onSuccess(com.ixnofen.sdk.user.UserInfo userInfo) {
                // Stored before JZSDK is told, so isVerified can read the userid right away.
                mUserInfo = userInfo;
                if (isSwitchLogin) {
                    JZSDK.getInstance().onSwitchAccountSuccess(userInfo);
                } else {
                    JZSDK.getInstance().onLoginSuccess(userInfo);
                }
            }

            @Override
            public void onFailed(int code, Throwable e) {
                e.printStackTrace();
                if (isSwitchLogin) {
                    // The server's error code and throwable are logged only; JZSDK gets fixed
                    // message strings.
                    JZSDK.getInstance().onSwitchAccountFailed("切换账号失败", "服务器返回异常");
                } else {
                    JZSDK.getInstance().onLoginFailed("登录失败", "服务器返回异常");
                }
            }
        });

    }


    /**
     * params is stored before the order is created so the pay notifier can later read its
     * extension.
     */
    public void pay(final Activity context, final PayParams params) {
        debug("pay:");
        mPayParams = params;
        JZGameManager.getInstance().createOrderId(context, params, new CreateOrderIdNotifier() {
            @Override
            public void onSuccess(final JZOrder order) {
                if (order == null) {
                    // With no order there is no CP order id, so the game's own order id is
                    // reported, with empty reason strings.
                    JZSDK.getInstance().onPayFailed(params.getOrderID(), "", "");
                    return;
                }
                mJZOrder = order;
                // The order extension is Base64 text holding a JSON object; it is decoded with the
                // platform default charset.
                String json = new String(Base64.decode(order.getExtension(), Base64.DEFAULT));
                debug("json=" + json);
                // Initial values only: every key is read below, and a missing one ends the payment.
                String serverID = "0";
                String serverName = "0";
                String gameRoleBalance = "0";
                String gameRoleName = "0";
                String partyName = "0";
                String gameUserLevel = "0";
                String vipLevel = "0";
                String gameRoleID = "0";
                String roleCreateTime = "0";
                String partyRoleId = "0";
                String gameRoleGender = "0";
                String partyId = "0";
                String gameRolePower = "0";
                String partyRoleName = "0";
                String professionId = "0";
                String profession = "0";
                String friendlist = "0";

                String goodsId = "0";
                String goodsName = "0";
                String cpOrderID = "0";
                String count = "1";
                String amount = "0";
                String goodsDesc = "0";
                String extrasParams = "0";


                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getString throws at the first missing key, and the payment ends as failed.
                    serverID = jsonObject.getString("serverID");
                    serverName = jsonObject.getString("serverName");
                    gameRoleName = jsonObject.getString("gameRoleName");
                    gameRoleID = jsonObject.getString("gameRoleID");
                    gameRoleBalance = jsonObject.getString("gameRoleBalance");
                    vipLevel = jsonObject.getString("vipLevel");
                    // The JSON key gameRoleLevel feeds gameUserLevel; note also the key spellings
                    // goodsID and goodsdesc below.
                    gameUserLevel = jsonObject.getString("gameRoleLevel");
                    partyName = jsonObject.getString("partyName");
                    roleCreateTime = jsonObject.getString("roleCreateTime");
                    partyId = jsonObject.getString("partyId");
                    gameRoleGender = jsonObject.getString("gameRoleGender");
                    gameRolePower = jsonObject.getString("gameRolePower");
                    partyRoleId = jsonObject.getString("partyRoleId");
                    partyRoleName = jsonObject.getString("partyRoleName");
                    professionId = jsonObject.getString("professionId");
                    profession = jsonObject.getString("profession");
                    friendlist = jsonObject.getString("friendlist");

                    goodsId = jsonObject.getString("goodsID");
                    goodsName = jsonObject.getString("goodsName");
                    cpOrderID = jsonObject.getString("cpOrderID");
                    count = jsonObject.getString("count");
                    amount = jsonObject.getString("amount");
                    goodsDesc = jsonObject.getString("goodsdesc");
                    extrasParams = jsonObject.getString("extrasParams");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse failure reports the CP order id of the created order with code "-1".
                    JZSDK.getInstance().onPayFailed(order.getCp_orderid(), "数据解析失败", "-1");
                    return;
                }

                debug("ready to pay");

                GameRoleInfo data = new GameRoleInfo();

                data.setServerID(serverID);
                data.setServerName(serverName);
                data.setGameRoleName(gameRoleName);
                data.setGameRoleID(gameRoleID);
                data.setGameBalance(gameRoleBalance);
                data.setVipLevel(vipLevel);
                data.setGameUserLevel(gameUserLevel);
                data.setPartyName(partyName);
                data.setRoleCreateTime(roleCreateTime);
                data.setPartyId(partyId);
                data.setGameRoleGender(gameRoleGender);
                data.setGameRolePower(gameRolePower);
                data.setPartyRoleId(partyRoleId);
                data.setPartyRoleName(partyRoleName);
                data.setProfession(profession);
                data.setProfessionId(professionId);
                data.setFriendlist(friendlist);

                OrderInfo orderData = new OrderInfo();
                orderData.setGoodsID(goodsId);
                orderData.setGoodsName(goodsName);
                orderData.setCpOrderID(cpOrderID);
                // count must be integer text and amount decimal text, for example "1" gives 1 and
                // "6.00" gives 6.0; other text throws NumberFormatException, which the
                // JSONException handler above does not catch.
                orderData.setCount(Integer.valueOf(count));
                orderData.setAmount(Double.valueOf(amount));
                orderData.setGoodsDesc(goodsDesc);
                orderData.setExtrasParams(extrasParams);


                // The outcome comes back through quickPayNotifier, which reads mJZOrder and
                // mPayParams set above.
                Payment.getInstance().pay(context, orderData, data);
            }

            @Override
            public void onFailed(int code, Throwable e) {
                e.printStackTrace();
                // Order creation failed, so the game's order id from params is reported.
                JZSDK.getInstance().onPayFailed(params.getOrderID(), "支付失败", "创建订单失败");
            }
        });


    }

    void uploadRoleInfo(RoleInfo ixnofen_roleInfo) {
        // A roletype of "4" is not reported to Quick and does not change the stored role.
        if (ixnofen_roleInfo.getRoletype().equals("4")) {
            return;
        }

        GameRoleInfo data = new GameRoleInfo();
        data.setServerID(ixnofen_roleInfo.getServerID());
        data.setServerName(ixnofen_roleInfo.getServerName());
        data.setGameRoleName(ixnofen_roleInfo.getGameRoleName());
        data.setGameRoleID(ixnofen_roleInfo.getGameRoleID());
        data.setGameBalance(ixnofen_roleInfo.getGameRoleBalance());
        data.setVipLevel(ixnofen_roleInfo.getVipLevel());
        data.setGameUserLevel(ixnofen_roleInfo.getGameRoleLevel());
        data.setPartyName(ixnofen_roleInfo.getPartyName());
        data.setRoleCreateTime(ixnofen_roleInfo.getRoleCreateTime());
        data.setPartyId(ixnofen_roleInfo.getPartyId());
        data.setGameRoleGender(ixnofen_roleInfo.getGameRoleGender());
        data.setGameRolePower(ixnofen_roleInfo.getGameRolePower());
        data.setPartyRoleId(ixnofen_roleInfo.getPartyRoleId());
        data.setPartyRoleName(ixnofen_roleInfo.getPartyRoleName());
        data.setProfessionId(ixnofen_roleInfo.getProfessionId());
        data.setProfession(ixnofen_roleInfo.getProfession());
        data.setFriendlist(ixnofen_roleInfo.getFriendlist());

        // The third argument is true only when roletype is exactly "1"; for example "2" or "3"
        // passes false.
        User.getInstance().setGameRoleInfo(mActivity, data, "1".equals(ixnofen_roleInfo.getRoletype()));
        // Stored only after the report to Quick has been made.
        this.ixnofen_roleInfo = ixnofen_roleInfo;

    }


    void exit(Activity activity) {
        // When Quick shows its own exit dialog the result comes through quickExitNotifier;
        // otherwise a local confirmation dialog is used.
        if (com.quicksdk.QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(activity);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the confirm button reports; cancel has a null listener, so it just
                    // closes the dialog and JZSDK gets no callback.
                    JZGameManager.getInstance().reportExitGame();
                    JZSDK.getInstance().onExitSuccess();

                }
            }).setNegativeButton("取消", null).show();
        }

    }


    void isVerified(Activity context) {
        // Without support for function 105 no verification result is sent to JZSDK at all.
        if (Extend.getInstance().isFunctionSupported(105)) {
            Extend.getInstance().callFunctionWithParamsCallBack(context, 105, new BaseCallBack() {
                @Override
                public void onFailed(Object... args) {
                    // A failed query is reported as not real-named with age 0.
                    JZSDK.getInstance().onVerifiedSuccess(false, 0, mUserInfo.getUserid());
                }

                @Override
                public void onSuccess(Object... args) {
                    // An empty or null args array sends no result.
                    if (args != null && args.length > 0) {
                        JSONObject object = (JSONObject) args[0];
                        try {
                            String uid = object.getString("uid");
                            int age = object.getInt("age");
                            boolean realName = object.getBoolean("realName");
                            boolean resumeGame = object.getBoolean("resumeGame");
                            String other = object.getString("other");
                            // Only realName and age are passed on; a missing key in any of the
                            // five fields reports false and 0 instead.
                            JZSDK.getInstance().onVerifiedSuccess(realName, age, mUserInfo.getUserid());

                        } catch (JSONException e) {
                            JZSDK.getInstance().onVerifiedSuccess(false, 0, mUserInfo.getUserid());
                        }
                    }

                }
            });
        }

    }

}

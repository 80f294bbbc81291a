package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

/**
 * Stand-in for the Quick channel's billing: keeps the order and answers unpaid. Only a test's own
 * call to answerNext may make the next payment answer paid or cancelled.
 */
public class Payment {
    public static final int UNPAID = 0;
    public static final int PAID = 1;
    public static final int CANCELLED = 2;
    private static final Payment instance = new Payment();

    private int nextAnswer = UNPAID;
    public OrderInfo orderInfo;
    public GameRoleInfo gameRoleInfo;

    public static Payment getInstance() {
        return instance;
    }

    public void answerNext(int answer) {
        nextAnswer = answer;
    }

    /**
     * Answers through payNotifier at once, with no payment window, and forgets any answerNext
     * setting after one call.
     */
    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        this.orderInfo = orderInfo;
        this.gameRoleInfo = gameRoleInfo;
        int answer = nextAnswer;
        nextAnswer = UNPAID;
        String cpOrderID = orderInfo.values.get("cpOrderID");
        if (answer == PAID) {
            QuickSDK.getInstance().payNotifier.onSuccess("QK" + cpOrderID, cpOrderID, orderInfo.values.get("extrasParams"));
        } else if (answer == CANCELLED) {
            QuickSDK.getInstance().payNotifier.onCancel(cpOrderID);
        } else {
            QuickSDK.getInstance().payNotifier.onFailed(cpOrderID, "unpaid", "no payment was made");
        }
    }
}

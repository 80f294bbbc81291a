/*
 * Receives the order the service created, or the failure code and cause.
 */
package com.ixnofen.sdk.notifier;

import com.ixnofen.sdk.order.JZOrder;

public interface CreateOrderIdNotifier {
    void onSuccess(JZOrder order);

    void onFailed(int code, Throwable e);
}

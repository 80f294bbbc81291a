/*
 * Payment plug-in; JZSDK builds it from the pay setting.
 */
package com.ixnofen.sdk;

public interface IPay {
    void pay(PayParams payParams);

    String getOrderExtension();

    boolean isSupportMethod(String method);
}

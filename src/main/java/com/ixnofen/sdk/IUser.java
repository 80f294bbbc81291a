/*
 * User plug-in; JZSDK builds it from the user setting.
 */
package com.ixnofen.sdk;

public interface IUser {
    void login();

    void logout();

    void exit();

    void isVerified();

    boolean isSupportMethod(String methodName);
}

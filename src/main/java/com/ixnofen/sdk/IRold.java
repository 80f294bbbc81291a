/*
 * Role plug-in; JZSDK builds it from the role setting.
 */
package com.ixnofen.sdk;

public interface IRold {
    boolean isSupportMethod(String method);

    void submitGameRoleInfo(RoleInfo roleInfo);
}

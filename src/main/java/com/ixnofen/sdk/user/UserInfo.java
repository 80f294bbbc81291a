/*
 * Immutable pair of a user id and its token; both are set once by the constructor and only read
 * afterwards.
 */
package com.ixnofen.sdk.user;

/**
 * The ixnofen service's user, as answered to a login.
 */
public class UserInfo {
    private final String userid;
    private final String token;

    public UserInfo(String userid, String token) {
        this.userid = userid;
        this.token = token;
    }

    public String getUserid() {
        return userid;
    }

    public String getToken() {
        return token;
    }
}

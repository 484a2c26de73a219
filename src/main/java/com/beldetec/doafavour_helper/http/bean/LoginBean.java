/*
 * Holds the login token returned by the server, with no logic of its own.
 */
package com.beldetec.doafavour_helper.http.bean;

/**
 * 登录结果：后续请求放在 token 请求头里的令牌。
 */
public class LoginBean {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

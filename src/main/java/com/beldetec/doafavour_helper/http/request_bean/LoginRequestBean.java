/*
 * Login parameters; HttpRequest sends them under the names phone and password and leaves out
 * whichever is null.
 */
package com.beldetec.doafavour_helper.http.request_bean;

/**
 * 登录参数：手机号与密码。
 */
public class LoginRequestBean {

    private String phone;
    private String password;

    public LoginRequestBean(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

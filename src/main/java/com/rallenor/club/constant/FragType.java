/*
 * String keys that name the login, account-switch, registration and password screens. Each value
 * is the lower-case form of its constant's name and differs from all the others, so each key
 * identifies one screen.
 */
package com.rallenor.club.constant;

/**
 * Fragment Type
 */
public final class FragType {
    /**
     * 登录密码
     */
    public static final String LOGIN_PWD = "login_pwd";
    /**
     * 登录验证码
     */
    public static final String LOGIN_CODE = "login_code";
    /**
     * 切换账号
     */
    public static final String CHANGE_ACCOUNT = "change_account";

    /**
     * 注册设置密码
     */
    public static final String SET_REGISTER_PWD = "set_register_pwd";
    /**
     * 重置密码
     */
    public static final String FORGET_FETCH_VCODE = "forget_fetch_vcode";

    public static final String REGISTER_FETCH_VCODE = "register_fetch_vcode";

    public static final String SET_NEW_PWD = "set_new_pwd";

    public static final String SET_CONFIRM_PWD = "set_confirm_pwd";
}

package com.rallenor.club.app.login.listener;

/**
 * Implemented by LoginActivity; the login pages call it to switch pages or report success.
 */
public interface LoginListener {
    /**
     * 切换登录页
     *
     * @param index 1 密码登录, 2 验证码登录
     * @param phone 已输入的手机号
     */
    void togglePage(int index, String phone);

    /**
     * 登录成功
     */
    void loginSucc();
}

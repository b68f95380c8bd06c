/*
 * Numeric result codes from the server; zero marks success, nonzero ones report account errors.
 */
package com.rallenor.club.constant;

// 服务器响应码
@SuppressWarnings("unused")
public final class RespCode {

    public static final int ACCOUNT_EXIST = 1037; // 账号已存在
    public static final int ACCOUNT_NOT_EXIST = 1005; // 账号不存在
    public static final int OK = 0;
}

/*
 * Screen result codes starting at 1, distinct from Android's 0 for canceled and -1 for OK.
 */
package com.rallenor.club.constant;

// 结果码（1-...）
@SuppressWarnings("unused")
public final class ResultCode {

    public static final int MODIFY_NAME = 1;
    public static final int MODIFY_SIGN = 2;
    public static final int OPEN_GALLERY = 3;

}

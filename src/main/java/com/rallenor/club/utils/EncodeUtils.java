package com.rallenor.club.utils;

import android.util.Base64;

/**
 * 编码相关工具类
 */
public final class EncodeUtils {

    private EncodeUtils() {
    }

    /**
     * Base64 编码，不换行
     *
     * @param input 数据
     * @return Base64 字符串，空数据返回 ""
     */
    public static String base64Encode2String(final byte[] input) {
        if (input == null || input.length == 0) {
            return "";
        }
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }
}

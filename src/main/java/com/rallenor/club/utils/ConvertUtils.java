/*
 * Converts byte arrays to upper-case hexadecimal text, two characters per byte.
 */
package com.rallenor.club.utils;

/**
 * 转换相关工具类
 */
public final class ConvertUtils {
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private ConvertUtils() {
    }

    /**
     * 字节数组转大写十六进制字符串
     *
     * @param bytes 字节数组
     * @return 十六进制字符串，空数据返回 ""
     */
    public static String bytes2HexString(final byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        char[] out = new char[bytes.length << 1];
        for (int i = 0, j = 0; i < bytes.length; i++) {
            // The byte is widened to an int with its sign, so the mask keeps only the high nibble;
            // the byte 0xFF gives 15, the digit F.
            out[j++] = HEX_DIGITS[bytes[i] >>> 4 & 0x0f];
            out[j++] = HEX_DIGITS[bytes[i] & 0x0f];
        }
        return new String(out);
    }
}

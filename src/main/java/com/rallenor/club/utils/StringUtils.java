package com.rallenor.club.utils;

import java.util.regex.Pattern;

/**
 * String 工具类
 */
public final class StringUtils {

    /**
     * Exactly 11 digits: the first is 1, the second is 3–9, then nine more digits.
     */
    private static final Pattern PHONE = Pattern.compile("^[1][3-9]\\d{9}$");
    private static final Pattern VCODE = Pattern.compile("^\\d{6}$");
    /**
     * At least 8 characters from digits, ASCII letters and the listed symbols. The lookaheads
     * reject all-digit and all-letter input: "12345678" fails, "abc12345" passes.
     */
    private static final Pattern PASSWORD =
            Pattern.compile("^(?!\\d+$)(?![a-zA-Z]+$)[0-9A-Za-z`~!@#$%^&*()_\\-+=<>?:\"{}|,.;']{8,}$");

    /**
     * 不是手机号
     *
     * @param phone 手机号
     * @return true|false 不是手机号返回 true， 其他情况返回 false
     */
    public static boolean isNotPhone(CharSequence phone) {
        if (isEmpty(phone)) return true;
        return !PHONE.matcher(phone).matches();
    }

    /**
     * 不是验证码
     *
     * @param vcode 验证码
     * @return true|false 不是验证码返回 true， 其他情况返回 false
     */
    public static boolean isNotVcode(CharSequence vcode) {
        if (isEmpty(vcode)) return true;
        return !VCODE.matcher(vcode).matches();
    }

    /**
     * 不是密码
     *
     * @param pwd 密码
     * @return true|false 不是密码返回 true， 其他情况返回 false
     */
    public static boolean isNotPassword(CharSequence pwd) {
        if (isEmpty(pwd)) return true;
        return !PASSWORD.matcher(pwd).matches();
    }

    /**
     * 获取省略地址
     *
     * @param address 地址
     * @param maxLength 最大长度
     * @param startIndex 省略开始位置
     * @return 省略地址
     */
    public static String getAddressText(final String address, int maxLength, int startIndex) {
        final String ellipsize = "***";
        // The result has exactly maxLength characters. For example, "ABCDEFGHIJ" with maxLength 8
        // and startIndex 2 gives "AB" + "***" + substring(10-8+3+2=7) = "AB***HIJ". startIndex + 3
        // must not exceed maxLength, or substring throws. A null address throws.
        if (maxLength >= address.length()) {
            return address;
        }
        return address.substring(0, startIndex) + ellipsize
                + address.substring(address.length() - maxLength + ellipsize.length() + startIndex);
    }

    /**
     * 获取格式化手机
     *
     * @param phone 手机
     * @return 格式化手机
     */
    public static String getPhoneText(final String phone) {
        // Input of 7 characters or fewer is returned unchanged. Longer input keeps the first 3 and
        // the last 1 character, so 11 digits become 8 characters.
        if (7 >= phone.length()) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 1);
    }

    /**
     * 获取格式化姓名
     *
     * @param name 姓名
     * @return 格式化姓名
     */
    public static String getNameText(final String name) {
        // An empty name throws StringIndexOutOfBoundsException.
        return name.substring(0, 1) + "**";
    }

    /**
     * 判断字符串是否为数字
     *
     * @param str input string
     * @return true|false
     */
    public static boolean isNumber(CharSequence str) {
        // Only values in int range count, so "1.5" and "99999999999" give false. Null also gives
        // false, because the NullPointerException is caught.
        try {
            Integer.parseInt(str.toString());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断 CharSequence 是否为空
     *
     * @param str CharSequence
     * @return true|false
     */
    public static boolean isEmpty(CharSequence str) {
        return (str == null || str.length() == 0);
    }

    /**
     * Checks if a CharSequence is whitespace, empty ("") or null
     *
     * @param data data
     * @return true|false
     */
    public static boolean isBlank(CharSequence data) {
        // trim() strips only characters up to U+0020, so other whitespace characters do not count
        // as blank.
        return data == null || data.toString().trim().length() == 0;
    }

    /**
     * 判断多个 CharSequence 是否为空
     *
     * @param strs strs
     * @return true|false
     */
    public static boolean isEmpty(CharSequence... strs) {
        // True if any argument is null or empty. Calling with no arguments gives false.
        for (CharSequence str : strs) {
            if ((str == null || str.length() == 0)) return true;
        }
        return false;
    }

    /**
     * 获取字符串中的汉字个数
     *
     * @param checkStr input string
     * @return 汉字个数
     */
    public static int getChineseCount(String checkStr) {
        int chineseCount = 0;
        char c;
        char[] chars = checkStr.toCharArray();
        for (char aChar : chars) {
            c = aChar;
            // Counts each char in the inclusive range 0x0391–0xFFE5. A character outside the BMP
            // counts twice, once per surrogate half.
            if ((c >= 0x0391 && c <= 0xFFE5)) {
                chineseCount++;
            }
        }
        return chineseCount;
    }

}

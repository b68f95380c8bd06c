/*
 * Maps avatar indices to drawable resources from a nine-entry table, falling back to a default.
 * The String overload uses the index as is, and the int overload shifts it by one.
 */
package com.rallenor.club.constant;

import com.rallenor.club.R;

public final class Avatar {

    public static final int COUNT = 8;

    /**
     * 头像资源数组
     */
    private static final int[] ARRAY = {
            R.drawable.common_avatar_0,
            R.drawable.common_avatar_1,
            R.drawable.common_avatar_2,
            R.drawable.common_avatar_3,
            R.drawable.common_avatar_4,
            R.drawable.common_avatar_5,
            R.drawable.common_avatar_6,
            R.drawable.common_avatar_7,
            R.drawable.common_avatar_8
    };

    /**
     * 获取头像资源id
     *
     * @param posStr 头像索引字串
     * @return 头像资源id
     */
    public static int get(String posStr) {
        // A null, unparseable or out-of-range string falls back to index 0. For example, "3" gives
        // common_avatar_3 and "12" gives common_avatar_0.
        int pos = 0;
        if (posStr != null) {
            try {
                pos = Integer.parseInt(posStr);
            } catch (Exception ignored) {
            }

            pos = (pos < 0 || pos > COUNT) ? 0 : pos;
        }

        return ARRAY[pos];
    }

    /**
     * 获取头像资源id
     *
     * @param pos 头像索引
     * @return 头像资源id
     */
    public static int get(int pos) {
        // The index skips the first entry: 0 gives common_avatar_1 and 7 gives common_avatar_8,
        // while -1 or 8 return the ic_common_avatar default from get().
        return pos < 0 || pos > COUNT - 1 ? get() : ARRAY[pos + 1];
    }

    /**
     * 获取头像资源id
     *
     * @return 头像资源id
     */
    public static int get() {
        return R.drawable.ic_common_avatar;
    }


}

/*
 * Turns a growth value into a level, the progress within that level, and display strings, using
 * the ascending thresholds in VALUE. The badge and color lookups take a 0 to 3 index directly
 * rather than a growth value.
 */
package com.rallenor.club.constant;

import com.rallenor.club.R;

/**
 * 成长值
 */
public final class GrowthValue {

    /**
     * 等级界限
     */
    public static final int[] VALUE = {
            0,
            5000,
            10000,
            50000,
            100000
    };

    /**
     * 最高等级
     */
    public static final int MAX_LEVEL = VALUE.length;

    /**
     * 等级颜色
     */
    private static final int[] COLOR = {
            R.color.badge_normal,
            R.color.badge_bronze,
            R.color.badge_silver,
            R.color.badge_gold
    };

    /**
     * 等级徽章
     */
    private static final int[] BADGE = {
            R.drawable.welfare_ic_badge_normal,
            R.drawable.welfare_ic_badge_bronze,
            R.drawable.welfare_ic_badge_silver,
            R.drawable.welfare_ic_badge_gold
    };

    /**
     * 获取等级
     *
     * @param growthValue 成长值
     */
    public static int getPlayerLevel(int growthValue) {
        // Returns the first i whose threshold is above the value, so levels run from 1 to 5. 7000
        // stops at i = 2 because 7000 < 10000, any negative value gives 1, and 100000 or more
        // gives 5.
        for (int i = 1; i < VALUE.length; i++) {
            if (growthValue < VALUE[i]) {
                return i;
            }
        }
        return VALUE.length;
    }

    /**
     * 获取当前等级阶段的进度
     *
     * @param growthValue 成长值
     * @return 成长值进度百分比
     */
    public static float getStagePercent(int growthValue) {
        int pos = getPlayerLevel(growthValue);
        // Level 5 has no upper threshold, so its progress is reported as 0.
        if (pos >= VALUE.length) {
            return 0;
        }
        // Gives the fraction of the way from the level's lower threshold to its upper one. 7000 at
        // level 2 gives (7000 - 5000) / (10000 - 5000) = 0.4. A negative growth value gives a
        // negative fraction, which the next line turns into 0.
        float percent = (float) (growthValue - VALUE[pos - 1]) / (VALUE[pos] - VALUE[pos - 1]);
        return (percent >= 0 && percent <= 1) ? percent : 0;
    }

    /**
     * 获取等级徽章
     *
     * @param pos 本地获取, 等级从0 ~ 3
     * @return 等级徽章
     */
    public static int getBadgeRes(int pos) {
        return BADGE[pos];
    }

    /**
     * 获取等级色值
     *
     * @param pos 本地获取, 等级从0 ~ 3
     * @return 等级色值
     */
    public static int getBadgeTextColor(int pos) {
        return COLOR[pos];
    }

    /**
     * 获取VIP等级
     */
    public static String getVipLevel(int vip, int level) {
        return vip > 0 ? String.format("S%s", vip) : String.format("V%s", level);
    }

    public static String getPlayerLevelStr(int growthValue) {
        return String.format("V%s", getPlayerLevel(growthValue));
    }

    public static String getVipLevelStr(String level) {
        return String.format("会员等级：%s", level);
    }

    public static String getVipLevelStr(int vip, int level) {
        return String.format("会员等级：%s", getVipLevel(vip, level));
    }

    public static String getProgressStr(int growthValue) {
        // The level is capped at the last index, so level 5 reads VALUE[4]. 7000 shows
        // "7000/10000", while 150000 shows "150000/100000".
        return String.format("%s/%s", growthValue, VALUE[Math.min(getPlayerLevel(growthValue), VALUE.length - 1)]);
    }

    public static int getRemainValue(int growthValue) {
        int value = VALUE[Math.min(getPlayerLevel(growthValue), VALUE.length - 1)] - growthValue;
        // Above the top threshold the difference is negative, and 999 is returned in its place.
        // 7000 gives 3000.
        return value < 0 ? 999 : value;
    }

}

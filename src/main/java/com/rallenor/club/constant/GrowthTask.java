package com.rallenor.club.constant;

/**
 * 新手成长任务
 */
public final class GrowthTask {

    /**
     * 任务描述数组
     */
    private static final String[] ARRAY = {
            "未知", "注册", "签到", "任务", "评价", "预约"
    };

    /**
     * 获取任务描述
     *
     * @param pos 任务索引
     * @return 任务描述
     */
    public static String get(int pos) {
        // Valid indexes are 0 to 5. Anything else, negatives included, returns "未知".
        return pos >= 0 && pos < ARRAY.length ? ARRAY[pos] : get();
    }

    /**
     * 获取任务描述
     *
     * @return 默认任务描述
     */
    public static String get() {
        return ARRAY[0];
    }

}

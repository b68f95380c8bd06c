/*
 * Computes daily task experience and level progress from a comma-separated string of task numbers
 * and a growth total. COUNT and EXP_TASK are parallel arrays indexed by task number minus one, and
 * together they set the daily cap DAY_EXP.
 */
package com.rallenor.club.constant;

public final class UserChannel {
    public static final int TASK_COUNT = 7;     // 任务总数
    public static final int LEVEL_COUNT = 18;   // 等级总数
    private static final String SPLIT_REGEX = ",";
    // 每个任务最大完成次数
    public static final int[] COUNT = new int[]{1, 2, 3, 10, 10, 10, 10};
    // 每个任务获得的经验值
    public static final int[] EXP_TASK = new int[]{5, 8, 3, 1, 4, 3, 5};
    // 每个等级所需要的经验值
    public static final int[] EXP_GROWTH = new int[]{0, 50, 100, 200, 500, 1000, 1500, 2000, 2500, 3000, 3500, 4000, 4500, 5000, 6000, 8000, 10000, 20000};

    // 每日最大经验值
    private static final int DAY_EXP;

    static {
        // 5+16+9+10+40+30+50 gives DAY_EXP = 160.
        int sum = 0;
        for (int i = 0; i < TASK_COUNT; i++) {
            sum += COUNT[i] * EXP_TASK[i];
        }
        DAY_EXP = sum;
    }

    public static int[] getTask(String task) {
        int[] result = new int[TASK_COUNT];
        if (task == null) return result;
        // Each entry must parse as an integer or parseInt throws NumberFormatException, and
        // numbers outside 1 to TASK_COUNT are skipped.
        String[] array = task.split(SPLIT_REGEX);
        for (String str : array) {
            int index = Integer.parseInt(str);
            if (index > 0 && index <= TASK_COUNT) {
                result[index - 1]++;
            }
        }
        return result;
    }

    public static int getRemainExp(String task) {
        int result = DAY_EXP;
        if (task == null) return result;
        // Subtracts once per occurrence with no cap at COUNT: 1,2,2 leaves 160-5-8-8 = 139.
        String[] array = task.split(SPLIT_REGEX);
        for (String str : array) {
            int index = Integer.parseInt(str);
            if (index > 0 && index <= TASK_COUNT) {
                result -= EXP_TASK[index - 1];
            }
        }
        return result;
    }

    public static float getProgress(int growth, int level) {
        return (float) getCurExp(growth, level) / EXP_GROWTH[level];
    }

    public static String getProgressStr(int growth, int level) {
        return String.format("%s/%s", getCurExp(growth, level), EXP_GROWTH[level]);
    }

    /**
     * Subtracts each lower level's threshold that growth exceeds: level 2 with growth 120 keeps
     * 120-0-50 = 70, so the progress string is 70/100. The level must be 0 to 17.
     */
    private static int getCurExp(int growth, int level) {
        for (int i = 0; i < level; i++) {
            if (growth > EXP_GROWTH[i]) {
                growth -= EXP_GROWTH[i];
            }
        }
        return growth;
    }
}

/*
 * Scales a minister's four stats by per-dynasty multipliers and formats the results as signed
 * description strings. Each DYNASTY row holds nine factors in fixed positions: population,
 * support, combat power, army size, morale, food, corruption, money and prestige. Each of the four
 * rule methods reads its own positions from that row. A dynasty index outside 0 to 3 throws
 * ArrayIndexOutOfBoundsException.
 */
package com.rallenor.club.constant;

/**
 * 臣子
 */
public final class Minister {

    public static final float[] DYNASTY_0 = {
            48, 2f, 1.2f, 6f, 2f, 3000f, -2f, 1500f, 1.2f
    };

    public static final float[] DYNASTY_1 = {
            240, .9f, .9f, 30, 1f, 15000, -1f, 7500, .9f
    };

    public static final float[] DYNASTY_2 = {
            1600, .667f, .667f, 200, .667f, 100000, -.667f, 50000, .667f
    };

    public static final float[] DYNASTY_3 = {
            1200, .500f, .500f, 150, .500f, 75000, -.500f, 37500, .500f
    };

    /**
     * 朝代数据
     */
    public static final float[][] DYNASTY = {
            DYNASTY_0, DYNASTY_1, DYNASTY_2, DYNASTY_3
    };

    /**
     * 获取人口民心描述
     *
     * @param minisIndex 朝代索引 0 ~ 3
     * @param population 臣子人口
     * @return 描述字串
     */
    public static String getRulePeople(int minisIndex, int population) {
        float totalPopulation = population * DYNASTY[minisIndex][0];
        float popularSupport = population * DYNASTY[minisIndex][1];
        return String.format("初始人口%s\t\t\t民心%s",
                getFloatStr(totalPopulation), getFloatStr(popularSupport));
    }

    /**
     * 获取战斗力军队军心描述
     *
     * @param minisIndex 朝代索引 0 ~ 3
     * @param army       臣子战力
     * @return 描述字串
     */
    public static String getRuleArmy(int minisIndex, int army) {
        float combatPower = army * DYNASTY[minisIndex][2];
        float armySize = army * DYNASTY[minisIndex][3];
        float armyMorale = army * DYNASTY[minisIndex][4];
        return String.format("初始战斗力%s\t\t\t军队数量%s\t\t\t军心%s",
                getFloatStr(combatPower), getFloatStr(armySize), getFloatStr(armyMorale));
    }

    /**
     * 获取粮食腐化描述
     *
     * @param minisIndex 朝代索引 0 ~ 3
     * @param fortune    臣子财政
     * @return 描述字串
     */
    public static String getInOffice(int minisIndex, int fortune) {
        // Food uses position 5 and corruption uses position 6, whose factors are negative. In
        // dynasty 0, a fortune of 5 gives "+15000" for food and "-10" for corruption.
        float food = fortune * DYNASTY[minisIndex][5];
        float corruption = fortune * DYNASTY[minisIndex][6];
        return String.format("初始粮食%s\t\t\t腐化%s",
                getFloatStr(food), getFloatStr(corruption));
    }

    /**
     * 获取金钱威望描述
     *
     * @param minisIndex 朝代索引 0 ~ 3
     * @param power      臣子权力
     * @return 描述字串
     */
    public static String getFamePrestige(int minisIndex, int power) {
        float money = power * DYNASTY[minisIndex][7];
        float prestige = power * DYNASTY[minisIndex][8];
        return String.format("初始金钱%s\t\t\t威望%s",
                getFloatStr(money), getFloatStr(prestige));
    }

    /**
     * Zero prints as an empty string. Whole numbers print as integers, with a plus sign only when
     * positive. Values whose remainder modulo 0.1 lies between -0.001 and 0.001 print with one
     * decimal. Anything else falls back to the float's default text, and negative values keep
     * their minus sign from the formatting.
     */
    private static String getFloatStr(float value) {
        if (value == 0) {
            return "";
        }
        if (value % 1 == 0) {
            return String.format(value > 0 ? "+%d" : "%d", (int) value);
        }
        double remainder = value % 0.1;
        if (remainder > -0.001f && remainder < 0.001f) {
            return String.format(value > 0 ? "+%.1f" : "%.1f", value);
        }
        return String.format(value > 0 ? "+%s" : "%s", value);
    }

}

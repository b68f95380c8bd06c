/*
 * Fixed label tables for atlas data, where a stored number picks a label by its position in an
 * array. The "_A" arrays add "全部" at index 0, so index i in them matches index i-1 in the plain
 * array.
 */
package com.rallenor.club.constant;

// 存放图谱信息：类型、事件、名姓等与所需数据类型序号相对应的固定值
@SuppressWarnings("all")
public final class SyAtlas {

    private static final String[] ATLAS_TYPE = {"名臣", "成就", "文化物"};
    public static final String[] DYNASTY = {"三皇五帝", "夏商周", "春秋战国", "秦楚汉"};
    public static final String[] DYNASTY_A = {"全部", "三皇五帝", "夏商周", "春秋战国", "秦楚汉"};
    public static final String[] MINISTER_LEVEL = {"天", "妙", "地", "人", "凡"};
    public static final String[] MINISTER_LEVEL_A = {"全部", "天", "妙", "地", "人", "凡",};
    public static final String[] EVENT = {"事件", "谥号", "结局"};
    public static final String[] NAME_LEVEL = {"白", "紫", "橙", "红"};
    public static final String[] MINISTER_TYPE = {"民生", "军事", "贤者", "政治"};

    /**
     * Maps the 1-based type to the 0-based table: 1 gives "名臣" and 3 gives "文化物". Values of 0, 4
     * or below zero fall through to "未知".
     */
    public static String getAtlasType(int atlasType) {
        if (1 <= atlasType && 3 >= atlasType) {
            return ATLAS_TYPE[atlasType - 1];
        }
        return "未知";
    }
}

package com.rallenor.club.app.welfare.bean.resp;

import lombok.Data;

/**
 * 成长值记录
 */
@Data
public class GrowthRecord {
    /** GrowthTask 的索引 0-5 */
    private int type;
    /** 获得的成长值 */
    private int value;
}

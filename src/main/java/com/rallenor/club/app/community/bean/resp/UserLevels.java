package com.rallenor.club.app.community.bean.resp;

import lombok.Data;

/**
 * 社区-用户等级信息 响应信息
 */
@Data
public class UserLevels {

    /** 经验等级 */
    private int experienceLevels;
    /** 等级名称 */
    private String levelStr;
}

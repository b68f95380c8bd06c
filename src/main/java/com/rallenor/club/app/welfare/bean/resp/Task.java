package com.rallenor.club.app.welfare.bean.resp;

import lombok.Data;

/**
 * 任务
 */
@Data
public class Task {
    private String taskId;
    /** 任务名称 */
    private String taskName;
    /** 奖励的成长值 */
    private int taskValue;
    /** SyClub.TASK_TYPE_REGISTER / TASK_TYPE_CLOCK */
    private int taskType;
    /** SyClub.TASK_UNFINISHED / TASK_UNRECEIVED / TASK_RECEIVED */
    private int taskStatus;
}

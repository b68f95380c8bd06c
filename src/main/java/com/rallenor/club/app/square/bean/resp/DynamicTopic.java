package com.rallenor.club.app.square.bean.resp;

import lombok.Data;

/**
 * 动态所属话题
 */
@Data
public class DynamicTopic {

    /**
     * 话题id
     */
    private String topicId;
    /**
     * 话题名称
     */
    private String topicName;
}

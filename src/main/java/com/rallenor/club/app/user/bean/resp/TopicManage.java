package com.rallenor.club.app.user.bean.resp;

import com.rallenor.club.app.community.bean.resp.TopicList;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 我的管理帖子
 */
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Data
public class TopicManage extends TopicList {
    //--选择或者不选
    private boolean check;

}

package com.rallenor.club.app.community.bean.resp;

import java.util.List;

import lombok.Data;

@Data
public class Topic {
    private String topicId;//主键

    private String communityId;

    private String topicTitle;//标题

    private String userId;//发表人id

    private String userName;//发表人昵称

    private String userImage;//发表人头像url

    private List<Label> labelInfos;//标签

    private Label childInfos;//子标签

    private int topicSaw;//主题浏览数

    private int topicTalks;//话题数、回复数

    private int zanCount;//点赞数

    private int caiCount;//赞踩数

    private boolean hadTop;//是否置顶

    private boolean hadAnima;//动画标题

    private long creatDate;//发表时间

    private long editDate;//最后编辑时间
}

/*
 * Holds one browsed topic as a flat row for the BROWSE_TOPIC table, which BrowseTopicDao writes
 * and reads. The TopicList constructor takes a snapshot of a topic and stamps the browse time.
 * BrowseTopicDao rebuilds a row from a cursor through the all-fields constructor or through the
 * no-argument constructor plus the setters. List-valued parts of the topic are kept as JSON text,
 * so every field is a plain string, number or boolean that maps to one column.
 */
package com.rallenor.club.common.database;

import com.alibaba.fastjson.JSON;
import com.rallenor.club.app.community.bean.resp.TopicList;

/**
 * <p>
 * The persistent class
 * </p>
 * 浏览话题
 */
public class BrowseTopic {

    /** 话题ID */
    private String topicId;
    /** 话题标题 */
    private String topicTitle;
    /** 描述内容 */
    private String contentDesc;
    /** 话题图片 */
    private String imageList;
    /** 话题标签 */
    private String labelInfos;
    /** 发布用户 */
    private String userName;
    /** 用户图像 */
    private String userImage;
    /** 创建日期 */
    private long creatDate;
    /** 是否置顶 */
    private boolean hadTop;
    /**
     * Copied from TopicList.isHadAnima and stored by BrowseTopicDao in the HAD_ANIMA column as 1
     * for true and 0 for false.
     */
    private boolean hadAnima;
    /** 话题浏览量 */
    private int topicSaw;
    /** 话题谈论 */
    private int topicTalks;
    /** 赞数 */
    private int zanCount;
    /** 浏览时间 */
    private long browseTime;

    /**
     * topicId becomes the table's primary key. If it is null, BrowseTopicDao leaves that parameter
     * unbound, which is NULL, and the NOT NULL key column rejects the insert.
     */
    public BrowseTopic(TopicList topic) {
        topicId = topic.getTopicId();
        topicTitle = topic.getTopicTitle();
        contentDesc = topic.getContentDesc();
        // fastjson turns both lists into JSON text, so anyone reading imageList or labelInfos back
        // must parse them with JSON to get lists again.
        imageList = JSON.toJSONString(topic.getImageList());
        labelInfos = JSON.toJSONString(topic.getLabelInfos());
        userName = topic.getUserName();
        userImage = topic.getUserImage();
        creatDate = topic.getCreatDate();
        hadTop = topic.isHadTop();
        hadAnima = topic.isHadAnima();
        topicSaw = topic.getTopicSaw();
        topicTalks = topic.getTopicTalks();
        zanCount = topic.getZanCount();
        // This is milliseconds from the clock at construction. The DESC index on BROWSE_TIME
        // orders by this value, so the most recent browse sorts first.
        this.browseTime = System.currentTimeMillis();
    }

    /**
     * All strings start as null and all numbers and flags as 0 or false. BrowseTopicDao's
     * readEntity(cursor, entity, offset) can fill such an instance through the setters.
     */
    public BrowseTopic() {
    }

    /**
     * Takes every column in table order, with imageList and labelInfos already serialized.
     * BrowseTopicDao.readEntity passes cursor columns 0 to 13 in exactly this argument order, so
     * swapping two parameters of the same type would silently swap their values.
     */
    public BrowseTopic(String topicId, String topicTitle, String contentDesc, String imageList, String labelInfos, String userName, String userImage, long creatDate, boolean hadTop, boolean hadAnima, int topicSaw, int topicTalks, int zanCount, long browseTime) {
        this.topicId = topicId;
        this.topicTitle = topicTitle;
        this.contentDesc = contentDesc;
        this.imageList = imageList;
        this.labelInfos = labelInfos;
        this.userName = userName;
        this.userImage = userImage;
        this.creatDate = creatDate;
        this.hadTop = hadTop;
        this.hadAnima = hadAnima;
        this.topicSaw = topicSaw;
        this.topicTalks = topicTalks;
        this.zanCount = zanCount;
        this.browseTime = browseTime;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public long getCreatDate() {
        return creatDate;
    }

    public void setCreatDate(long creatDate) {
        this.creatDate = creatDate;
    }

    /**
     * Named get rather than is. BrowseTopicDao calls getHadTop and getHadAnima when binding, so
     * renaming either breaks it.
     */
    public boolean getHadTop() {
        return hadTop;
    }

    public void setHadTop(boolean hadTop) {
        this.hadTop = hadTop;
    }

    public boolean getHadAnima() {
        return hadAnima;
    }

    public void setHadAnima(boolean hadAnima) {
        this.hadAnima = hadAnima;
    }

    public int getTopicSaw() {
        return topicSaw;
    }

    public void setTopicSaw(int topicSaw) {
        this.topicSaw = topicSaw;
    }

    public int getTopicTalks() {
        return topicTalks;
    }

    public void setTopicTalks(int topicTalks) {
        this.topicTalks = topicTalks;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    /**
     * This is the time of the browse set by the TopicList constructor, distinct from the topic's
     * creatDate.
     */
    public long getBrowseTime() {
        return browseTime;
    }

    public void setBrowseTime(long browseTime) {
        this.browseTime = browseTime;
    }

    /**
     * Returns the stored JSON text, not a list.
     */
    public String getImageList() {
        return imageList;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
    }

    public String getLabelInfos() {
        return labelInfos;
    }

    public void setLabelInfos(String labelInfos) {
        this.labelInfos = labelInfos;
    }

    @Override
    public String toString() {
        return "BrowseTopic{" +
                "topicId='" + topicId + '\'' +
                ", topicTitle='" + topicTitle + '\'' +
                ", contentDesc='" + contentDesc + '\'' +
                ", imageList='" + imageList + '\'' +
                ", labelInfos='" + labelInfos + '\'' +
                ", userName='" + userName + '\'' +
                ", userImage='" + userImage + '\'' +
                ", creatDate=" + creatDate +
                ", hadTop=" + hadTop +
                ", hadAnima=" + hadAnima +
                ", topicSaw=" + topicSaw +
                ", topicTalks=" + topicTalks +
                ", zanCount=" + zanCount +
                ", browseTime=" + browseTime +
                '}';
    }
}

/*
 * Holds one cached reply, respContent, for a request identified by its msgId and msgContent pair.
 * time is the moment the reply was cached, in milliseconds; 0 means nothing has been cached yet.
 * id stays null until the entity is first inserted.
 */
package com.rallenor.club.common.database;

/**
 * <p>
 * The persistent class
 * </p>
 * 网络请求缓存：一个请求体（msgId + msgContent）对应一条响应
 */
public class OkHttpCache {

    /**
     * Null until insert; the DAO writes the new row id back after inserting.
     */
    private Long id;
    /** 请求 msgId */
    private String msgId;
    /** 请求内容 */
    private String msgContent;
    /** 响应内容 */
    private String respContent;
    /** 缓存时间（毫秒），0 表示还没有缓存 */
    private long time;

    /**
     * Used for a cache miss: id stays null so a later save creates a row, respContent stays null
     * and time stays 0.
     */
    public OkHttpCache(String msgId, String msgContent) {
        this.msgId = msgId;
        this.msgContent = msgContent;
    }

    /**
     * All-field form, called by OkHttpCacheDao.readEntity in column order.
     */
    public OkHttpCache(Long id, String msgId, String msgContent, String respContent, long time) {
        this.id = id;
        this.msgId = msgId;
        this.msgContent = msgContent;
        this.respContent = respContent;
        this.time = time;
    }

    /**
     * Gives an entry with every field null and time 0.
     */
    public OkHttpCache() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getRespContent() {
        return respContent;
    }

    public void setRespContent(String respContent) {
        this.respContent = respContent;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Prints the whole reply body, which can be long.
     */
    @Override
    public String toString() {
        return "OkHttpCache{" +
                "id=" + id +
                ", msgId='" + msgId + '\'' +
                ", msgContent='" + msgContent + '\'' +
                ", respContent='" + respContent + '\'' +
                ", time=" + time +
                '}';
    }
}

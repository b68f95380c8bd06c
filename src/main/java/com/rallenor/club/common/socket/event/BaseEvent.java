/*
 * Base for socket events that carry a result code and a description. Code 0 means success, and
 * subclasses pass 0 with a null description from their success constructors.
 */
package com.rallenor.club.common.socket.event;

/**
 * 事件基类
 */
public abstract class BaseEvent {

    /**
     * 错误标识码
     */
    protected final int code;

    /**
     * 错误标识描述
     */
    protected final String desc;

    public BaseEvent(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * 是否成功
     */
    public boolean isSuccessful() {
        return code == 0;
    }

    /**
     * @return 获取错误标识码
     */
    public int getErrorCode() {
        return code;
    }

    /**
     * @return 获取错误描述信息
     */
    public String getErrorDesc() {
        return desc;
    }

}

package com.rallenor.club.app.community.listener;

/**
 * 《@一个人》回到方法
 */
public interface SelectorListener {

    /**
     * 回调
     * @param count 点击@长度
     * @param userId 用户id
     * @param nickName 用户昵称
     */
    void onAtSelected(int count, String userId, String nickName);

}

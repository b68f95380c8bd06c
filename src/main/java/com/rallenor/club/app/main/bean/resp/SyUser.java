package com.rallenor.club.app.main.bean.resp;

import lombok.Data;

/**
 * @program: SyUser
 * @description 用户信息 好友的信息
 */
@Data
public class SyUser {

    /**
     * 头像
     */
    private String avatar;

    /**
     * 昵称
     */
    private String nickName;

    /**
     * id
     */
    private String identityId;
    /**
     * 签名
     */
    private String signature;
    /**
     * 关注好友
     */
    private int focus;
    /**
     * 粉丝
     */
    private int fansCount;
    /**
     * 是否关注
     */
    private boolean hadAttention;

}

/*
 * Callbacks that a dynamic-feed item raises to its host: opening the detail or the forwarded
 * source, liking, commenting and forwarding. It also inherits the user, image and follow events
 * from its three parent listeners.
 */
package com.rallenor.club.app.square.listener;

import com.rallenor.club.app.common.listener.FollowListener;
import com.rallenor.club.app.common.listener.ImageListener;
import com.rallenor.club.app.common.listener.UserListener;
import com.rallenor.club.app.square.bean.resp.Dynamic;

public interface DynamicListener extends UserListener, ImageListener, FollowListener {

    /** 监听点击条目，进入动态详情页 */
    void onItemClick(String dynamicId);
    
    /** 监听点击转发，显示点击对的转发内容 */
    void openForward(Dynamic dynamic);
    
    /** 点赞点击 */
    void onThumbsUp(String dynamicId, boolean isCancel, int position);

    /** 点击评论，回复该贴(对话框回复) */
    void onComment(String dynamicId, String authorId, String authorNickName, int position);

    /** 转发点击，进入转发编辑页 */
    void onForward(Dynamic dynamic);
    
}

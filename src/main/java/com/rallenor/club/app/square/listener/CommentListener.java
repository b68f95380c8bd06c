package com.rallenor.club.app.square.listener;

/** 二级回复监听器 */
public interface CommentListener {
    
    /** 点赞点击 */
    void onThumbsUp(int position);
    
    /** 回复点击 */
    void onReply(int position);
    
    /** 转发点击 */
    void onForward(int position);
    
    /** 子评论点击，定位到一级评论及二级评论 */
    void onChildComment(int pos, int childPos);
    
}

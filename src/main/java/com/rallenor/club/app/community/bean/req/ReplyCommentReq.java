/*
 * Builds a request to reply to a comment or to one of its child replies. The default constructor
 * fills the author's id, name and avatar from SyUserInfo.load(). The one-argument form also sets
 * the comment being replied to. The caller must still set the community, content and reply-target
 * user fields before check() passes.
 */
package com.rallenor.club.app.community.bean.req;

import com.rallenor.club.app.common.bean.resp.Content;
import com.rallenor.club.common.persistence.SyUserInfo;
import com.rallenor.club.utils.StringUtils;

import io.tpf.game.client.msg.proto.UserInfo;

import java.util.List;

public class ReplyCommentReq {
	private String communityId;
	private String commentId;
	private String contentStr;
	private List<Content> contentList;
	private String userId;
	private String userName;
	private String userImg;
	private String replyId;
	private String replyUserId;
	private String replyName;
	private boolean replyChild;

	public void setCommentId(final String commentId) {
		this.commentId = commentId;
	}

	public void setCommunityId(final String communityId) {
		this.communityId = communityId;
	}

	public void setContentList(final List<Content> contentList) {
		this.contentList = contentList;
	}

	public void setContentStr(final String contentStr) {
		this.contentStr = contentStr;
	}

	public void setReplyChild(final boolean replyChild) {
		this.replyChild = replyChild;
	}

	public void setReplyId(final String replyId) {
		this.replyId = replyId;
	}

	public void setReplyName(final String replyName) {
		this.replyName = replyName;
	}

	public void setReplyUserId(final String replyUserId) {
		this.replyUserId = replyUserId;
	}

	public void setUserId(final String userId) {
		this.userId = userId;
	}

	public void setUserImg(final String userImg) {
		this.userImg = userImg;
	}

	public void setUserName(final String userName) {
		this.userName = userName;
	}

	public String getCommentId() {
		return this.commentId;
	}

	public String getCommunityId() {
		return this.communityId;
	}

	public String getContentStr() {
		return this.contentStr;
	}

	public List<Content> getContentList() {
		return this.contentList;
	}

	public String getUserId() {
		return this.userId;
	}

	public String getUserName() {
		return this.userName;
	}

	public String getUserImg() {
		return this.userImg;
	}

	public String getReplyId() {
		return this.replyId;
	}

	public String getReplyUserId() {
		return this.replyUserId;
	}

	public String getReplyName() {
		return this.replyName;
	}

	public boolean isReplyChild() {
		return this.replyChild;
	}

	/**
	 * Every constructor passes through here, so the author fields are always taken from the stored
	 * user info when the object is created.
	 */
	public ReplyCommentReq() {
		final UserInfo info = SyUserInfo.load();
		this.userId = info.getUserId();
		this.userName = info.getNickName();
		this.userImg = info.getAvatar();
	}

	// 回复评论
	public ReplyCommentReq(String commentId) {
		// this() runs first so the author fields are filled before the ids are set.
		this();
		this.commentId = commentId;
		// For a reply to the comment itself, the reply target is the comment, so both ids start
		// equal. Replying to a child means overwriting replyId, and likely setting replyChild.
		this.replyId = commentId;
	}

	/**
	 * Returns true when the request is invalid: StringUtils.isEmpty flags any of the eight string
	 * fields, or checkContent finds neither text nor content items. replyChild is not checked.
	 */
	public boolean check() {
		return StringUtils.isEmpty(commentId, communityId, userId, userName, userImg, replyId, replyUserId, replyName)
				|| checkContent();
	}

	/**
	 * True only when the text is empty and the list is null or empty, so one of the two is enough.
	 */
	private boolean checkContent() {
		return StringUtils.isEmpty(contentStr) &&
				(contentList == null || contentList.isEmpty());
	}
}

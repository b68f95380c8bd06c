/*
 * Builds a request for an interaction on a piece of content in a community. The caller's user id
 * and nickname are filled in at construction from SyUserInfo.load(). The content id, its owner and
 * the community are set later through setOperator. check() should run only after that, since until
 * then those ids are null and check() reports the request invalid.
 */
package com.rallenor.club.app.community.bean.req;

import com.alibaba.fastjson.annotation.JSONField;
import com.rallenor.club.common.persistence.SyUserInfo;
import com.rallenor.club.utils.StringUtils;

import io.tpf.game.client.msg.proto.UserInfo;

public class InteractionReq {
	private String communityId;
	private String contentId;
	private String contentUserId;
	private String userId;
	private String userName;
	private Integer type;

	/**
	 * Without the annotation, fastjson names a boolean with an isX getter "x". The explicit names
	 * keep the keys as "isComment" and "isCancel".
	 */
	@JSONField(name = "isComment")
	private boolean isComment;
	@JSONField(name = "isCancel")
	private boolean isCancel;

	public void setCancel(final boolean cancel) {
		isCancel = cancel;
	}

	public void setComment(final boolean comment) {
		isComment = comment;
	}

	public void setCommunityId(final String communityId) {
		this.communityId = communityId;
	}

	public void setContentId(final String contentId) {
		this.contentId = contentId;
	}

	public void setContentUserId(final String contentUserId) {
		this.contentUserId = contentUserId;
	}

	public void setType(final Integer type) {
		this.type = type;
	}

	public void setUserId(final String userId) {
		this.userId = userId;
	}

	public void setUserName(final String userName) {
		this.userName = userName;
	}

	public String getContentId() {
		return this.contentId;
	}

	public String getContentUserId() {
		return this.contentUserId;
	}

	public String getCommunityId() {
		return this.communityId;
	}

	public String getUserId() {
		return this.userId;
	}

	public String getUserName() {
		return this.userName;
	}

	public Integer getType() {
		return this.type;
	}

	public boolean isComment() {
		return this.isComment;
	}

	public boolean isCancel() {
		return this.isCancel;
	}

	/**
	 * Takes the current user from SyUserInfo.load() once, so the request keeps that user even if
	 * the stored info changes later.
	 */
	public InteractionReq(int type, boolean isComment, boolean isCancel) {
		final UserInfo userInfo = SyUserInfo.load();
		this.userId = userInfo.getUserId();
		this.userName = userInfo.getNickName();
		this.type = type;
		this.isComment = isComment;
		this.isCancel = isCancel;
	}

	/**
	 * Sets the three ids that identify the target, which check() requires to be non-empty.
	 */
	public void setOperator(String contentId, String contentUserId, String communityId) {
		this.contentId = contentId;
		this.contentUserId = contentUserId;
		this.communityId = communityId;
	}

	/**
	 * Returns true when the request is invalid. type comes from an int in the constructor, so it
	 * can only be null after setType(null). The comment and cancel flags are not checked.
	 */
	public boolean check() {
		return StringUtils.isEmpty(contentId, contentUserId, userId, userName, communityId) || type == null;
	}
}

/*
 * Builds a request to post a comment on a topic, with the author filled from SyUserInfo.load() at
 * construction. check() reports when the topic or author fields are empty or the comment has no
 * content.
 */
package com.rallenor.club.app.community.bean.req;

import com.alibaba.fastjson.annotation.JSONField;
import com.rallenor.club.app.common.bean.resp.Content;
import com.rallenor.club.common.persistence.SyUserInfo;
import com.rallenor.club.utils.StringUtils;

import io.tpf.game.client.msg.proto.UserInfo;

import java.util.List;

public class SendCommentReq {
	private String topicId;
	private String contentStr;
	private List<Content> contentList;
	private String userId;
	private String userName;
	private String userImg;

	/**
	 * Keeps the JSON key as "isYep"; fastjson would otherwise name it "yep" after the isYep
	 * getter.
	 */
	@JSONField(name = "isYep")
	private boolean isYep;

	public void setContentList(final List<Content> contentList) {
		this.contentList = contentList;
	}

	public void setContentStr(final String contentStr) {
		this.contentStr = contentStr;
	}

	public void setTopicId(final String topicId) {
		this.topicId = topicId;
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

	public void setYep(final boolean yep) {
		isYep = yep;
	}

	public String getTopicId() {
		return this.topicId;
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

	public boolean isYep() {
		return this.isYep;
	}

	/**
	 * Copies the author's id, nickname and avatar once. The setters can override them before
	 * sending.
	 */
	public SendCommentReq() {
		final UserInfo info = SyUserInfo.load();
		this.userId = info.getUserId();
		this.userName = info.getNickName();
		this.userImg = info.getAvatar();
	}

	/**
	 * Returns true when the request is invalid. isYep plays no part in validation.
	 */
	public boolean check() {
		return StringUtils.isEmpty(topicId, userId, userName, userImg) || checkContent();
	}

	private boolean checkContent() {
		return StringUtils.isEmpty(contentStr) &&
				(contentList == null || contentList.isEmpty());
	}
}

/*
 * Holds the fields of a request to edit a comment or child comment, with a check that reports when
 * the request is not fit to send.
 */
package com.rallenor.club.app.community.bean.req;

import com.rallenor.club.app.common.bean.resp.Content;
import com.rallenor.club.utils.StringUtils;

import java.util.List;

public class ChangeCommentReq {
	private String commentId;
	private String childComId;
	private String contentStr;
	private List<Content> contentList;
	private String userId;

	public void setChildComId(final String childComId) {
		this.childComId = childComId;
	}

	public void setCommentId(final String commentId) {
		this.commentId = commentId;
	}

	public void setContentList(final List<Content> contentList) {
		this.contentList = contentList;
	}

	public void setContentStr(final String contentStr) {
		this.contentStr = contentStr;
	}

	public void setUserId(final String userId) {
		this.userId = userId;
	}

	public String getCommentId() {
		return this.commentId;
	}

	public String getChildComId() {
		return this.childComId;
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

	/**
	 * Returns true when the request is invalid: StringUtils.isEmpty reports the comment or user id
	 * empty, or there is no content at all. childComId is not part of the check.
	 */
	public boolean check() {
		return StringUtils.isEmpty(commentId, userId) || checkContent();
	}

	/**
	 * True only when both the text and the content list are missing, so either one is enough to
	 * count as content.
	 */
	private boolean checkContent() {
		return StringUtils.isEmpty(contentStr) &&
				(contentList == null || contentList.isEmpty());
	}
}

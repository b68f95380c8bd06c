/*
 * Holds the paging and filter fields for loading a topic's comments. It has a fixed type of 0 and
 * page size of 30, and a switch that narrows the list to one user's comments or clears that
 * filter.
 */
package com.rallenor.club.app.community.bean.req;

import com.rallenor.club.utils.StringUtils;

public class TopicCommentReq {
	private final int type;
	private String userId;
	private int index;
	private String topicId;
	private final int count;
	private Integer shotType;
	private String onlyUserId;

	public void setIndex(final int index) {
		this.index = index;
	}

	public void setShotType(final Integer shotType) {
		this.shotType = shotType;
	}

	public void setTopicId(final String topicId) {
		this.topicId = topicId;
	}

	public void setUserId(final String userId) {
		this.userId = userId;
	}

	/**
	 * type and count are final and set only here. The getters below return the same constants
	 * directly rather than reading these fields.
	 */
	public TopicCommentReq() {
		this.type = 0;
		this.count = 30;
	}

	public int getCount() {
		return 30;
	}

	public int getType() {
		return 0;
	}

	public String getTopicId() {
		return this.topicId;
	}

	public String getUserId() {
		return this.userId;
	}

	public String getOnlyUserId() {
		return this.onlyUserId;
	}

	public Integer getShotType() {
		return this.shotType;
	}

	public int getIndex() {
		return this.index;
	}

	/**
	 * Works as a toggle: setting "u1" twice in a row leaves onlyUserId null, while setting "u2"
	 * after "u1" replaces it. Passing null always clears it.
	 */
	public void setOnlyUserId(String userId) {
		if(this.onlyUserId != null && this.onlyUserId.equals(userId)) {
			this.onlyUserId = null;
		} else {
			this.onlyUserId = userId;
		}
	}

	public boolean isOnlyUserId(String userId) {
		return this.onlyUserId != null && this.onlyUserId.equals(userId);
	}

	/**
	 * Returns true when the request is invalid. Only the topic id and a negative index are
	 * checked; userId and shotType may be unset.
	 */
	public boolean check() {
		return StringUtils.isEmpty(topicId)
				|| index < 0;
	}
}

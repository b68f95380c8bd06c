/*
 * Holds the filters and paging index for loading a list of topics. It is built through a Lombok
 * builder over five fields, with the type fixed at 0 and the page size at 10.
 */
package com.rallenor.club.app.community.bean.req;

import com.rallenor.club.utils.StringUtils;

import lombok.Builder;

public class TopicReq {
	private String communityId;
	private String childId;
	private String labelId;
	private String userId;
	private final int type;
	private int index;
	private final int count;

	/**
	 * Lombok generates TopicReq.builder() from this constructor's five parameters, so the builder
	 * cannot set type or count.
	 */
	@Builder
	TopicReq(String communityId, String childId, String labelId, String userId, int index) {
		this.type = 0;
		this.count = 10;
		this.communityId = communityId;
		this.childId = childId;
		this.labelId = labelId;
		this.userId = userId;
		this.index = index;
	}

	public String getCommunityId() {
		return this.communityId;
	}

	public String getChildId() {
		return this.childId;
	}

	public String getLabelId() {
		return this.labelId;
	}

	public String getUserId() {
		return this.userId;
	}

	public int getIndex() {
		return this.index;
	}

	/**
	 * Returns true when the request is invalid: a community id and child id are required, while
	 * labelId and userId are optional.
	 */
	public boolean check() {
		return StringUtils.isEmpty(communityId)
				|| StringUtils.isEmpty(childId);
	}

	public int getCount() {
		return 10;
	}

	public int getType() {
		return 0;
	}

}

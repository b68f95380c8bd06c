/*
 * Pairs a Community with two Label lists; Lombok's @Data adds accessors, equals and hashCode.
 */
package com.rallenor.club.app.main.bean.resp;

import com.rallenor.club.app.community.bean.resp.Community;
import com.rallenor.club.app.community.bean.resp.Label;

import java.util.List;

import lombok.Data;

@Data
public class CommunityInfo {
    public Community community;
    public List<Label> childC;
    public List<Label> labels;
}

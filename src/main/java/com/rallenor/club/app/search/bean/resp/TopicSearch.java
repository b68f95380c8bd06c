/*
 * A topic list entry with an added float score; equality and toString both include the inherited
 * fields.
 */
package com.rallenor.club.app.search.bean.resp;

import com.rallenor.club.app.community.bean.resp.TopicList;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class TopicSearch extends TopicList {

    private float score;
}

/*
 * List-row response for a topic: adds image contents and a short text summary to Topic's fields,
 * which equality and toString also cover.
 */
package com.rallenor.club.app.community.bean.resp;

import com.rallenor.club.app.common.bean.resp.Content;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Data
public class TopicList extends Topic {
    private List<Content> imageList;//图片集内容

    private String contentDesc;//文本内容简介
}

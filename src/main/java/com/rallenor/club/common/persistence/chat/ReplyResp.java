/*
 * Maps a JSON reply payload, binding its snake_case keys to the camelCase fields through
 * fastjson's JSONField names.
 */
package com.rallenor.club.common.persistence.chat;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

import java.util.List;

@Data
public class ReplyResp {
    @JSONField(name = "match_list")
    private List<MatchListItem> matchList;

    @JSONField(name = "crux_list")
    private List<CruxListItem> cruxList;

    @JSONField(name = "open_remark")
    private String openRemark;
}

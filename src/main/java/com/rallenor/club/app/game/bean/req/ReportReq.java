/*
 * Holds a content report to submit. The constructor fills the four fields that check requires and
 * leaves details and images to the setters.
 */
package com.rallenor.club.app.game.bean.req;

import com.rallenor.club.utils.StringUtils;

import java.util.List;

import lombok.Data;

@Data
public class ReportReq {
    private Integer type;
    private String userId;
    private String contentId;
    private String reportReason;
    private String reportDetails;
    private List<String> reportImgList;

    /**
     * Note the argument order: the content id comes before the user id.
     */
    public ReportReq(int type, String contentId,String userId, String reportReason) {
        this.type = type;
        this.contentId = contentId;
        this.userId = userId;
        this.reportReason = reportReason;
    }

    /** Returns true when a required field is missing or invalid. */
    public boolean check() {
        return StringUtils.isEmpty(userId)||StringUtils.isEmpty(contentId)||StringUtils.isEmpty(reportReason)||(null==type||type<=0);
    }
}

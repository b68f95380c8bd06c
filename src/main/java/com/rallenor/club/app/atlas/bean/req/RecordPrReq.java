/*
 * Adds a prop id to the record parameters; the inherited check does not look at propID.
 */
package com.rallenor.club.app.atlas.bean.req;

/**
 * 带道具id的记录接口参数
 *
 * @see RecordMiReq
 */
public class RecordPrReq extends RecordMiReq {

    // 道具id
    private String propID;

    public void setPropID(final String propID) {
        this.propID = propID;
    }

    public String getPropID() {
        return propID;
    }
}

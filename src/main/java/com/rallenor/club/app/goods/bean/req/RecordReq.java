/*
 * Immutable query for exchange records, filterable by goodsId, gameId and status. It is built
 * through the Lombok builder, because the constructor is package-private.
 */
package com.rallenor.club.app.goods.bean.req;

import com.rallenor.club.utils.StringUtils;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

@Getter
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class RecordReq {

    private String goodsId;

    private String userId;

    private String gameId;

    private Short status;

    private int index;

    /**
     * Lombok excludes this initialized final field from the builder, so count is always 10.
     */
    private final int count = 10;

    /**
     * True means userId is empty; the filters may be null.
     */
    public boolean check() {
        return StringUtils.isEmpty(userId);
    }
}

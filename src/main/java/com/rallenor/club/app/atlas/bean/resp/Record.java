/*
 * Holds one record entry: item id, account, nested item details (id, name, level) and a long time
 * value.
 */
package com.rallenor.club.app.atlas.bean.resp;

import lombok.Data;

@Data
public class Record {

    private String itemId;

    private String account;

    private ItemInfo itemInfo;

    private long time;

    @Data
    public static class ItemInfo {
        private String itemId;

        private String itemName;

        private String itemLevel;
    }
}

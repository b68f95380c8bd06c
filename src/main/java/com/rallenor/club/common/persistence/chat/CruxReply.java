/*
 * Pairs a single keyword with a crux entry's id and reply.
 */
package com.rallenor.club.common.persistence.chat;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class CruxReply {
    private int id;
    private String keyword;
    private String reply;

    /**
     * Takes id and reply from the item but not its keyword list, so callers pass one keyword per
     * object; a null item throws.
     */
    public CruxReply(String keyword, CruxListItem cruxListItem) {
        this.id = cruxListItem.getId();
        this.keyword =keyword;
        this.reply = cruxListItem.getReply();
    }
}

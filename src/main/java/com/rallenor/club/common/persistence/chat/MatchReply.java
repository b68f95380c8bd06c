/*
 * Pairs a single keyword with a match entry's id, problem and reply.
 */
package com.rallenor.club.common.persistence.chat;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class MatchReply {
    private int id;
    private String keyword;
    private String problem;
    private String reply;

    /**
     * Copies every item field except the keyword list; the keyword argument fills that slot
     * instead.
     */
    public MatchReply(String keyword, MatchListItem matchListItem) {
        this.id = matchListItem.getId();
        this.keyword =keyword;
        this.problem = matchListItem.getProblem();
        this.reply = matchListItem.getReply();
    }
}

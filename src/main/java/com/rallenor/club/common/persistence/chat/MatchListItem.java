/*
 * Holds one match entry: id, problem text, reply and a list of keywords.
 */
package com.rallenor.club.common.persistence.chat;

import lombok.Data;

import java.util.List;

@Data
public class MatchListItem {
    private int id;
    private String problem;
    private String reply;
    private List<String> keyword;
}

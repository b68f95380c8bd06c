/*
 * Holds one crux entry: an id, a reply and a list of keywords.
 */
package com.rallenor.club.common.persistence.chat;

import lombok.Data;

import java.util.List;

@Data
public class CruxListItem {
    private int id;
    private String reply;
    private List<String> keyword;
}

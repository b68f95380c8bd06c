/*
 * Bean for one hot-search entry: its text and a count, with Lombok accessors.
 */
package com.rallenor.club.app.search.bean.resp;

import lombok.Data;

@Data
public class HotSearch {

    private String content;
    private int count;

}

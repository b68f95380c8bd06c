/*
 * An official news item with an added float score; equality also compares the inherited fields.
 */
package com.rallenor.club.app.search.bean.resp;

import com.rallenor.club.app.game.bean.resp.OfficialNews;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class SearchNews extends OfficialNews {

    private float score;

}

package com.rallenor.club.app.search.bean.diff;

import com.rallenor.club.app.game.bean.diff.NewsDiff;
import com.rallenor.club.app.game.bean.resp.OfficialNews;
import com.rallenor.club.app.search.bean.resp.SearchNews;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results are official news, so they diff as game NewsDiff does: by official id, with the
 * same bit mask payload.
 */
public class SearchNewsDiff extends NewsDiff {

    @SuppressWarnings("unchecked")
    public SearchNewsDiff(List<SearchNews> oldList, List<SearchNews> newList) {
        // SearchNewsFragment passes its live list and clears it before dispatch, so keep a copy.
        super(new ArrayList<OfficialNews>(oldList), (List<OfficialNews>) (List<?>) newList);
    }
}

/*
 * Defines the keyword atlas search: the presenter searches by keywords, and the view gets the
 * results with empty-key and success flags.
 */
package com.rallenor.club.app.atlas.contract;

import com.rallenor.club.app.atlas.bean.resp.Atlas;
import com.rallenor.club.app.base.BaseView;

import java.util.List;

public interface AtlasSearchContract {

    interface Presenter {
        void getSearchAtlas(String keywords);
    }

    interface View extends BaseView {
        void loadAtlas(List<Atlas> atlasList, boolean isEmptyKey, boolean isSearchSuccess);
    }
}

/*
 * Defines the paged atlas list exchange: the presenter queries with an AtlasReq, and the view
 * receives the list with its page index, a more-pages flag and a success flag.
 */
package com.rallenor.club.app.atlas.contract;

import com.rallenor.club.app.atlas.bean.req.AtlasReq;
import com.rallenor.club.app.atlas.bean.resp.Atlas;
import com.rallenor.club.app.base.BaseView;

import java.util.List;

public interface AtlasContract {

    interface Presenter {
        void queryAtlasInfos(AtlasReq req);
    }

    interface View extends BaseView {
        void loadAtlas(List<Atlas> atlasList, int index, boolean isMore, boolean isLoadSuccess);
    }
}

/*
 * Defines the single-atlas exchange: the presenter fetches an atlas by id, and the view receives
 * it with a success flag.
 */
package com.rallenor.club.app.atlas.contract;

import com.rallenor.club.app.atlas.bean.resp.Atlas;
import com.rallenor.club.app.base.BaseView;

public interface AtlasDetailContract {

    interface Presenter {
        void getAtlasInfo(String atlasId);
    }

    interface View extends BaseView {
        void loadAtlas(Atlas atlas, boolean isLoadSuccess);
    }
}

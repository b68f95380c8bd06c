/*
 * Declares the minister atlas list. The model builds a Retrofit call filtered by game, minister
 * type, dynasty and level strings at a given index. The presenter's matching void method feeds the
 * view a page of Atlas entries.
 */
package com.rallenor.club.app.game.contract;

import com.rallenor.club.app.atlas.bean.resp.Atlas;
import com.rallenor.club.app.base.BaseView;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface MinisterAtlasContract {
    interface View extends BaseView {
        void loadAtlas(List<Atlas> list, int page, boolean hasMore, boolean refresh);
    }

    interface Model {
        /**
         * Unlike the wallpaper and clock queries, there is no count argument, only the index.
         */
        Call<ResponseBody> queryAtlasInfos(String gameId, int ministerType, String dynastyStr, String levelStr, int index);
    }

    interface Presenter {
        void queryAtlasInfos(String gameId, int ministerType, String dynastyStr, String levelStr, int index);
    }
}

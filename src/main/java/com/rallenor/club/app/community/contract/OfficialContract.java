/*
 * Splits the official news list across three layers: presenter and model take the same five query
 * arguments, the model returns an unexecuted Retrofit call with a raw body, and the view receives
 * news pages with refresh and load-more flags.
 */
package com.rallenor.club.app.community.contract;

import com.rallenor.club.app.base.BaseView;
import com.rallenor.club.app.game.bean.resp.OfficialNews;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface OfficialContract {

    interface View extends BaseView {
        void loadOfficialNews(List<OfficialNews> data, int page, boolean isRefresh, boolean canLoadMore);
    }

    interface Presenter {
        /**
         * userId is passed along with index and count on every list query.
         */
        void queryOfficialList(String gameId, int index, int count, int infoType, String userId);
    }

    interface Model {
        Call<ResponseBody> queryOfficialList(String gameId, int index, int count, int infoType, String userId);
    }

}

/*
 * Declares a hot search list. Its only request is getHotSearch(count), turned into a Retrofit
 * call. The view gets the parsed list with hasMore and refresh flags but no page number.
 */
package com.rallenor.club.app.game.contract;

import com.rallenor.club.app.base.BaseView;
import com.rallenor.club.app.search.bean.resp.HotSearch;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface HotSearchContract {
    interface View extends BaseView {
        void loadHotSearch(List<HotSearch> data, boolean hasMore, boolean refresh);
    }

    interface Model {
        /**
         * Sends only the count, with no page or game id.
         */
        Call<ResponseBody> getHotSearch(int count);
    }

    interface Presenter {
        void getHotSearch(int count);
    }
}

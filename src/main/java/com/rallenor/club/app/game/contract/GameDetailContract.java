/*
 * Declares the game detail screen. The model returns Retrofit calls, each keyed by gameId and
 * userId, for game info, subscribing, listing gifts and claiming one gift by giftId. Each
 * presenter method shares its model counterpart's parameters but returns void. The view receives
 * parsed results such as GameInfo and the gift list.
 */
package com.rallenor.club.app.game.contract;

import com.rallenor.club.app.base.BaseView;
import com.rallenor.club.app.game.bean.resp.Gift;
import com.rallenor.club.app.main.bean.resp.GameInfo;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface GameDetailContract {
    interface View extends BaseView {
        void loadGameInfo(GameInfo o, boolean refresh);

        /**
         * Subscribing answers with a whole GameInfo, so the view can refresh from it without a new
         * getGameInfo call.
         */
        void subscribeSucc(GameInfo data);

        void loadGiftInfo(List<Gift> gifts);

        /**
         * The view gets the result code and the gift's exchange code, not the gift itself.
         */
        void receiveGift(int code, String exchangeCode);
    }

    interface Model {
        Call<ResponseBody> getGameInfo(String gameId, String userId);

        Call<ResponseBody> subscribeGame(String gameId, String userId);

        Call<ResponseBody> getGiftInfo(String gameId, String userId);

        Call<ResponseBody> receiveGift(String gameId, String userId, String giftId);
    }

    interface Presenter {
        void getGameInfo(String gameId, String userId);

        void subscribeGame(String gameId, String userId);

        void getGiftInfo(String gameId, String userId);

        void receiveGift(String gameId, String userId, String giftId);
    }
}

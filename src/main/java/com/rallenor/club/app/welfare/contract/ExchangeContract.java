/*
 * Declares the exchange screen's MVP pieces for grade history, gift lookup and gift claiming.
 * Presenter and model methods pair up by name and arguments, with the model returning an HTTP call
 * for each one. The view receives the parsed value info, the gift list or the exchange code.
 */
package com.rallenor.club.app.welfare.contract;

import com.rallenor.club.app.game.bean.resp.Gift;
import com.rallenor.club.app.welfare.bean.resp.ValueInfo;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public interface ExchangeContract {

    interface Presenter {
        void getGradeHistory(String userId);

        void getGiftInfo(String type, String giftId, int count);

        /**
         * Claims a gift with a code plus the delivery address and phone.
         */
        void receiveGift(String code, String address, String phone);
    }

    interface Model {
        Call<ResponseBody> getGradeHistory(String userId);

        Call<ResponseBody> getGiftInfo(String type, String giftId, int count);

        Call<ResponseBody> receiveGift(String code, String address, String phone);
    }

    interface View extends GradeContract.View {
        void loadGradeHistory(ValueInfo valueInfo);

        void loadGiftInfo(List<Gift> giftList);

        void receiveGift(String exchangeCode);
    }
}

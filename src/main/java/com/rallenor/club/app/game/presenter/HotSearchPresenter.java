/*
 * Requests hot search entries by passing count to HotSearchModel. When checkContentObj's result
 * passes isNotEmpty, the searchList field is parsed into HotSearch objects for the attached view.
 */
package com.rallenor.club.app.game.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.game.contract.HotSearchContract;
import com.rallenor.club.app.game.model.HotSearchModel;
import com.rallenor.club.app.search.bean.resp.HotSearch;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HotSearchPresenter extends BasePresenter<HotSearchContract.View> implements HotSearchContract.Presenter {

    private final HotSearchContract.Model model = new HotSearchModel();

    @Override
    public void getHotSearch(int count) {
        model.getHotSearch(count).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = checkContentObj(response);
                if (isNotEmpty(jsonObject)) {
                    String searchList = jsonObject.getString("searchList");
                    List<HotSearch> hotSearchList = JSON.parseObject(searchList, new TypeReference<List<HotSearch>>() {
                    }.getType());
                    if (isViewAttached()) {
                        // The two flags are fixed at false and true for every successful load. A
                        // rejected response or a transport error never calls loadHotSearch, so the
                        // view gets no empty list in those cases, only the network-failure message
                        // for the latter.
                        getView().loadHotSearch(hotSearchList,false,true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }
}

/*
 * Loads one page of a user's collected official news and reports it to the view with the page
 * index, a has-more flag and a success flag. The request goes through SyModel.getMsgList under the
 * getCollectionList method name. The response's officialList string is parsed into OfficialNews
 * items.
 */
package com.rallenor.club.app.user.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.common.model.SyModel;
import com.rallenor.club.app.game.bean.resp.OfficialNews;
import com.rallenor.club.app.user.contract.CollectNewsContract;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectNewsPresenter extends BasePresenter<CollectNewsContract.View>
        implements CollectNewsContract.Presenter {

    @Override
    public void getCollectionList(String userId, final int index, int count) {
        // index is captured by the callbacks, so every loadColl reply carries the page it answers;
        // count is only passed on.
        SyModel.getMsgList("getCollectionList", userId, index, count)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        JSONObject jsonObject = checkContentObj(response);
                        if (isNotEmpty(jsonObject)) {
                            // getBooleanValue yields false when haveNext is absent, so a missing
                            // flag reads as the last page.
                            boolean haveNext = jsonObject.getBooleanValue("haveNext");
                            String officialList = jsonObject.getString("officialList");
                            List<OfficialNews> newsList = JSON.parseObject(officialList, new TypeReference<List<OfficialNews>>() {
                            }.getType());
                            // A null or empty list takes the same path as a bad response and ends
                            // in loadColl(null, index, false, false).
                            if (isViewAttached() && isNotEmpty(newsList)) {
                                getView().loadColl(newsList, index, haveNext, true);
                                return;
                            }
                        }
                        //错误
                        if (isViewAttached()) {
                            getView().loadColl(null, index, false, false);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        showErrorMsg("网络连接失败");
                        if (isViewAttached()) {
                            // On a transport failure the has-more argument is true, while the
                            // bad-response path above passes false.
                            getView().loadColl(null, index, true, false);
                        }
                    }
                });
    }
}

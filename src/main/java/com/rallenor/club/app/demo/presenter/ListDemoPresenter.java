/*
 * Fetches one page of official news through ListDemoModel. It delivers the parsed rows to the view
 * together with the requested index and the server's haveNext flag.
 */
package com.rallenor.club.app.demo.presenter;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.demo.contract.ListDemoContract;
import com.rallenor.club.app.demo.model.ListDemoModel;
import com.rallenor.club.app.game.bean.resp.OfficialNews;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListDemoPresenter extends BasePresenter<ListDemoContract.View>
        implements ListDemoContract.Presenter{

    private final ListDemoContract.Model model = new ListDemoModel();

    @Override
    public void getList(String userId, int index, int count) {
        model.getList(userId, index, count)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        JSONObject contentObj = checkContentObj(response);
                        // If the content object is empty, nothing reaches the view and it keeps
                        // its current rows.
                        if (isNotEmpty(contentObj)) {
                            // getBooleanValue yields false when haveNext is missing, so a response
                            // without the flag reads as the last page.
                            boolean haveNext = contentObj.getBooleanValue("haveNext");
                            String officialListStr = contentObj.getString("officialList");
                            List<OfficialNews> officialList = JSON.parseObject(officialListStr
                                    , new TypeReference<List<OfficialNews>>() {}.getType());
                            if (isViewAttached()) {
                                // index is the method argument captured by the callback, so the
                                // view gets back the page it asked for, for example 2 for the
                                // second page.
                                getView().load(officialList, index, haveNext, true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                        // Failures only show a message, and the view's load is not called.
                        showErrorMsg("网络连接失败");
                    }
                });
    }
}

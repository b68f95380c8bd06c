/*
 * Queries item consumption records for the consumption record view. queryPropConsumeInfos
 * serialises RecordPrReq as the body, parses the reply's dataList into Record objects and hands
 * them to loadRecord. The final loadRecord flag is true only when that list is non-empty; a
 * transport failure sends an empty list with the network flag true and false as the final flag.
 */
package com.rallenor.club.app.atlas.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.atlas.bean.req.RecordPrReq;
import com.rallenor.club.app.atlas.bean.resp.Record;
import com.rallenor.club.app.atlas.contract.RecordPrContract;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.common.model.SyooModel;

import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description: <道具消耗记录查询 Presenter>
 */
public class RecordPrPresenter extends BasePresenter<RecordPrContract.View>
        implements RecordPrContract.Presenter {


    @Override
    public void queryPropConsumeInfos(final RecordPrReq req) {
        // When check() returns true, the request is never sent and only an error message is shown.
        if (req.check()) {
            showErrorMsg("必要参数错误");
            return;
        }
        SyooModel.proxyPostCall("queryPropConsumeInfos", JSON.toJSONString(req))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        JSONObject obj = checkContentObj(response);

                        // loadRecord's middle argument is false here because the reply arrived;
                        // empty content or a detached view returns with no view call.
                        if (isNotEmpty(obj)) {
                            List<Record> list = JSON.parseObject(obj.getString("dataList"),
                                    new TypeReference<List<Record>>() {
                                    }.getType());
                            if (isViewAttached()) {
                                getView().loadRecord(list, false, isNotEmpty(list));
                                return;
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        loadRecordError(true);
                        showErrorMsg("网络连接失败");
                    }
                });
    }

    /**
     * 数据加载错误
     *
     * @param isNetworkError 是否网络错误
     */
    private void loadRecordError(boolean isNetworkError) {
        // Runs only while the view is attached, so a late network failure does not touch a
        // detached view.
        if (isViewAttached()) {
            getView().loadRecord(Collections.emptyList(), isNetworkError, false);
        }
    }
}

/*
 * Queries minister records for the minister record view. queryFamousMinisterInfos posts the
 * serialised RecordMiReq, parses the dataList field of the reply into Record objects and passes
 * them to loadRecord. The last loadRecord argument is true only for a non-empty list, and a
 * transport failure reports an empty list with the network flag set.
 */
package com.rallenor.club.app.atlas.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.atlas.bean.req.RecordMiReq;
import com.rallenor.club.app.atlas.bean.resp.Record;
import com.rallenor.club.app.atlas.contract.RecordMiContract;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.common.model.SyooModel;

import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description: <名臣记录查询 Presenter>
 */
public class RecordMiPresenter extends BasePresenter<RecordMiContract.View>
        implements RecordMiContract.Presenter {


    @Override
    public void queryFamousMinisterInfos(final RecordMiReq req) {
        // When check() returns true, the call stops before any request is sent and only an error
        // message is shown.
        if (req.check()) {
            showErrorMsg("必要参数错误");
            return;
        }
        SyooModel.proxyPostCall("queryFamousMinisterInfos", JSON.toJSONString(req))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        JSONObject obj = checkContentObj(response);

                        // If the content is empty or the view is gone, the callback returns
                        // without calling the view.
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
                        // Reports an empty list with isNetworkError true through loadRecordError,
                        // then shows the connection message.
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
        if (isViewAttached()) {
            getView().loadRecord(Collections.emptyList(), isNetworkError, false);
        }
    }
}

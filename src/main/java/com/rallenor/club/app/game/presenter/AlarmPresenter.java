/*
 * Loads a game's activity alarm clocks page by page and sends clock-time changes, both through
 * AlarmModel with asynchronous Retrofit callbacks. A query response is unwrapped by
 * checkContentObj. Its dataList field is then parsed into ActivityClock objects and handed to the
 * attached view with the requested index and the haveNext flag. Rejected responses and transport
 * failures both go through loadError instead.
 */
package com.rallenor.club.app.game.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.game.bean.resp.ActivityClock;
import com.rallenor.club.app.game.contract.AlarmContract;
import com.rallenor.club.app.game.model.AlarmModel;
import com.rallenor.club.app.main.presenter.Game1Presenter;

import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlarmPresenter extends Game1Presenter<AlarmContract.View> implements AlarmContract.Presenter {

    private final AlarmContract.Model model = new AlarmModel();

    @Override
    public void queryActivityClock(String gameId, String userId, int index, int count) {
        model.queryActivityClock(gameId, userId, index, count).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = checkContentObj(response);
                // A null content object means checkContentObj rejected the response. This reports
                // isError false, unlike the transport failure below, which passes true.
                if (jsonObject == null) {
                    loadError(false);
                    return;
                }
                boolean haveNext = jsonObject.getBooleanValue("haveNext");
                String dataList = jsonObject.getString("dataList");
                // The anonymous TypeReference subclass keeps the List<ActivityClock> element type
                // that erasure would drop, so the elements come back as ActivityClock.
                List<ActivityClock> clockList = JSON.parseObject(dataList, new TypeReference<List<ActivityClock>>() {
                }.getType());
                // The callback runs after the request finishes, when the view may already be
                // detached, so each view call is guarded.
                if (isViewAttached()) {
                    getView().load(clockList, index, haveNext, true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
                loadError(true);
            }
        });
    }

    @Override
    public void changeActivityClock(String activityID, String userId, String clockTime) {
        model.changeActivityClock(activityID, userId, clockTime).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }

    /**
     * Sends an empty list at index 0, with isError in the slot the success path fills with
     * haveNext and false as the last flag. For example, a network failure yields load([], 0, true,
     * false).
     */
    private void loadError(boolean isError) {
        if (isViewAttached()) {
            getView().load(Collections.emptyList(), 0, isError, false);
        }
    }
}

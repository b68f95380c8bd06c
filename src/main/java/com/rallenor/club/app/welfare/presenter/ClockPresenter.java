/*
 * Drives the daily sign-in screen. ClockModel either sends a sign-in for a user or fetches that
 * user's past sign-in dates, and the inherited checkContentObj turns each reply into a JSONObject.
 * The results are then passed to the attached ClockContract.View. Because this class extends
 * GradePresenter, it also inherits gatherGradeValue, which runs through a separate GradeModel.
 * Every request is asynchronous, so each result checks that the view is still attached before
 * using it.
 */
package com.rallenor.club.app.welfare.presenter;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.welfare.contract.ClockContract;
import com.rallenor.club.app.welfare.model.ClockModel;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClockPresenter extends GradePresenter<ClockContract.View> implements ClockContract.Presenter {
    /**
     * Handles only the sign-in calls. The inherited grade call uses the private model held in
     * GradePresenter.
     */
    private final ClockContract.Model model = new ClockModel();

    @Override
    public void toSignInOpera(String userId) {
        model.toSignInOpera(userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // This is the only call in these presenters that uses the three-argument
                // checkContentObj overload.
                JSONObject obj = checkContentObj(response, 0, 1);
                if (isNotEmpty(obj)) {
                    int resultCode = obj.getIntValue("errorCode");
                    // A nonzero errorCode shows errorDesc, but the view is still notified below.
                    if (resultCode != 0) {
                        String errDesc = obj.getString("errorDesc");
                        showErrorMsg(errDesc);
                    }
                    if (isViewAttached()) {
                        // One code sets two flags: errorCode 1 gives (true, false), 0 gives
                        // (false, true), and any other value, such as 2, gives (false, false)
                        // after its error message.
                        getView().signInOpera(resultCode == 1, resultCode == 0);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }

    @Override
    public void querySignInData(String userId) {
        model.querySignInData(userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                JSONObject obj = checkContentObj(response);
                if (isNotEmpty(obj)) {
                    List<String> signDateArr = JSON.parseObject(obj.getString("signDateArr"),
                            new TypeReference<List<String>>() {
                            }.getType());
                    // If the date list is absent or empty, the view is not called and keeps
                    // showing what it had before.
                    if (isViewAttached() && isNotEmpty(signDateArr)) {
                        getView().loadSignInData(signDateArr, true);
                    }
                }
            }

            // A transport failure only shows a fixed message, and the view gets no callback.
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }
}

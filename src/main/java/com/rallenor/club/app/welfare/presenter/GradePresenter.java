/*
 * Shared base for the welfare presenters that also show the user's grade. Its type parameter lets
 * subclasses narrow the view to their own contract while keeping GradeContract.View's loadGrade.
 * gatherGradeValue sends the request through a private GradeModel and parses the vipUser field
 * into a VipUser. It then passes that VipUser to the view once the view is attached.
 */
package com.rallenor.club.app.welfare.presenter;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.welfare.bean.resp.VipUser;
import com.rallenor.club.app.welfare.contract.GradeContract;
import com.rallenor.club.app.welfare.model.GradeModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GradePresenter<View extends GradeContract.View> extends BasePresenter<View>
        implements GradeContract.Presenter {
    /**
     * This field is private, so subclasses that declare their own model field keep two separate
     * models.
     */
    private final GradeContract.Model model = new GradeModel();

    @Override
    public void gatherGradeValue(String userId) {
        model.gatherGradeValue(userId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                JSONObject obj = checkContentObj(response);
                if (isNotEmpty(obj)) {
                    // The vipUser field is read as a string and parsed on its own into a VipUser
                    // bean.
                    VipUser vipUser = JSON.parseObject(obj.getString("vipUser"),
                            new TypeReference<VipUser>() {
                            }.getType());
                    // The view is called without checking vipUser, so a reply without that field
                    // still reaches loadGrade.
                    if (isViewAttached()) {
                        getView().loadGrade(vipUser);
                    }
                }
            }

            // A connection error only shows a fixed message, and loadGrade is not called.
            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }
}

/*
 * Sends a verification code to a phone number through CodeModel and tells the view once the
 * response passes checkLogin. It is generic over the view type, so presenters that extend it get
 * fetchCode next to their own requests. A number that fails the phone check never reaches the
 * model, and a network failure only shows a message.
 */
package com.rallenor.club.app.login.presenter;

import com.alibaba.fastjson.JSONObject;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.login.contract.CodeContract;
import com.rallenor.club.app.login.model.CodeModel;
import com.rallenor.club.utils.StringUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CodePresenter<View extends CodeContract.View> extends BasePresenter<View> implements CodeContract.Presenter {

    /**
     * Private to this class; subclasses keep their own models for their own calls.
     */
    private final CodeContract.Model model = new CodeModel();

    @Override
    public void fetchCode(final String phone, final String url) {
        if (StringUtils.isNotPhone(phone)){
            showErrorMsg("手机号不符合规定哦");
            return;
        }

        // The url is handed to the model exactly as the caller gave it; this method only checks
        // the phone.
        model.fetchCode(phone, url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                final JSONObject resp = checkLogin(response);
                // codeReceived is sent only when checkLogin yields a non-empty object and the view
                // is still attached; otherwise nothing is reported from here.
                if (isNotEmpty(resp) && isViewAttached()){
                    getView().codeReceived(phone);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showErrorMsg("网络连接失败");
            }
        });
    }
}

/*
 * Checks that an account is a valid phone number, then asks the server about it and tells the
 * attached view which login modes apply. The request runs asynchronously through AccountModel. The
 * "meta" errorCode of the response is turned into two flags that are passed to loadAccount. A
 * network failure shows an error message instead, and code fetching is inherited from
 * CodePresenter.
 */
package com.rallenor.club.app.login.presenter;

import com.alibaba.fastjson.JSONObject;
import com.rallenor.club.app.login.contract.AccountContract;
import com.rallenor.club.app.login.model.AccountModel;
import com.rallenor.club.constant.RespCode;
import com.rallenor.club.utils.StringUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountPresenter extends CodePresenter<AccountContract.View> implements AccountContract.Presenter {


    /**
     * Kept separate from the model CodePresenter holds, so this presenter can query accounts and
     * still send codes through the inherited fetchCode.
     */
    private final AccountContract.Model model = new AccountModel();

    @Override
    public void queryAccount(final String account) {
        // A failed phone check returns before any request is built, so nothing goes to the server.
        if (StringUtils.isNotPhone(account)){
            showErrorMsg("手机号不符合规定哦");
            return;
        }
        model.queryAccount(account).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                final JSONObject resp = getRootObj(response);
                if (isNotEmpty(resp)){
                    final JSONObject error = resp.getJSONObject("meta");
                    // Worked cases: ACCOUNT_EXIST gives pwd=true and vCode=true; ACCOUNT_NOT_EXIST
                    // gives pwd=false and vCode=true; any other code leaves both false, and
                    // loadAccount is still called with them.
                    final int errorCode = error.getIntValue("errorCode");
                    //密码登录
                    boolean pwd = (errorCode == RespCode.ACCOUNT_EXIST);
                    //验证码登录
                    boolean vCode =  pwd || (errorCode == RespCode.ACCOUNT_NOT_EXIST);
                    // The callback can arrive after the view has detached, so the view is touched
                    // only while it is attached.
                    if (isViewAttached()){
                        getView().loadAccount(account, pwd, vCode);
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

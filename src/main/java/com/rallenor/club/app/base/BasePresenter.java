/*
 * Base presenter that holds its view between attachView and detachView and unpacks Retrofit
 * responses in layers. getRootObj parses the HTTP body as JSON, getContentObj checks the code and
 * msg envelope and returns msgContent, and checkAuth and checkContentObj test error codes inside
 * that content. checkLogin instead checks meta.errorCode at the root. Failed checks return null,
 * mostly after an error toast through the view, and those toasts are dropped once the view is
 * detached.
 */
package com.rallenor.club.app.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class BasePresenter<V extends BaseView> {
    private static final String CODE_OK = "0";
    private static final String MSK_OK = "RESP_OK";

    protected static final String NO_NETWORK = "网络连接失败";
    protected static final String PARAMS_ERROR = "必要参数错误";

    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    protected boolean isViewAttached() {
        return mView != null;
    }

    protected V getView() {
        return mView;
    }

    /**
     * Returns null in three cases: a non-2xx status (toast with the HTTP reason phrase), a null
     * body, or an IOException while reading it, which is only printed.
     */
    protected JSONObject getRootObj(Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                try {
                    return JSON.parseObject(responseBody.string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            showErrorMsg(response.message());
        }

        return null;
    }

    protected JSONObject checkLogin(Response<ResponseBody> response) {
        JSONObject rootObj = getRootObj(response);

        // An empty JSON object is treated like null: the method returns null without a message.
        if (isNotEmpty(rootObj)) {
            JSONObject meta = rootObj.getJSONObject("meta");

            Integer errorCode = meta.getInteger("errorCode");
            // errorCode must be present and equal 0; a missing code falls through to the
            // errorMessage toast.
            if (errorCode != null && errorCode == 0) return rootObj;

            // 错误信息
            showErrorMsg(meta.getString("errorMessage"));
        }

        return null;
    }

    protected JSONObject getContentObj(Response<ResponseBody> response) {
        JSONObject rootObj = getRootObj(response);

        if (isNotEmpty(rootObj)) {
            String code = rootObj.getString("code");
            String msg = rootObj.getString("msg");

            // Both must match exactly; otherwise the toast joins msgId and msg, so msgId "A1" with
            // msg "fail" shows "A1 fail".
            if (CODE_OK.equals(code) && MSK_OK.equals(msg)) {
                return rootObj.getJSONObject("msgContent");
            }

            // 错误信息
            showErrorMsg(String.format("%s %s", rootObj.getString("msgId"), msg));
        }

        return null;
    }

    protected JSONObject checkAuth(Response<ResponseBody> response) {
        JSONObject contentObj = getContentObj(response);
        if (isNotEmpty(contentObj)) {
            JSONObject meta = contentObj.getJSONObject("meta");
            // Content without a meta object returns null silently; with meta, errCode must be
            // present and 0.
            if (isNotEmpty(meta)) {
                Integer errCode = meta.getInteger("errCode");
                if (errCode != null && errCode == 0) return contentObj;

                // 错误信息
                showErrorMsg(meta.getString("errMsg"));
            }
        }

        return null;
    }

    protected JSONObject checkContentObj(Response<ResponseBody> response) {
        return checkContentObj(response, 0);
    }

    protected JSONObject checkContentObj(Response<ResponseBody> response, Integer... checkCodes) {
        JSONObject contentObj = getContentObj(response);

        if (isNotEmpty(contentObj)) {
            Integer errorCode = contentObj.getInteger("errorCode");
            // checkCodes lists the accepted errorCode values: checkContentObj(response, 0, 3)
            // accepts 0 or 3. A missing errorCode reads as null, matches none, and shows the
            // errorDesc toast.
            if (Arrays.asList(checkCodes).contains(errorCode)) return contentObj;

            // 错误信息
            showErrorMsg(contentObj.getString("errorDesc"));
        }

        return null;
    }

    protected boolean isNotEmpty(JSONObject obj) {
        return obj != null && !obj.isEmpty();
    }

    protected boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * 消息提示
     *
     * @param content 内容
     */
    protected void showErrorMsg(final String content) {
        // When no view is attached the message is dropped, so responses arriving after detachView
        // show nothing.
        if (mView != null) mView.showToast(content, false);
    }
}

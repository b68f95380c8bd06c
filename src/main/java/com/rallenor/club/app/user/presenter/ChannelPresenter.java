/*
 * Fetches a user's per-community channel data with one proxied POST and gives the view a list of
 * Channel objects. The request body is a JSON object holding only userId. The response's
 * communityExperience field is read as a map from community id to Channel, and each key is copied
 * into its channel before the list is built. A usable map yields loadChancel(list, true), any
 * other response yields an empty list with false, and a transport failure only shows an error
 * message.
 */
package com.rallenor.club.app.user.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.app.base.BasePresenter;
import com.rallenor.club.app.common.model.SyooModel;
import com.rallenor.club.app.user.bean.resp.Channel;
import com.rallenor.club.app.user.contract.ChannelContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChannelPresenter extends BasePresenter<ChannelContract.View> implements ChannelContract.Presenter {

    @Override
    public void getUserChancel(final String userId) {
        Map<String, String> map = new HashMap<>(4);
        map.put("userId", userId);
        String params = JSON.toJSONString(map);
        SyooModel.proxyPostCall("getUserChancel", params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        JSONObject jsonObject = checkContentObj(response);
                        if (jsonObject != null && !jsonObject.isEmpty()) {
                            String communityExperience = jsonObject.getString("communityExperience");
                            // communityExperience is a JSON string parsed into a map, and the null
                            // and empty checks below send anything unusable to the empty result.
                            Map<String, Channel> chanMap = JSON.parseObject(communityExperience, new TypeReference<Map<String, Channel>>() {
                            }.getType());
                            if (chanMap != null && !chanMap.isEmpty()) {
                                List<Channel> channelList = new ArrayList<>();
                                for (String key : chanMap.keySet()) {
                                    Channel channel = chanMap.get(key);
                                    if (channel != null) {
                                        // The map key is the only place the community id travels,
                                        // so it is written back onto each channel; a null value
                                        // gets no id but is still added to the list.
                                        channel.setCommunityId(key);
                                    }
                                    channelList.add(channel);
                                }
                                // If the view has detached, control falls through to the second
                                // check below, which also fails, so nothing is delivered.
                                if (isViewAttached()) {
                                    getView().loadChancel(channelList, true);
                                    return;
                                }
                            }
                        }
                        if (isViewAttached()) {
                            getView().loadChancel(Collections.<Channel>emptyList(), false);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        showErrorMsg("网络连接失败");
                    }
                });
    }
}

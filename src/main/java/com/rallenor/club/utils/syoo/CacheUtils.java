/*
 * Links Retrofit requests to the local response cache kept by DbManager, and wipes the app's local
 * stores on demand. getOkCache identifies a request by its JSON body parsed into PostBody.
 * saveOkCache writes a response back with the current time. clearCache empties the network cache,
 * local records, preferences, notifications and Glide's disk cache.
 */
package com.rallenor.club.utils.syoo;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.rallenor.club.SyApp;
import com.rallenor.club.app.common.bean.PostBody;
import com.rallenor.club.common.database.DbManager;
import com.rallenor.club.common.database.OkHttpCache;
import com.rallenor.club.common.persistence.SyChat;
import com.rallenor.club.common.persistence.SySearch;
import com.rallenor.club.common.persistence.SySettings;
import com.rallenor.club.common.persistence.SyWallpaper;

import java.io.IOException;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Call;

public final class CacheUtils {

    /**
     * 获取缓存
     *
     * @param call 网络请求
     * @return OkHttpCache
     */
    public static OkHttpCache getOkCache(Call<ResponseBody> call) {
        PostBody post;
        RequestBody body = call.request().body();
        Buffer buffer = new Buffer();
        if (body != null) {
            try {
                // A null body leaves the buffer empty, and after an IOException it holds whatever
                // was written before the failure.
                body.writeTo(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The body is read as UTF-8 JSON matching PostBody, and that object is the key for the
        // cache lookup.
        String content = buffer.readUtf8();
        post = JSON.parseObject(content, new TypeReference<PostBody>() {
        }.getType());
        return DbManager.getInstance().queryOkHttpCache(post);
    }

    /**
     * 保存缓存
     *
     * @param okCache okHttpCache
     * @param result  result
     */
    public static void saveOkCache(OkHttpCache okCache, JSONObject result) {
        okCache.setRespContent(JSON.toJSONString(result));
        // The millisecond timestamp records when the response was stored.
        okCache.setTime(System.currentTimeMillis());
        DbManager.getInstance().saveOkHttpCache(okCache);
    }

    /**
     * 清除缓存
     */
    public static void clearCache() {
        // Glide's clearDiskCache must run off the main thread, so this method has to be called
        // from a background thread.
        Application app = SyApp.getInstance();

        // 网络数据缓存
        DbManager.getInstance().clear();

        // 清理聊天记录
        SyChat.clear(app);

        // 清理搜索记录
        SySearch.clear(app);

        // 清理设置 SP
        SySettings.clear(app);

        // 清理壁纸缓存 SP
        SyWallpaper.clear(app);

        // 清除推送
        JPushInterface.clearAllNotifications(app);

        // 清理图片加载产生的缓存
        Glide.get(app).clearDiskCache();

    }


}

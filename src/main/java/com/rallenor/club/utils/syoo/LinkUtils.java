/*
 * Packs a type and a content id into one Base64 string and reads it back. getLinkStr writes a Link
 * as JSON with fastjson, encodes it as UTF-8 and then as Base64 with the DEFAULT flags, and
 * getLink reverses those steps.
 */
package com.rallenor.club.utils.syoo;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.nio.charset.StandardCharsets;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public final class LinkUtils {

    public static String getLinkStr(final int type, final String contentId) {
        Link link = new Link(type, contentId);
        String jsonStr = JSON.toJSONString(link);
        byte[] bytes = jsonStr.getBytes(StandardCharsets.UTF_8);
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public static Link getLink(final String encodeStr) {
        Link link = null;
        try {
            byte[] bytes = Base64.decode(encodeStr, Base64.DEFAULT);
            String jsonStr = new String(bytes);
            link = JSON.parseObject(jsonStr, new TypeReference<Link>() {});
        } catch (Exception e) {
            // 解析失败时返回 null
        }
        return link;
    }

    /**
     * Lombok supplies the accessors fastjson uses, the no-arg constructor for parsing and the
     * two-field constructor that getLinkStr calls.
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Link {

        private int type;

        private String contentId;
    }
}

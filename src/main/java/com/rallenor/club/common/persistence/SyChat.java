/*
 * Keeps chat data in the "syoo_chat" preferences file: the auto-reply response, the open remark
 * and whether to show it, a session record list and an unread count. saveAutoReply stores the raw
 * response, and loadAutoReply parses it into two static keyword lists. getAskReply matches a
 * message against those lists, so loadAutoReply must run first or only an empty reply comes back.
 * SyAccount.save turns the open-remark flag back on after each login.
 */
package com.rallenor.club.common.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.rallenor.club.SyApp;
import com.rallenor.club.common.persistence.chat.CruxListItem;
import com.rallenor.club.common.persistence.chat.CruxReply;
import com.rallenor.club.common.persistence.chat.MatchListItem;
import com.rallenor.club.common.persistence.chat.MatchReply;
import com.rallenor.club.common.persistence.chat.ReplyResp;
import com.rallenor.club.common.persistence.chat.SmartReply;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: sharedPreference 存储会话相关
 */
public class SyChat {
    /**
     * Keys in the "syoo_chat" file; clear removes all of them together.
     */
    private static final String KEY_AUTO_REPLY = "SerializedAutoReply";
    private static final String KEY_OPEN_REMARK = "OpenRemark";
    private static final String KEY_NEED_OPEN_REMARK = "NeedOpenRemark";
    private static final String KEY_SESSION_RECORD = "SessionRecord";
    private static final String KEY_UNREAD_COUNT = "UnreadCount";

    /**
     * Keyword lists filled by loadAutoReply; they stay null until a stored response is parsed.
     */
    private static List<CruxListItem> cruxList;
    private static List<MatchListItem> matchList;

    /**
     * Stores the raw response whole and pulls out "open_remark" as its own entry; if parsing
     * fails, the remark is saved as an empty string and the response is still kept.
     */
    public static void saveAutoReply(String response) {
        SharedPreferences preferences = SyApp.getInstance().getSharedPreferences("syoo_chat", Context.MODE_PRIVATE);
        String remark = "";
        try {
            JSONObject jsonObject = new JSONObject(response);
            remark = jsonObject.getString("open_remark");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        preferences.edit().putString(KEY_AUTO_REPLY, response)
                .putString(KEY_OPEN_REMARK, remark)
                .apply();
    }

    /**
     * Parses the stored response with fastjson into a ReplyResp; the anonymous TypeReference
     * subclass carries the generic type to the parser. The lists change only when a response is
     * stored and parses to a non-null object.
     */
    public static void loadAutoReply(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("syoo_chat", Context.MODE_PRIVATE);
        if (preferences.contains(KEY_AUTO_REPLY)) {
            String response = preferences.getString(KEY_AUTO_REPLY, null);
            if (!response.isEmpty()) {
                ReplyResp autoReply = JSON.parseObject(response, new TypeReference<ReplyResp>() {}.getType());
                if (autoReply != null) {
                    cruxList = autoReply.getCruxList();
                    matchList = autoReply.getMatchList();
                }
            }
        }
    }

    public static void loadAutoReply() {
        loadAutoReply(SyApp.getInstance());
    }

    /**
     * Tries crux items first: the first item whose keyword contains the whole content returns a
     * "crux" reply at once. Otherwise each match item adds at most one MatchReply, for the first
     * of its keywords found inside content. For example, with content "price today" and keywords
     * ["price", "today"], only "price" is added, because of the break. No hits gives a default
     * SmartReply.
     */
    public static SmartReply getAskReply(String content) {
        if (cruxList != null) {
            for (CruxListItem cruxItem : cruxList) {
                if (cruxItem.getKeyword().contains(content)) {
                    SmartReply smartReply = new SmartReply("crux", content,true);
                    smartReply.setCruxReply(new CruxReply(content, cruxItem));
                    return smartReply;
                }
            }
        }

        List<MatchReply> replyList = new ArrayList<>();
        if (matchList != null) {
            for (MatchListItem matchItem : matchList) {
                for (String keyword : matchItem.getKeyword()) {
                    if (content.contains(keyword)) {
                        replyList.add(new MatchReply(keyword, matchItem));
                        break;
                    }
                }
            }
        }
        if (replyList.isEmpty()) {
            return new SmartReply();
        } else {
            SmartReply smartReply = new SmartReply("match", content, true);
            smartReply.setMatchReplyList(replyList);
            return smartReply;
        }
    }

    /**
     * The flag defaults to true, so the remark is returned until saveNeedOpenRemark(false) is
     * called; the remark itself defaults to an empty string.
     */
    public static String getOpenRemark(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("syoo_chat", Context.MODE_PRIVATE);
        if (preferences.getBoolean(KEY_NEED_OPEN_REMARK, true)) {
            return preferences.getString(KEY_OPEN_REMARK, "");
        } else {
            return "";
        }
    }

    public static void saveNeedOpenRemark(Context context, boolean need) {
        context.getSharedPreferences("syoo_chat", Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_NEED_OPEN_REMARK, need)
                .apply();
    }

    /**
     * Stores the list as a JSON string, which getSessionRecord parses back into integers.
     */
    public static void saveSessionRecord(Context context, List<Integer> sessionRecord) {
        SharedPreferences sp = context.getSharedPreferences("syoo_chat", Context.MODE_PRIVATE);
        String serialized = JSON.toJSONString(sessionRecord);
        sp.edit().putString(KEY_SESSION_RECORD, serialized).apply();
    }

    public static void saveSessionRecord(List<Integer> sessionRecord) {
        saveSessionRecord(SyApp.getInstance(), sessionRecord);
    }

    public static List<Integer> getSessionRecord(Context context) {
        SharedPreferences sp = context == null ? SyApp.getInstance().getSharedPreferences("syoo_chat", Context.MODE_PRIVATE)
                : context.getSharedPreferences("syoo_chat", Context.MODE_PRIVATE);
        String serialized = sp.getString(KEY_SESSION_RECORD, null);
        List<Integer> sessionRecord = JSON.parseObject(serialized, new TypeReference<List<Integer>>() {}.getType());
        return sessionRecord;
    }

    public static void saveUnreadCount(Context context, int unreadCount) {
        context.getSharedPreferences("syoo_chat", Context.MODE_PRIVATE).edit()
                .putInt(KEY_UNREAD_COUNT, unreadCount).apply();
    }

    public static void saveUnreadCount(int unreadCount) {
        saveUnreadCount(SyApp.getInstance(), unreadCount);
    }

    /**
     * Defaults to 0. This count is separate from the one SySettings keeps in "syoo_app".
     */
    public static int getUnreadCount(Context context) {
        SharedPreferences sp = context == null ? SyApp.getInstance().getSharedPreferences("syoo_chat", Context.MODE_PRIVATE)
                : context.getSharedPreferences("syoo_chat", Context.MODE_PRIVATE);
        return sp.getInt(KEY_UNREAD_COUNT, 0);
    }

    public static void clear(Context context) {
        context.getSharedPreferences("syoo_chat", Context.MODE_PRIVATE).edit().clear().apply();
    }
}

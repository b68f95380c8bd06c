/*
 * Stores the signed-in account in the "syoo_account" preferences file and mirrors it in static
 * fields that the getters read. loginByUser and loginByToken parse the login and start-game JSON
 * responses, fill the fields, open the socket through startSocket, save, and bind the push alias
 * to the user id. A small state counter records whether, and how, the user logged in. exit and a
 * login for a different user call clearAccount, which wipes the database, this file, SyUserInfo,
 * SyPower and the push alias. save also re-arms the chat open remark in SyChat.
 */
package com.rallenor.club.common.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;

import com.rallenor.club.SyApp;
import com.rallenor.club.common.database.DbManager;
import com.rallenor.club.common.socket.SocketManager;
import com.rallenor.club.tool.SyToast;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: sharedPreference 存储账户信息
 */
public class SyAccount {
    /**
     * Keys in the "syoo_account" file; save and load use the same set, while clear wipes the whole
     * file at once.
     */
    private static final String KEY_ACCOUNT = "Account";
    private static final String KEY_TOKEN_L = "TokenL";
    private static final String KEY_LOGIN_ID = "LoginId";
    private static final String KEY_USER_ID = "UserId";
    private static final String KEY_TOKEN = "Token";
    private static final String KEY_SERVER_TIME = "ServerTime";
    private static final String KEY_PROXY = "Proxy";

    /**
     * Login states, ordered so that hasLogin can test for anything above LOGIN_EXIT;
     * LOGIN_MANUALLY marks a fresh login by the user.
     */
    private static final int LOGIN_EXIT = 0;
    private static final int LOGIN_SUCCESS = 1;
    private static final int LOGIN_MANUALLY = 2;
    private static int mLoginState = LOGIN_EXIT;

    /**
     * In-memory copies of the stored fields; the no-argument getters return these without reading
     * storage, so they show the last load, login or Context getter.
     */
    private static String account;
    private static String tokenL;
    private static String loginId;
    private static String userId;
    private static String token;
    private static String serverTime;
    private static String gameProxy;

    public static boolean hasLogin() {
        return mLoginState > LOGIN_EXIT;
    }

    /**
     * Returns true only once after each loginByUser: the first call drops the state to
     * LOGIN_SUCCESS, so later calls return false while hasLogin stays true.
     */
    public static boolean isLoginByUser() {
        if (mLoginState == LOGIN_MANUALLY) {
            mLoginState = LOGIN_SUCCESS;
            return true;
        }
        return false;
    }

    /**
     * Writes every field, nulls included, in one apply, then sets the chat flag so the stored open
     * remark is shown again.
     */
    private static void save(Context context) {
        context.getSharedPreferences("syoo_account", Context.MODE_PRIVATE).edit()
                .putString(KEY_ACCOUNT, account)
                .putString(KEY_TOKEN_L, tokenL)
                .putString(KEY_LOGIN_ID, loginId)
                .putString(KEY_USER_ID, userId)
                .putString(KEY_TOKEN, token)
                .putString(KEY_SERVER_TIME, serverTime)
                .putString(KEY_PROXY, gameProxy)
                .apply();

        SyChat.saveNeedOpenRemark(context,true);
    }

    private static void load(Context context) {
        SharedPreferences sp = context.getSharedPreferences("syoo_account", Context.MODE_PRIVATE);
        account = sp.getString(KEY_ACCOUNT, null);
        tokenL = sp.getString(KEY_TOKEN_L, null);
        loginId = sp.getString(KEY_LOGIN_ID, null);
        userId = sp.getString(KEY_USER_ID, null);
        token = sp.getString(KEY_TOKEN, null);
        serverTime = sp.getString(KEY_SERVER_TIME, null);
        gameProxy = sp.getString(KEY_PROXY, null);
    }

    private static void clear(Context context) {
        context.getSharedPreferences("syoo_account", Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * Wipes local data for the user: the database, the account preferences, the cached user info
     * and power, and the push alias tied to the user id.
     */
    private static void clearAccount(Context context) {
        DbManager.getInstance().clear();
        clear(context);
        SyUserInfo.clear();
        SyPower.clear();

        // 删除别名信息
        JPushInterface.deleteAlias(context, 0);
    }

    public static void loginByUser(Context context, String loginResp, String startGameResp, boolean needConfirm) {
        try {
            JSONObject loginData = new JSONObject(loginResp);
            JSONObject authData = new JSONObject(startGameResp);
            JSONObject serverData = authData.getJSONObject("serverData");
            String account = loginData.optString("account");
            String userId = serverData.optString("id");

            // Loads the stored account for comparison. For example, a stored user id "1" and a new
            // id "2" differ, so old local data is wiped before the new fields are set; a
            // needConfirm call always wipes.
            load(context);
            if (needConfirm || !Objects.equals(SyAccount.account, account) || !Objects.equals(SyAccount.userId, userId)) {
                clearAccount(context);
            }
            // gameProxy is not set here; if authData has no proxyData, it keeps the value loaded
            // from storage.
            SyAccount.account = account;
            SyAccount.userId = userId;
            loginId = loginData.optString("id");
            tokenL = loginData.optString("tokenL");
            serverTime = serverData.optString("serverTime");
            token = serverData.optString("token");
            // Saved before the socket starts, as its login frame reads the stored account; saved again
            // after it because startSocket may update gameProxy, and the new value must be written out.
            save(context);
            startSocket(authData, needConfirm);
            save(context);

            JPushInterface.setAlias(context, 0, userId);
        } catch (JSONException e) {
            e.printStackTrace();
            SyToast.show(e.getMessage());
        }
        // The state becomes LOGIN_MANUALLY, so the next isLoginByUser call reports this login.
        mLoginState = LOGIN_MANUALLY;
    }

    /**
     * Takes the proxy URL from proxyData when present; optString gives an empty string if
     * gameProxyUrl is missing. The socket is restarted only when it is already logged in and the
     * login is confirmed; otherwise a new connection is opened.
     */
    private static void startSocket(JSONObject authData, boolean needConfirm) {
        JSONObject proxyData = authData.optJSONObject("proxyData");
        if (proxyData != null) {
            gameProxy = proxyData.optString("gameProxyUrl");
        }
        if (SocketManager.getInstance().hasLogin() && needConfirm) {
            SocketManager.getInstance().restartConnection(gameProxy);
        } else {
            SocketManager.getInstance().openConnection(gameProxy);
        }
    }

    /**
     * Restores a session from token responses without comparing against or clearing stored data.
     * It saves once, after the socket starts, so any new proxy is written out, and sets
     * LOGIN_SUCCESS, so isLoginByUser returns false.
     */
    public static void loginByToken(Context context, String loginResp, String startGameResp) {
        try {
            JSONObject loginData = new JSONObject(loginResp);
            loginId = loginData.optString("id");
            tokenL = loginData.optString("tokenL");
            account = loginData.optString("account");

            JSONObject startGameData = new JSONObject(startGameResp);
            JSONObject serverData = startGameData.getJSONObject("serverData");
            userId = serverData.optString("id");
            token = serverData.optString("token");
            serverTime = serverData.optString("serverTime");
            startSocket(startGameData, false);
            save(context);

            JPushInterface.setAlias(context, 0, userId);
        } catch (JSONException e) {
            e.printStackTrace();
            SyToast.show(e.getMessage());
        }
        mLoginState = LOGIN_SUCCESS;
    }

    /**
     * Reads the stored value, using the application instance when context is null, and also
     * refreshes the in-memory field so that getUserId() agrees.
     */
    public static String getUserId(Context context) {
        SharedPreferences sp = context == null ? SyApp.getInstance().getSharedPreferences("syoo_account", Context.MODE_PRIVATE)
                : context.getSharedPreferences("syoo_account", Context.MODE_PRIVATE);
        return userId = sp.getString(KEY_USER_ID, null);
    }

    public static String getAccount(Context context) {
        SharedPreferences sp = context == null ? SyApp.getInstance().getSharedPreferences("syoo_account", Context.MODE_PRIVATE)
                : context.getSharedPreferences("syoo_account", Context.MODE_PRIVATE);
        return account = sp.getString(KEY_ACCOUNT, null);
    }

    public static String getTokenL() {
        return tokenL;
    }

    public static String getAccount() {
        return account;
    }

    public static String getLoginId() {
        return loginId;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getToken() {
        return token;
    }

    public static String getServerTime() {
        return serverTime;
    }

    public static String getGameProxy() {
        return gameProxy;
    }

    /**
     * Fills the in-memory fields from storage through the application context.
     */
    public static void load() {
        load(SyApp.getInstance());
    }

    /**
     * Sets LOGIN_EXIT, closes the socket, then wipes the stored account, database, user info,
     * power and push alias.
     */
    public static void exit() {
        mLoginState = LOGIN_EXIT;
        SocketManager.getInstance().closeConnection();
        clearAccount(SyApp.getInstance());
    }
}

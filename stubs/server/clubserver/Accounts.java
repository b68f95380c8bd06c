/*
 * Part of the club server stand-in: the account (login) server and the channel auth. SMS codes are made at random
 * and written to the server's log; accounts, passwords and login tokens are kept in memory.
 */
package clubserver;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves the club server's account requests. register() builds one instance, stores it on the
 * server, and maps the paths under PREFIX and the proxy message channelAuth to its handlers. A
 * code from fetchCode is used up by login, register or resetPassword. Passwords and login tokens
 * (tokenL) are kept in the per-phone account objects. channelAuth turns a matching tokenL into a
 * gate token for the socket.
 */
public class Accounts {
    static final String PREFIX = "official/auxiliary/fetch_phone/";
    static final int EXISTS = 1037;
    static final int NOT_EXISTS = 1005;

    private final ClubServer server;
    private final SecureRandom random = new SecureRandom();
    /** phone -> {account, id, password, userId, tokenL} */
    final Map<String, JSONObject> accounts = new ConcurrentHashMap<>();
    /** phone -> the last code sent to it */
    final Map<String, String> codes = new ConcurrentHashMap<>();

    private Accounts(ClubServer server) {
        this.server = server;
    }

    static void register(ClubServer server) {
        Accounts a = new Accounts(server);
        server.accounts = a;
        // All three purposes share one handler, so a code fetched for any of them can be used by
        // login, register or resetPassword.
        for (String purpose : new String[]{"login", "register", "forget_pass"}) {
            server.account.put(PREFIX + purpose, a::fetchCode);
        }
        server.account.put(PREFIX + "check_account", a::checkAccount);
        server.account.put(PREFIX + "account_login", a::login);
        server.account.put(PREFIX + "account_register", a::register);
        server.account.put(PREFIX + "reset_pass", a::resetPassword);
        server.account.put(PREFIX + "token_login", a::tokenLogin);
        server.proxy.put("channelAuth", a::channelAuth);
    }

    /** the account of userId, or null */
    JSONObject byUserId(String userId) {
        // A linear scan over every account, since the map is keyed by phone, not by userId.
        for (JSONObject account : accounts.values()) {
            if (userId.equals(account.getString("userId"))) return account;
        }
        return null;
    }

    static String nickName(ClubServer server, String userId) {
        JSONObject account = server.accounts.byUserId(userId);
        if (account == null) return "玩家";
        String phone = account.getString("account");
        // Keeps the last four digits, so "13812345678" gives the prefix followed by "5678".
        // Math.max keeps a phone shorter than four characters whole instead of giving a negative
        // index.
        return "玩家" + phone.substring(Math.max(0, phone.length() - 4));
    }

    /** an account registered before (for the tests) */
    public void addAccount(String phone, String password) {
        create(phone, password);
    }

    /** whether phone's password is this one (for the tests) */
    public boolean hasPassword(String phone, String password) {
        JSONObject account = accounts.get(phone);
        return account != null && password.equals(account.getString("password"));
    }

    /** the code last sent to phone (for the tests and the log) */
    public String code(String phone) {
        return codes.get(phone);
    }

    private static JSONObject meta(int code, String message, Object data) {
        JSONObject meta = new JSONObject();
        meta.put("errorCode", code);
        meta.put("errorMessage", message);
        JSONObject root = new JSONObject();
        root.put("meta", meta);
        // Without data the reply has only "meta", with errorCode 0 on success.
        if (data != null) root.put("data", data);
        return root;
    }

    private static boolean isPhone(String phone) {
        // Exactly eleven digits starting with 1: "13812345678" passes, while "+8613812345678" and
        // "1381234567" fail.
        return phone != null && phone.matches("1\\d{10}");
    }

    private JSONObject fetchCode(JSONObject req) {
        String phone = req.getString("phoneNumber");
        if (!isPhone(phone)) return meta(1000, "手机号格式错误", null);
        // Zero-padded to six digits, so 4821 becomes "004821". Each fetch replaces the previous
        // code for that phone, so only the latest one matches.
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        ClubServer.log("sms code for %s: %s", phone, code);
        return meta(0, "", null);
    }

    private JSONObject checkAccount(JSONObject req) {
        // String.valueOf turns a missing account field into the text "null" rather than passing
        // null as the key, which ConcurrentHashMap rejects.
        JSONObject account = accounts.get(String.valueOf(req.getString("account")));
        // An account made by a code login has no password, so it is reported as NOT_EXISTS, and
        // register may still give it one.
        boolean hasPassword = account != null && account.getString("password") != null;
        return meta(hasPassword ? EXISTS : NOT_EXISTS, hasPassword ? "账号已存在" : "账号不存在", null);
    }

    /** a code matches once: it is used up by a right answer */
    private boolean takeCode(String phone, String code) {
        // The two-argument remove deletes only when the stored code equals this one, so a wrong
        // guess leaves the right code in place.
        return code != null && codes.remove(phone, code);
    }

    private JSONObject login(JSONObject req) {
        String phone = req.getString("account");
        JSONObject account = accounts.get(String.valueOf(phone));
        // checkType 1 is a code login: an unknown phone gets a new account with no password. Any
        // other checkType needs the stored password, and an account without one always fails.
        if (req.getIntValue("checkType") == 1) {
            if (!takeCode(phone, req.getString("msgCode"))) return meta(1001, "验证码错误", null);
            if (account == null) account = create(phone, null);
        } else if (account == null || account.getString("password") == null
                || !account.getString("password").equals(req.getString("password"))) {
            return meta(1002, "账号或密码错误", null);
        }
        // Each login issues a fresh tokenL and overwrites the old one, so an older token no longer
        // works in tokenLogin or channelAuth.
        account.put("tokenL", UUID.randomUUID().toString());
        return meta(0, "", loginData(account));
    }

    private JSONObject register(JSONObject req) {
        String phone = req.getString("account");
        if (!isPhone(phone) || req.getString("password") == null) return meta(1000, "参数错误", null);
        JSONObject account = accounts.get(phone);
        // The EXISTS check comes before takeCode, so asking to register a taken phone does not use
        // up its code.
        if (account != null && account.getString("password") != null) return meta(EXISTS, "账号已存在", null);
        if (!takeCode(phone, req.getString("msgCode"))) return meta(1001, "验证码错误", null);
        // The account, with its id, is kept if a code login made it first. tokenL in the reply
        // stays null until the account logs in.
        if (account == null) account = create(phone, null);
        account.put("password", req.getString("password"));
        return meta(0, "", loginData(account));
    }

    private JSONObject resetPassword(JSONObject req) {
        String phone = req.getString("phoneNumber");
        JSONObject account = accounts.get(String.valueOf(req.getString("account")));
        if (account == null) return meta(NOT_EXISTS, "账号不存在", null);
        if (req.getString("newPassword") == null) return meta(1000, "参数错误", null);
        // The code is checked against phoneNumber, while the account is looked up by the account
        // field.
        if (!takeCode(phone, req.getString("msgCode"))) return meta(1001, "验证码错误", null);
        account.put("password", req.getString("newPassword"));
        return meta(0, "", loginData(account));
    }

    /** the stored login token (tokenL) logs in again without a password */
    private JSONObject tokenLogin(JSONObject req) {
        String tokenL = req.getString("tokenL");
        for (JSONObject account : accounts.values()) {
            // The null check means a request without tokenL matches no account, even one whose own
            // tokenL is still null.
            if (tokenL != null && tokenL.equals(account.getString("tokenL"))) return meta(0, "", loginData(account));
        }
        return meta(1003, "登录已过期，请重新登录", null);
    }

    private JSONObject create(String phone, String password) {
        JSONObject account = new JSONObject();
        account.put("account", phone);
        // Numbers come from the current map size: the first account gets id "10000" and userId
        // "u10000", the second "10001" and "u10001".
        account.put("id", String.valueOf(10000 + accounts.size()));
        account.put("userId", "u" + (10000 + accounts.size()));
        account.put("password", password);
        accounts.put(phone, account);
        return account;
    }

    private static JSONObject loginData(JSONObject account) {
        JSONObject data = new JSONObject();
        data.put("account", account.getString("account"));
        data.put("id", account.getString("id"));
        data.put("tokenL", account.getString("tokenL"));
        return data;
    }

    /** proxy msgId channelAuth: the login data's tokenL buys a socket token and the gate's address */
    private JSONObject channelAuth(JSONObject req) {
        JSONObject account = accounts.get(String.valueOf(req.getString("account")));
        JSONObject meta = new JSONObject();
        JSONObject content = ClubServer.ok("meta", meta);
        // The account must exist and its stored tokenL must equal the request's, so a token
        // replaced by a later login is refused.
        if (account == null || account.getString("tokenL") == null || !account.getString("tokenL").equals(req.getString("tokenL"))) {
            meta.put("errCode", 1);
            meta.put("errMsg", "登录信息无效");
            return content;
        }
        String token = UUID.randomUUID().toString();
        // One socket token per userId; a second channelAuth replaces the first in the gate's map.
        server.gate.tokens.put(account.getString("userId"), token);
        JSONObject serverData = new JSONObject();
        serverData.put("id", account.getString("userId"));
        serverData.put("token", token);
        serverData.put("serverTime", System.currentTimeMillis());
        JSONObject proxyData = new JSONObject();
        proxyData.put("gameProxyUrl", server.gate.endpoint());
        JSONObject data = new JSONObject();
        data.put("serverData", serverData);
        data.put("proxyData", proxyData);
        meta.put("errCode", 0);
        content.put("data", data);
        return content;
    }
}

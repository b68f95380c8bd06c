/*
 * Covers what outlives a single screen: a token login on the next start, the notification socket
 * and its badge, logging out, and image upload. The tests compare client state (SyAccount,
 * SyUserInfo, SocketManager, shared preferences) with the server gate's view of who is online. The
 * upload test uses UploadHelper directly and then reads the returned URL back over HTTP.
 */
package com.rallenor.club.app.login;

import android.view.View;

import com.rallenor.club.AppDriver;
import com.rallenor.club.ClubTest;
import com.rallenor.club.app.common.dialog.AlertDialog;
import com.rallenor.club.app.main.MainActivity;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.persistence.SyUserInfo;
import com.rallenor.club.common.socket.SocketManager;
import com.rallenor.club.common.upload.ProgressCallBack;
import com.rallenor.club.common.upload.UploadHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SessionTest extends ClubTest {
    @Test
    public void nextStartLogsInByTokenAndLoadsTheProfile() throws Exception {
        loginByCode("13800000011");
        String userId = SyAccount.getUserId();
        // Clears in-memory state; hasLogin being false shows the next start must log in only from
        // what was saved.
        forgetStatics();
        assertFalse(SyAccount.hasLogin());
        AppDriver next = new AppDriver().startSplash();
        assertTrue(next.waitFor(() -> next.activity() instanceof MainActivity && SyAccount.hasLogin(), 15000));
        // Both the server gate and the client socket must report the user as logged in.
        assertTrue(next.waitFor(() -> server().gate.isOnline(userId) && SocketManager.getInstance().hasLogin(), 15000));
        assertEquals(userId, SyAccount.getUserId());
        assertEquals("玩家0011", SyUserInfo.load().getNickName());
    }

    @Test
    public void theHeartbeatKeepsTheSocketAndANotifyRaisesTheBadge() {
        loginByCode("13800000012");
        String userId = SyAccount.getUserId();
        // The user must still be online after 12 idle seconds, so the connection is kept alive
        // over that span.
        app.wait(12000);
        assertTrue(server().gate.isOnline(userId));
        assertTrue(server().gate.push(userId, "3", "有人回复了你"));
        // Each notify raises the badge by one: 1, then 2.
        assertTrue(app.waitFor(() -> "1".equals(badge()), 10000));
        server().gate.push(userId, "3", "有人赞了你");
        assertTrue(app.waitFor(() -> "2".equals(badge()), 10000));
    }

    private String badge() {
        View item = ((com.rallenor.club.view.tab.BottomBarLayout) app.find("bbl")).getBottomItem(2);
        android.widget.TextView unread = item.findViewById(com.rallenor.club.R.id.tv_unread);
        // Null when hidden, so a hidden badge never equals a count.
        return unread.getVisibility() == View.VISIBLE ? unread.getText().toString() : null;
    }

    @Test
    public void logOutClearsTheAccountAndClosesTheSocket() {
        loginByCode("13800000013");
        String userId = SyAccount.getUserId();
        app.click("我的").click("登出账号");
        assertTrue(app.dialog() != null && app.find("btn_confirm") != null);
        app.click("btn_confirm");
        assertFalse(SyAccount.hasLogin());
        // The saved UserId must be gone from the account preferences, not only from memory.
        assertEquals(null, RuntimeEnvironment.getApplication().getSharedPreferences("syoo_account", 0).getString("UserId", null));
        assertTrue(app.waitFor(() -> !server().gate.isOnline(userId), 10000));
        assertEquals("点击登录", app.text("tv_username"));
    }

    @Test
    public void anUploadedImageIsServedBackAtItsUrl() throws Exception {
        File image = File.createTempFile("shot", ".png");
        // The first four bytes are the PNG signature, followed by three arbitrary bytes.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(image.toPath(), bytes);
        // Called only for its effect before the upload begins; the return value is unused.
        server();
        // Carries the callback's result over to this thread.
        CompletableFuture<String> url = new CompletableFuture<>();
        UploadHelper.uploadImage(image.getPath(), new ProgressCallBack() {
            @Override
            public void onProgress(long total, long writeBytes) {
            }

            @Override
            public void onFailure(Call call, IOException e) {
                url.completeExceptionally(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                com.alibaba.fastjson.JSONObject reply = com.alibaba.fastjson.JSON.parseObject(response.body().string());
                // Completes with the URL when the error code is 0, otherwise with null.
                url.complete(reply.getIntValue(UploadHelper.KEY_ERROR) == 0 ? reply.getString(UploadHelper.KEY_URL) : null);
            }
        });
        // Waits at most 10 seconds; a failure or a timeout throws here.
        String served = url.get(10, TimeUnit.SECONDS);
        try (var in = new URL(served).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}

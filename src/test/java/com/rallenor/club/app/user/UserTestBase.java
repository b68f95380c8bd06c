package com.rallenor.club.app.user;

import com.rallenor.club.ClubTest;
import com.rallenor.club.ServerData;

/** The user tests' ways in (the User tab's shortcuts) and the topics a user wrote. */
abstract class UserTestBase extends ClubTest {

    /** logs in with this phone, then User tab -> the shortcut with this text */
    protected void openFromUserTab(String phone, String shortcut) {
        loginByCode(phone);
        app.click("我的").click(shortcut);
    }

    /** topics (of no community, so no other list shows them) and one reply each, written by this user */
    protected static void postTopics(String userId, int n) {
        long now = System.currentTimeMillis();
        for (int i = 1; i <= n; i++) {
            String topicId = "tu" + userId + "_" + i;
            ServerData.list(server(), "community", "topics").add(ServerData.json("{\"topicId\":\"" + topicId
                    + "\",\"communityId\":\"c-user\",\"userId\":\"" + userId + "\",\"topicTitle\":\"我的帖子" + i
                    + "\",\"contentList\":[{\"type\":0,\"contentStr\":\"<p>正文" + i + "</p>\"}],\"creatDate\":" + (now - i * 1000L) + "}"));
            ServerData.list(server(), "community", "comments").add(ServerData.json("{\"commentId\":\"mu" + userId + "_" + i
                    + "\",\"topicId\":\"" + topicId + "\",\"userId\":\"" + userId + "\",\"contentStr\":\"<p>回复" + i
                    + "</p>\",\"commentDate\":" + (now - i * 1000L) + "}"));
        }
    }
}

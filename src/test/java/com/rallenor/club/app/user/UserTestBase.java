package com.rallenor.club.app.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.ClubTest;
import com.rallenor.club.ServerData;
import com.rallenor.club.common.persistence.SyAccount;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.robolectric.RuntimeEnvironment;

/** The user tests' ways in (the User tab's shortcuts) and their reads of lists and pager pages. */
abstract class UserTestBase extends ClubTest {

    /** logs in with this phone, then User tab -> the shortcut with this text */
    protected void openFromUserTab(String phone, String shortcut) {
        loginByCode(phone);
        app.click("我的").click(shortcut);
    }

    protected String userId() {
        return SyAccount.getUserId(RuntimeEnvironment.getApplication());
    }

    protected static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.rallenor.club");
    }

    /** the view with this id in the pager's current page, or else anywhere on top */
    protected View view(String name) {
        return app.inPage(name);
    }

    protected int count(String list) {
        View v = view(list);
        return v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null ? ((RecyclerView) v).getAdapter().getItemCount() : -1;
    }

    /** the text of a view in a laid-out row of a list */
    protected String rowText(String list, int position, String name) {
        View row = row(list, position);
        return ((TextView) row.findViewById(id(name))).getText().toString();
    }

    protected View row(String list, int position) {
        RecyclerView rv = (RecyclerView) view(list);
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** pulls up the current page's list for its next page */
    protected void loadMore() {
        ((SmartRefreshLayout) view("refresh_layout")).autoLoadMore();
        app.wait(300);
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

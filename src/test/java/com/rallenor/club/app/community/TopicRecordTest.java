/*
 * Writes twelve browsed topics straight through DbManager, then opens the history page from the
 * community menu. It checks that the page lists them newest first, ten per page, with the other
 * two after a load-more, and that a row opens its topic.
 */
package com.rallenor.club.app.community;

import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.app.community.bean.resp.TopicList;
import com.rallenor.club.common.database.DbManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TopicRecordTest extends CommunityTestBase {
    @Test
    public void historyPagesByTenNewestFirstAndOpensTopic() {
        loginByCode("13970000041");
        for (int i = 1; i <= 12; i++) {
            TopicList topic = new TopicList();
            topic.setTopicId("t" + i);
            topic.setTopicTitle("浏览" + i);
            DbManager.getInstance().browseTopic(topic);
            // Keeps the entries apart in time, so 浏览12, written last, can be asserted as the first
            // row.
            app.wait(2);
        }
        openCommunity();
        app.click("btn_menu");
        popup("tv_record");
        assertTrue(app.activity() instanceof TopicRecordActivity);
        RecyclerView rv = (RecyclerView) app.find("rv_content");
        assertTrue(app.waitFor(() -> rv.getAdapter().getItemCount() == 10, 10000));
        assertEquals("浏览12", app.rowText("rv_content", 0, "tv_title"));
        ((SmartRefreshLayout) app.find("refresh_layout")).autoLoadMore();
        assertTrue(app.waitFor(() -> rv.getAdapter().getItemCount() == 12, 15000));
        // Row 11 is the oldest entry, t1. The detail page shows the server's title for t1, not the
        // locally stored 浏览1.
        app.item("rv_content", 11);
        assertTrue(app.waitFor(() -> app.activity() instanceof TopicDetailActivity && "开局三步走".equals(app.text("tv_title")), 10000));
    }
}

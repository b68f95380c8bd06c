/*
 * Checks the community topic list against the server's stored topics. Section s1 first shows ten
 * rows, and loading more must reach every stored topic of the section. A tag narrows the list to
 * the topics carrying that label. Opening a row must record the topic in the local browse history.
 * The second test walks the four official news tabs and waits for each tab's first title.
 */
package com.rallenor.club.app.community;

import com.alibaba.fastjson.JSONObject;
import com.rallenor.club.common.database.BrowseTopic;
import com.rallenor.club.common.database.DbManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TopicListTest extends CommunityTestBase {
    /** the stored topics of section s1, with this tag when it is given */
    private static long inSection(String labelId) {
        // Counts the s1 topics; a null labelId counts the whole section, while inSection("l1")
        // counts only those whose labelInfos hold l1.
        return stored("topics").stream().filter(t -> "s1".equals(t.getJSONObject("childInfos").getString("labelId")))
                .filter(t -> labelId == null || t.getJSONArray("labelInfos").toJavaList(JSONObject.class).stream()
                        .anyMatch(l -> labelId.equals(l.getString("labelId"))))
                .count();
    }

    @Test
    public void sectionPagesByTenTagFiltersAndOpeningWritesHistory() {
        home();
        openCommunity();
        assertTrue(app.waitFor(() -> app.count("rv_content") == 10, 8000));
        assertTrue(app.rowText("rv_content", 0, "tv_title").endsWith("开局三步走"));
        SmartRefreshLayout layout = (SmartRefreshLayout) app.find("refresh_layout");
        // Waits until the layout is idle before asking for the next page; autoLoadMore returns
        // true only when it starts one.
        assertTrue(app.waitFor(() -> layout.getState() == RefreshState.None, 8000));
        assertTrue(layout.autoLoadMore());
        assertTrue(app.waitFor(() -> app.count("rv_content") == inSection(null), 15000));

        assertTrue(app.waitFor(() -> layout.getState() == RefreshState.None, 8000));
        app.click("攻略");
        // The layout must also be idle here, so the next tag is not clicked in the middle of a
        // load.
        assertTrue(app.waitFor(() -> app.count("rv_content") == inSection("l1") && layout.getState() == RefreshState.None, 15000));
        app.click("闲聊");
        assertTrue(app.waitFor(() -> app.count("rv_content") == inSection("l2"), 15000));
        // rebound rows show their topic's label
        for (int i = 0; i < inSection("l2"); i++) assertTrue(app.row("rv_content", i).findViewById(com.rallenor.club.R.id.tv_label).isShown());
        String title = app.rowText("rv_content", 0, "tv_title");
        app.item("rv_content", 0);
        assertTrue(app.activity() instanceof TopicDetailActivity);
        // The entry at offset 0 is taken as the newest visit, so it must carry the title of the
        // row just tapped.
        List<BrowseTopic> history = DbManager.getInstance().queryBrowseTopic(0, 1);
        assertEquals(title, history.get(0).getTopicTitle());
    }

    @Test
    public void officialNewsByFourTypes() {
        home();
        openCommunity();
        app.click("官方");
        assertTrue(app.waitFor(() -> app.find("公告") != null, 8000));
        // tabs and first are paired by index: each tab's first expected title sits at the same
        // position.
        String[] tabs = {"公告", "攻略", "活动", "资讯"};
        String[] first = {"版本更新说明", "城池建设的顺序", "登录送好礼", "周年庆版本内容一览"};
        for (int i = 0; i < tabs.length; i++) {
            app.click(tabs[i]);
            String title = first[i];
            assertTrue(tabs[i], app.waitFor(() -> app.find(title) != null, 8000));
        }
    }
}

/*
 * Tests searching from the game tab and from a community. It covers the keyword box, the history
 * and hot searches shown while the box is empty, and the topic, official and atlas result tabs
 * with their paging and detail screens. Helpers set the box text and fire its search editor
 * action, then read list rows through the app driver. One test wraps the server's atlas search
 * endpoint in a java.lang.reflect.Proxy to alter its replies, and restores the endpoint in a
 * finally block.
 */
package com.rallenor.club.app.search;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.ClubTest;
import com.rallenor.club.app.atlas.AtlasDetailActivity;
import com.rallenor.club.app.community.CommunityActivity;
import com.rallenor.club.app.community.TopicDetailActivity;
import com.rallenor.club.app.game.OfficialDetailActivity;
import com.rallenor.club.ServerData;
import com.rallenor.club.common.database.BrowseTopic;
import com.rallenor.club.common.database.DbManager;
import com.rallenor.club.common.persistence.SySearch;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import clubserver.ClubServer;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.rallenor.club.AppDriver.id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SearchTest extends ClubTest {

    /** types the words into the search box and presses the keyboard's search key */
    private void search(String words) {
        EditText box = (EditText) app.find("edit_search");
        box.setText(words);
        // Fires the editor action the keyboard's search key would send; the 200 ms wait lets the
        // resulting screen come up.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.wait(200);
    }

    /** Game tab -> search box -> the result tab with this name */
    private void searchFromGameTab(String words, String tab) {
        // Goes home only when no activity is showing, so a search can also start from whatever
        // screen is open.
        if (app.activity() == null) home();
        app.waitFor(() -> app.find("edit_search") != null, 5000);
        search(words);
        assertTrue(app.activity() instanceof SearchActivity);
        app.click(tab);
    }

    /** Community -> search: the history and hot searches */
    private void openSearchFromCommunity() {
        home();
        // the community card, folded or unfolded
        app.waitFor(() -> app.find("华夏茶馆") != null, 5000);
        app.click("华夏茶馆");
        app.waitFor(() -> app.activity() instanceof CommunityActivity, 3000);
        app.click("btn_search");
        assertTrue(app.activity() instanceof SearchActivity);
    }

    private List<String> history() {
        List<String> shown = new ArrayList<>();
        // Collects the tv_content text of each history row in display order.
        for (int i = 0; i < app.count("rv_search_history"); i++) shown.add(app.rowText("rv_search_history", i, "tv_content"));
        return shown;
    }

    @Test
    public void theAllTabsNoticeThenHistoryAndHotSearchesAndTappingOneSearchesIt() {
        searchFromGameTab("孔子", "综合");
        // The combined tab shows a notice that the feature is not yet open instead of results.
        assertEquals("功能暂未开放", app.text("tv_error"));
        app.click("图鉴");
        assertTrue(app.waitFor(() -> app.count("rv_content") == 1, 5000));

        // an emptied box shows the history and the hot searches
        app.type("edit_search", "");
        assertTrue(app.waitFor(() -> app.count("rv_hot_search") > 0, 5000));
        assertEquals("孔子", history().get(0));
        List<String> hot = new ArrayList<>();
        for (int i = 0; i < app.count("rv_hot_search"); i++) hot.add(app.rowText("rv_hot_search", i, "tv_content"));
        assertTrue(hot.contains("孔子"));

        RecyclerView rv = (RecyclerView) app.find("rv_hot_search");
        // Taps the hot search that matches the keyword; this fills the box and brings back the
        // result tabs while hiding the history.
        rv.findViewHolderForAdapterPosition(hot.indexOf("孔子")).itemView.findViewById(id("tv_content")).performClick();
        app.wait(300);
        assertEquals("孔子", app.text("edit_search"));
        assertTrue(app.find("tab_layout") != null);
        assertNull(app.find("rv_search_history"));

        app.type("edit_search", "");
        // Clearing asks for confirmation first; a second clear on an already empty history only
        // shows a toast.
        app.click("iv_clear_record");
        app.click("btn_confirm");
        assertEquals(0, app.count("rv_search_history"));
        assertTrue(SySearch.getSearchRecord(app.activity()).isEmpty());
        app.click("iv_clear_record");
        assertEquals("没有历史记录哦", app.toast());
    }

    @Test
    public void theHistoryKeepsTheSixNewestFirstAndIgnoresAnEmptyKeyword() {
        openSearchFromCommunity();
        // An empty keyword stays on the history view and records nothing.
        search("");
        assertTrue("an empty keyword searches nothing", app.find("rv_search_history") != null);
        assertTrue(SySearch.getSearchRecord(app.activity()).isEmpty());
        // Eight searches with 乙 given twice: the repeat moves to the front instead of being stored
        // again, and only the six newest are kept, so 甲 drops out, leaving 乙, 庚, 己, 戊, 丁, 丙.
        for (String words : new String[]{"甲", "乙", "丙", "丁", "戊", "己", "庚", "乙"}) search(words);
        app.type("edit_search", "");
        app.waitFor(() -> app.count("rv_search_history") > 0, 3000);
        assertEquals(List.of("乙", "庚", "己", "戊", "丁", "丙"), history());
    }

    @Test
    public void topicResultsArePagedByTenAndOpeningOneWritesTheBrowseHistory() {
        // The expected total is the number of c1 topics; with pages of 10, the second page brings
        // the count to min(total, 20), so 14 topics give 14 rows and 25 give 20.
        long total = ServerData.list(server(), "community", "topics").stream().filter(t -> "c1".equals(((Map<?, ?>) t).get("communityId"))).count();
        searchFromGameTab("华夏", "帖子");
        assertTrue(app.waitFor(() -> app.count("rv_content") == 10, 5000));
        ((SmartRefreshLayout) app.inPage("refresh_layout")).autoLoadMore();
        assertTrue(app.waitFor(() -> app.count("rv_content") == Math.min(total, 20), 5000));

        String title = app.rowText("rv_content", 0, "tv_title");
        ((RecyclerView) app.inPage("rv_content")).findViewHolderForAdapterPosition(0).itemView.performClick();
        app.wait(300);
        assertTrue(app.activity() instanceof TopicDetailActivity);
        String topicId = app.activity().getIntent().getStringExtra("topicId");
        // The row title may carry extra text in front, so only its ending must equal the server's
        // topicTitle.
        assertTrue(title.endsWith((String) ServerData.find(server(), "community", "topics", "topicId", topicId).get("topicTitle")));
        // Opening a topic records it in the local browse database, and the newest record must be
        // this topic.
        assertTrue(app.waitFor(() -> {
            List<BrowseTopic> browsed = DbManager.getInstance().queryBrowseTopic(0, 10);
            return !browsed.isEmpty() && topicId.equals(browsed.get(0).getTopicId());
        }, 3000));
    }

    @Test
    public void newsResultsArePagedAndOpen() {
        searchFromGameTab("华夏", "官方");
        assertTrue(app.waitFor(() -> app.count("rv_content") == 10, 5000));
        ((SmartRefreshLayout) app.inPage("refresh_layout")).autoLoadMore();
        // Ten rows, then 18 after load-more, so the second page adds 8; the first row opens n18.
        assertTrue(app.waitFor(() -> app.count("rv_content") == 18, 5000));
        ((RecyclerView) app.inPage("rv_content")).findViewHolderForAdapterPosition(0).itemView.performClick();
        app.wait(300);
        assertTrue(app.activity() instanceof OfficialDetailActivity);
        assertEquals("n18", app.activity().getIntent().getStringExtra("officialId"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void atlasResultsOpenAndAReplyWithErrorCodeOneIsTakenToo() {
        searchFromGameTab("孔子", "图鉴");
        assertTrue(app.waitFor(() -> app.count("rv_content") == 1, 5000));
        ((RecyclerView) app.inPage("rv_content")).findViewHolderForAdapterPosition(0).itemView.performClick();
        app.wait(300);
        assertTrue(app.activity() instanceof AtlasDetailActivity);
        assertEquals("a1", app.activity().getIntent().getStringExtra("atlasId"));
        // a new keyword on the atlas tab searches again
        app.back();
        // A new keyword typed on the atlas tab runs the atlas search again, which gives two
        // results.
        search("商鞅");
        assertTrue(app.waitFor(() -> app.count("rv_content") == 2, 5000));

        // the same results, with errorCode 1 (the server's objects are reached by reflection)
        ClubServer.Api atlas = server().proxy.get("getSearchAtlas");
        server().proxy.put("getSearchAtlas", (ClubServer.Api) Proxy.newProxyInstance(ClubServer.class.getClassLoader(),
                new Class<?>[]{ClubServer.Api.class}, (proxy, method, args) -> {
                    Object resp = method.invoke(atlas, args);
                    // Only the reply of call is altered, with errorCode set to 1; every other
                    // method passes straight through to the real endpoint.
                    if (method.getName().equals("call")) ((Map<String, Object>) resp).put("errorCode", 1);
                    return resp;
                }));
        try {
            app.back();
            searchFromGameTab("孔子", "图鉴");
            // The app still shows the one result, so a reply with errorCode 1 is taken like a
            // normal one.
            assertTrue(app.waitFor(() -> app.count("rv_content") == 1, 5000));
        } finally {
            // Puts the real endpoint back even when an assertion above fails.
            server().proxy.put("getSearchAtlas", atlas);
        }
    }

    @Test
    public void aKeywordWithNoResultsShowsTheServersWordAndTheEmptyPage() {
        searchFromGameTab("华夏", "帖子");
        assertTrue(app.waitFor(() -> app.count("rv_content") == 10, 5000));
        // Lets the first results settle so that the empty reply for the new keyword is what
        // replaces them.
        app.wait(600);
        search("无此内容");
        assertTrue(app.waitFor(() -> "没有找到相关内容".equals(app.toast()), 5000));
        assertTrue("the empty page covers the last keyword's results", app.waitFor(() -> app.inPage("layout_error").isShown(), 3000));
        assertEquals("未找到查询的数据~", ((TextView) app.inPage("tv_error")).getText().toString());
    }
}

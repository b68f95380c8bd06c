/*
 * Checks the home screen's game tab against the seeded server data. homeLoaded opens home and
 * waits until both the news list and the topic list have rows. After that, tests count rows, check
 * colours and the badge layout, and tap items to check which activity opens and which id its
 * intent carries (read by extra). Tests that change server data or the clock undo it or advance
 * the main looper themselves. The last test starts from the splash screen to check the
 * announcement on a first start and on a later start.
 */
package com.rallenor.club.app.main;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.core.graphics.ColorUtils;

import com.rallenor.club.AppDriver;
import com.rallenor.club.ClubTest;
import com.rallenor.club.R;
import com.rallenor.club.ServerData;
import com.rallenor.club.app.atlas.AtlasServiceActivity;
import com.rallenor.club.app.community.CommunityActivity;
import com.rallenor.club.app.community.TopicDetailActivity;
import com.rallenor.club.app.game.GameDetailActivity;
import com.rallenor.club.app.game.OfficialDetailActivity;
import com.rallenor.club.app.search.SearchActivity;
import com.rallenor.club.app.main.frags.GameFragment;
import com.rallenor.club.common.Restart;
import com.rallenor.club.view.tab.BottomBarLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GameTabTest extends ClubTest {

    private AppDriver homeLoaded() {
        home();
        // Both lists must have rows before any test reads them.
        assertTrue(app.waitFor(() -> app.count("rv_recommend") > 0 && app.count("rv_official") > 0, 10000));
        return app;
    }

    private String extra(String key) {
        // Reads a string extra from the current activity's launch intent, to check what each tap
        // passed on.
        return app.activity().getIntent().getStringExtra(key);
    }

    @Test
    public void gameTabShowsTheFirstGamesCommunityNewsAndHotTopics() {
        homeLoaded();
        assertEquals("华夏茶馆", app.text("tv_community_title_ex"));
        assertEquals(5, app.count("rv_tool"));
        // the first page of the game's news, every type, newest first
        assertEquals(10, app.count("rv_official"));
        // the community's topics, hottest (views, likes, comments) first
        assertEquals(10, app.count("rv_recommend"));
        assertTrue(app.rowText("rv_recommend", 0, "tv_title").contains("开局三步走"));
    }

    @Test
    public void toolLabelsTheUnreadBadgeAndTheReadMarkCanBeReadAndToldApart() {
        homeLoaded();
        // the tool labels on the game's colour
        int label = ((TextView) app.row("rv_tool", 0).findViewById(R.id.tv_content)).getCurrentTextColor();
        // The fragment is found by the tag of its class's simple name; its background must be a
        // ColorDrawable, or the cast below fails.
        View page = ((MainActivity) app.activity()).getSupportFragmentManager().findFragmentByTag(GameFragment.class.getSimpleName()).getView();
        // The label colour must reach a contrast ratio of at least 4.5 against the page
        // background.
        assertTrue(ColorUtils.calculateContrast(label, ((ColorDrawable) page.getBackground()).getColor()) >= 4.5);
        // the badge of 消息, whole inside what its frame draws
        ((BottomBarLayout) app.find("bbl")).setUnread(2, 120);
        app.wait(100);
        TextView badge = (TextView) app.find("tv_unread");
        ViewGroup frame = (ViewGroup) badge.getParent();
        // Two conditions: the badge's right edge is within the frame, less its right padding when
        // that padding clips, and the badge is wide enough for the text 99+ plus its padding.
        assertTrue(badge.getRight() <= frame.getWidth() - (frame.getClipToPadding() ? frame.getPaddingRight() : 0)
                && badge.getWidth() >= badge.getPaint().measureText("99+") + badge.getTotalPaddingLeft() + badge.getTotalPaddingRight());
        // a news row's read mark: read and unread look different
        Drawable mark = ((ImageView) LayoutInflater.from(app.activity()).inflate(R.layout.item_official_info, null).findViewById(R.id.iv_read)).getDrawable();
        mark.setState(new int[]{android.R.attr.state_selected});
        Drawable read = mark.getCurrent();
        mark.setState(new int[0]);
        // assertNotSame needs the selected and default states to yield different drawable objects.
        assertNotSame(read, mark.getCurrent());
    }

    @Test
    public void itemsOfTheGameTabOpenTheirScreens() {
        homeLoaded();
        app.item("rv_official", 0);
        assertTrue(app.activity() instanceof OfficialDetailActivity);
        assertEquals("n18", extra("officialId"));
        app.back();
        app.item("rv_tool", 0);
        assertTrue(app.activity() instanceof AtlasServiceActivity);
        assertEquals("g1", extra("gameId"));
        app.back();
        app.click("teahouse_expand_layout");
        assertTrue(app.activity() instanceof CommunityActivity);
        assertEquals("c1", extra("communityId"));
        app.back();
        // Row 1's topic area is tapped directly; the 100 ms lets the new screen start.
        app.row("rv_recommend", 1).findViewById(R.id.topic_layout).performClick();
        app.wait(100);
        assertTrue(app.activity() instanceof TopicDetailActivity);
    }

    @Test
    public void searchBoxOpensTheSearchWithTheWords() {
        homeLoaded();
        EditText search = (EditText) app.find("edit_search");
        search.setText("名臣");
        // Acts as the keyboard's search key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.wait(100);
        assertTrue(app.activity() instanceof SearchActivity);
        assertEquals("名臣", extra("search"));
    }

    @Test
    public void tappingTheTabAgainAfterHalfAMinuteRefreshesTheNews() {
        homeLoaded();
        // The server's live news list; adding to it changes what the next fetch returns.
        java.util.List<Object> news = ServerData.list(server(), "news", "officialNews");
        Object added = ServerData.json("{\"officialId\":\"n_refresh\",\"gameId\":\"g1\",\"infoType\":3,"
                + "\"officialTitle\":\"停服维护公告\",\"creatDate\":" + System.currentTimeMillis() + "}");
        news.add(added);
        try {
            // before half a minute the tab's timer has not run out: tapping it again does nothing
            app.click("首页").wait(500);
            // After 500 ms, row 0 still shows the old news.
            assertFalse(app.rowText("rv_official", 0, "tv_content").contains("停服维护公告"));
            // Moves the main looper's clock 31 seconds ahead, past the half minute.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            // the tab now shows the refresh icon in place of its title
            ((BottomBarLayout) app.find("bbl")).getBottomItem(0).performClick();
            assertTrue(app.waitFor(() -> app.rowText("rv_official", 0, "tv_content").contains("停服维护公告"), 10000));
        } finally {
            // Removed in finally, so the seeded list is left as it was found.
            news.remove(added);
        }
    }

    @Test
    public void floatingBoxBannersOpenTheGameOrTheArticle() {
        homeLoaded();
        app.click("btn_open");
        // Three banners must show.
        assertTrue(app.waitFor(() -> app.count("rv_banner") == 3, 10000));
        // the float hides while the banners show
        assertFalse(app.activity().findViewById(R.id.btn_open).isShown());
        // Banner 0 opens game g1, and banner 1 opens article n3.
        app.item("rv_banner", 0);
        assertTrue(app.activity() instanceof GameDetailActivity);
        assertEquals("g1", extra("gameId"));
        app.back();
        app.item("rv_banner", 1);
        assertTrue(app.activity() instanceof OfficialDetailActivity);
        assertEquals("n3", extra("officialId"));
        app.back();
        app.click("btn_close");
        // Closing the banners shows the float again.
        assertTrue(app.activity().findViewById(R.id.btn_open).isShown());
    }

    @Test
    public void theAnnouncementShowsOnceAndItsPictureOpensTheLink() {
        // a first start: consent, guide, then the home screen with the announcement
        app.startSplash().click("btn_agree").click("btn_skip");
        assertTrue(app.waitFor(() -> app.activity() instanceof MainActivity && app.dialog() != null, 10000));
        app.find("iv_content").performClick();
        // Picks up the intent fired by the picture tap without leaving the test.
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The link must be the jumpUrl of activity a1 in the server's game data.
        assertEquals(ServerData.find(server(), "games", "activityTips", "activityId", "a1").get("jumpUrl"), link.getDataString());
        app.wait(100);
        assertNull(app.dialog());
        // a later start does not show it again
        Restart.app(app);
        app.startSplash();
        // Its result is not asserted; the 1500 ms after it gives any dialog time to show before
        // checking that none did.
        app.waitFor(() -> app.activity() instanceof MainActivity, 10000);
        app.wait(1500);
        assertNull(app.dialog());
    }
}

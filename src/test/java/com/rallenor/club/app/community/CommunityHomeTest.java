/*
 * Covers the community screen opened from the home screen: the daily sign-in and its device cache,
 * then the section tabs, search, publish and menu entries. signs counts the server's sign-in
 * records for a user dated today, and cache looks up the stored signCommunityInfos reply by the
 * same post body the app sends, so the test can read and age it. The sign-in test shows that a
 * cached reply from today keeps the request from going out, while one moved back a day lets it go
 * out again.
 */
package com.rallenor.club.app.community;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.rallenor.club.app.main.MainActivity;
import com.rallenor.club.app.main.frags.MessageFragment;
import com.rallenor.club.app.message.frags.InteractFragment;
import com.rallenor.club.app.search.SearchActivity;
import com.rallenor.club.app.user.UserCenterActivity;

import com.alibaba.fastjson.JSON;
import com.rallenor.club.app.common.bean.PostBody;
import com.rallenor.club.common.database.DbManager;
import com.rallenor.club.common.database.OkHttpCache;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.utils.syoo.DateTimeUtils;

import org.junit.Test;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class CommunityHomeTest extends CommunityTestBase {
    /** the user's sign-ins of today on the server */
    private static long signs(String userId) {
        String today = LocalDate.now().toString();
        return stored("signs").stream().filter(s -> userId.equals(s.getString("userId")) && today.equals(s.getString("signDate"))).count();
    }

    /** the sign-in reply cached on the device for this user */
    private static OkHttpCache cache(String userId) {
        // The params and service name must build the same PostBody the app sent, or the query
        // finds no cached row.
        Map<String, Object> params = new HashMap<>(4);
        params.put("communityId", "c1");
        params.put("userId", userId);
        return DbManager.getInstance().queryOkHttpCache(new PostBody("signCommunityInfos", JSON.toJSONString(params), "syclub-app-service"));
    }

    @Test
    public void signInIsSkippedWhileTodaysCacheHolds() {
        loginByCode("13970000002");
        String me = SyAccount.getUserId(app.activity());
        openCommunity();
        assertTrue(app.waitFor(() -> signs(me) == 1, 8000));
        OkHttpCache cache = cache(me);
        assertTrue(DateTimeUtils.isToday(cache.getTime()));
        // today's cache: no request (the server's record, taken away, is not made again)
        removeStored("signs", "userId", me);
        app.back();
        openCommunity();
        app.wait(1000);
        assertEquals(0, signs(me));
        // yesterday's cache: signed in again
        cache.setTime(cache.getTime() - 24 * 3600 * 1000L);
        DbManager.getInstance().saveOkHttpCache(cache);
        app.back();
        openCommunity();
        assertTrue(app.waitFor(() -> signs(me) == 1, 8000));
        assertTrue(DateTimeUtils.isToday(cache(me).getTime()));
    }

    @Test
    public void cardOpensSectionTabsSearchPublishAndMenu() {
        loginByCode("13970000001");
        String me = SyAccount.getUserId(app.activity());
        android.app.Activity main = app.activity();
        openCommunity();
        TabLayout tabs = (TabLayout) app.find("tab_layout");
        assertEquals(3, tabs.getTabCount());
        assertEquals("攻略心得", tabs.getTabAt(1).getText().toString());
        assertEquals("官方", tabs.getTabAt(2).getText().toString());
        // the tags of the community, and today's sign-in
        assertTrue(app.find("攻略") != null && app.find("闲聊") != null);
        assertTrue(app.waitFor(() -> signs(me) == 1, 8000));

        app.click("btn_search");
        assertTrue(app.activity() instanceof SearchActivity);
        app.back();
        app.click("iv_edit");
        assertTrue(app.activity() instanceof TopicEditorActivity);
        app.back();
        // Leaving the editor may take a moment, so the test waits for the community screen before
        // using its menu.
        app.waitFor(() -> app.activity() instanceof CommunityActivity, 2000);

        app.click("btn_menu");
        popup("tv_user_center");
        assertTrue(app.activity() instanceof UserCenterActivity);
        app.back();
        app.click("btn_menu");
        popup("tv_record");
        assertTrue(app.activity() instanceof TopicRecordActivity);
        app.back();
        app.click("btn_menu");
        popup("tv_message");
        // the running home screen, on the 互动 page of 消息
        assertSame(main, app.activity());
        assertEquals(2, ((ViewPager2) app.find("view_pager")).getCurrentItem());
        Fragment tab = ((MainActivity) main).getSupportFragmentManager().findFragmentByTag(MessageFragment.class.getSimpleName());
        // The interaction child fragment must be present with msgId getInteractList and its view
        // actually shown, not only created.
        assertTrue(app.waitFor(() -> tab.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof InteractFragment
                && "getInteractList".equals(f.requireArguments().getString("msgId")) && f.getView() != null && f.getView().isShown()), 5000));
    }
}

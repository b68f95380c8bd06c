/*
 * Checks the self-service tools' atlas screens through the UI. Each test starts at home, opens the
 * service centre and then a minister, achievement or culture atlas. It switches tabs and waits for
 * row counts and names that follow from the server's seed data. The search test shows that one
 * search box on an atlas screen leads to a shared search page. That page keeps searching in place
 * and opens the detail page from a result.
 */
package com.rallenor.club.app.atlas;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.rallenor.club.ClubTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class AtlasTest extends ClubTest {

    /** Game tab → tool "自助工具" */
    private void serviceCenter() {
        // The tool is found by its label on the home screen, so the test depends on that text
        // being visible there.
        home().click("自助工具");
        assertTrue(app.waitFor(() -> app.activity() instanceof AtlasServiceActivity, 10000));
    }

    /**
     * Sets the text and fires the search action directly, as the keyboard's search key would. The
     * short wait lets the app handle it before the caller starts polling.
     */
    private void search(String text) {
        EditText edit = (EditText) app.find("edit_search");
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.wait(100);
    }

    @Test
    public void ministerAtlasDynastyAndLevelTabsThenDetail() {
        serviceCenter();
        app.click("btn_minister_atlas");
        // The list starts with 10 rows, one page of the 11 ministers.
        assertTrue(app.waitFor(() -> app.activity() instanceof MinisterAtlasActivity && app.count("rv_content") == 10, 10000));
        // every dynasty's 天 ministers: 11, paged by 10
        app.click("春秋战国");
        assertTrue(app.waitFor(() -> app.count("rv_content") == 4 && app.find("商鞅") != null, 10000));
        app.click("妙");
        // The level tab narrows the dynasty's list from 4 rows to 2, and 晏婴 is among them.
        assertTrue(app.waitFor(() -> app.count("rv_content") == 2 && app.find("晏婴") != null, 10000));

        app.click("晏婴");
        assertTrue(app.waitFor(() -> app.activity() instanceof AtlasDetailActivity && "晏婴".equals(app.text("tv_title")), 10000));
        // drawn with the atlas font from the assets
        assertNotNull(app.find("生平"));
        assertEquals(2, app.count("rv_content"));
    }

    @Test
    public void achievementAndCultureAtlases() {
        serviceCenter();
        app.click("btn_achievement_atlas");
        // 事件 by dynasty first
        assertTrue(app.waitFor(() -> app.activity() instanceof AchieveAtlasActivity && app.count("rv_content") == 2 && app.find("大禹治水") != null, 10000));
        // 谥号 by level: 白 first
        app.click("谥号");
        // Switching the top tab to 谥号 also switches the second row of tabs from dynasties to
        // levels, so 红 is a level tab.
        assertTrue(app.waitFor(() -> app.count("rv_content") == 1 && app.find("哀") != null, 10000));
        app.click("红");
        assertTrue(app.waitFor(() -> app.count("rv_content") == 1 && app.find("文") != null, 10000));
        // Returns to the service centre, so the culture atlas button can be clicked from there.
        app.back();

        app.click("btn_cultural_atlas");
        assertTrue(app.waitFor(() -> app.activity() instanceof CultureAtlasActivity && app.count("rv_content") == 5, 10000));
        app.click("春秋战国");
        assertTrue(app.waitFor(() -> app.count("rv_content") == 2 && app.find("和氏璧") != null, 10000));
    }

    @Test
    public void searchTheAtlasByNameFromAnAtlasScreen() {
        serviceCenter();
        app.click("btn_cultural_atlas");
        assertTrue(app.waitFor(() -> app.count("rv_content") == 5, 10000));
        search("鼎");
        assertTrue(app.waitFor(() -> app.activity() instanceof AtlasSearchActivity && app.count("rv_content") == 1, 10000));
        // The search page titles its result with the category of the match, not of the screen the
        // search came from.
        assertEquals("文化物", app.text("tv_title"));
        assertNotNull(app.find("司母戊鼎"));

        // nothing by that name
        search("不存在的图鉴");
        assertTrue(app.waitFor(() -> app.count("rv_content") == 0 && "图鉴不存在哦~".equals(app.text("tv_error")), 10000));

        search("孔");
        // The same search page now shows a minister result titled 名臣, though the search began from
        // the culture atlas.
        assertTrue(app.waitFor(() -> app.count("rv_content") == 1 && "名臣".equals(app.text("tv_title")), 10000));
        app.click("孔子");
        assertTrue(app.waitFor(() -> app.activity() instanceof AtlasDetailActivity && "孔子".equals(app.text("tv_title")), 10000));
    }
}

/*
 * Tests three game tools, reached from home or started directly. The wallpaper test covers the
 * two-column grid, pages of ten, download and view, and per-game lists chosen with a spinner. The
 * minister emulator test fills slots through a filtered, paged dialog and reads the summed
 * attributes per dynasty and at maximum. The alarm test checks the activity alarm list per game.
 * Every check polls adapter counts, dialogs or toasts until the data arrives.
 */
package com.rallenor.club.app.game;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.rallenor.club.ClubTest;
import com.rallenor.club.R;
import com.rallenor.club.app.common.ImageActivity;
import com.rallenor.club.common.persistence.SyWallpaper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class GameToolsTest extends ClubTest {

    private void select(String spinnerId, int position) {
        ((Spinner) app.find(spinnerId)).setSelection(position);
        app.wait(100);
    }

    @Test
    public void wallpapersByGameTwoColumnsPagedBy10ViewAndSave() {
        home().click("游戏壁纸");
        assertTrue(app.waitFor(() -> app.activity() instanceof WallpaperActivity && app.list("rv_wallpaper").getAdapter().getItemCount() == 10, 10000));
        assertEquals(2, ((androidx.recyclerview.widget.GridLayoutManager) app.list("rv_wallpaper").getLayoutManager()).getSpanCount());
        ((RefreshLayout) app.find("refresh_layout")).autoLoadMore();
        // The second page adds the remaining two wallpapers: 10 + 2 = 12.
        assertTrue(app.waitFor(() -> app.list("rv_wallpaper").getAdapter().getItemCount() == 12, 10000));

        String url = "http://127.0.0.1:8866/files/wallpaper_w1.png";
        // The first download saves the file and records the url in SyWallpaper. A second click
        // finds it recorded and shows a different toast.
        app.row("rv_wallpaper", 0).findViewById(R.id.iv_download).performClick();
        assertTrue(app.waitFor(() -> "图片下载至：/Pictures/Syoo 文件夹".equals(app.toast()), 10000));
        assertNotNull(SyWallpaper.getWallpaper(RuntimeEnvironment.getApplication(), url));
        // the second time it is already there
        app.row("rv_wallpaper", 0).findViewById(R.id.iv_download).performClick();
        assertTrue(app.waitFor(() -> "图片已保存至：/Pictures/Syoo 文件夹".equals(app.toast()), 10000));

        app.row("rv_wallpaper", 1).findViewById(R.id.iv_content).performClick();
        assertTrue(app.waitFor(() -> app.activity() instanceof ImageActivity, 10000));
        // Tapping an image opens ImageActivity with that wallpaper's url as an extra; row 1 is w2.
        assertEquals("http://127.0.0.1:8866/files/wallpaper_w2.png", app.activity().getIntent().getStringExtra("url"));
        app.back();

        // another game has its own (fewer) wallpapers
        select("spinner", 2);
        // The game at spinner position 2 has two wallpapers.
        assertTrue(app.waitFor(() -> app.list("rv_wallpaper").getAdapter().getItemCount() == 2, 10000));
    }

    @Test
    public void ministerEmulatorFillsSlotsAndSumsPerDynasty() {
        home().click("名臣模拟器");
        assertTrue(app.waitFor(() -> app.activity() instanceof EmulatorActivity, 10000));
        assertEquals(4, app.list("rv_minister").getAdapter().getItemCount());

        // slot 1 (民生): all dynasties and levels first, 12 of them paged by 10
        app.row("rv_minister", 0).findViewById(R.id.iv_content).performClick();
        assertTrue(app.waitFor(() -> app.dialog() != null && app.list("rv_content") != null
                && app.list("rv_content").getAdapter().getItemCount() == 10, 10000));
        ((RefreshLayout) app.find("refresh_layout")).autoLoadMore();
        assertTrue(app.waitFor(() -> app.list("rv_content").getAdapter().getItemCount() == 12, 10000));
        app.click("春秋战国");
        // The dialog narrows from 12 to 4 by dynasty, then to the single 管仲 by level.
        assertTrue(app.waitFor(() -> app.list("rv_content").getAdapter().getItemCount() == 4, 10000));
        app.click("天");
        assertTrue(app.waitFor(() -> app.find("管仲") != null && app.list("rv_content").getAdapter().getItemCount() == 1, 10000));
        app.click("管仲");
        // Picking a minister closes the dialog and puts its name in slot 1.
        assertTrue(app.waitFor(() -> app.dialog() == null, 10000));
        assertEquals("管仲", ((TextView) app.row("rv_minister", 0).findViewById(R.id.tv_name)).getText().toString());

        // slot 2 (军事) offers only its own type
        app.row("rv_minister", 1).findViewById(R.id.iv_content).performClick();
        assertTrue(app.waitFor(() -> app.dialog() != null && app.list("rv_content") != null
                && app.list("rv_content").getAdapter().getItemCount() == 4, 10000));
        app.click("孙武");
        assertTrue(app.waitFor(() -> app.dialog() == null, 10000));

        // 管仲 + 孙武 at first: 治民 36, 执政 26; 三皇五帝 multiplies population by 48, grain by 3000
        assertEquals("初始人口+1728\t\t\t民心+72", attr(1));
        assertEquals("初始粮食+78000\t\t\t腐化-52", attr(3));
        // With spinner position 3, 43200 = 36 × 1200 and 1950000 = 26 × 75000, while 民心 18 and 腐化
        // 13 are half of 36 and 26.
        select("spinner", 3);
        assertEquals("初始人口+43200\t\t\t民心+18", attr(1));
        assertEquals("初始粮食+1950000\t\t\t腐化-13", attr(3));
        // at full stars and level the attributes are three times as high
        app.click("btn_max_minister");
        // 129600 = 3 × 43200 and 54 = 3 × 18.
        assertEquals("初始人口+129600\t\t\t民心+54", attr(1));
    }

    private String attr(int n) {
        // Maps n from 1 to 4 to the four attribute rows; any other n throws
        // ArrayIndexOutOfBoundsException.
        int id = new int[]{R.id.layout_attr1, R.id.layout_attr2, R.id.layout_attr3, R.id.layout_attr4}[n - 1];
        return ((TextView) app.activity().findViewById(id).findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void activityAlarmsPerGame() {
        home();
        // The alarm page is started by intent, after home() has set up the session.
        app.start(new Intent(RuntimeEnvironment.getApplication(), AlarmActivity.class));
        assertTrue(app.waitFor(() -> app.list("rv_alarm") != null && app.list("rv_alarm").getAdapter().getItemCount() == 3, 10000));
        assertEquals("每日俸禄领取", ((TextView) app.row("rv_alarm", 0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("12:00", ((TextView) app.row("rv_alarm", 0).findViewById(R.id.tv_date)).getText().toString());
        // the switch toggles on the row (the app sends nothing for it)
        app.row("rv_alarm", 0).findViewById(R.id.btn_switch).performClick();
        // Toggling the switch leaves the list unchanged.
        assertEquals(3, app.list("rv_alarm").getAdapter().getItemCount());

        select("spinner", 1);
        // The game at spinner position 1 has a single alarm, 星舰补给.
        assertTrue(app.waitFor(() -> app.list("rv_alarm").getAdapter().getItemCount() == 1, 10000));
        assertEquals("星舰补给", ((TextView) app.row("rv_alarm", 0).findViewById(R.id.tv_content)).getText().toString());
        assertNull(app.dialog());
    }
}

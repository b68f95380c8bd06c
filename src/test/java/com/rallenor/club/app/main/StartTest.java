/*
 * Checks first and later starts of the app. On the splash prompt, agreeing leads through the guide
 * to home with device info initialised, and disagreeing closes the app with it still
 * uninitialised. Later starts land on the home screen, whose four bottom tabs each show their
 * fragment and whose back key raises a quit dialog.
 */
package com.rallenor.club.app.main;

import com.rallenor.club.ClubTest;
import com.rallenor.club.app.main.dialog.QuitDialog;
import com.rallenor.club.utils.DeviceInfoUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends ClubTest {
    @Test
    public void firstStartAgreeOpensGuideThenHome() {
        app.startSplash();
        assertNotNull(app.find("btn_agree"));
        app.click("btn_agree");
        assertTrue(app.activity() instanceof GuideActivity);
        // Agreeing has already initialised device info by the time the guide shows, so needInit is
        // false.
        assertFalse(DeviceInfoUtils.needInit(RuntimeEnvironment.getApplication()));
        app.click("btn_skip");
        assertTrue(app.waitFor(() -> app.activity() instanceof MainActivity, 3000));
    }

    @Test
    public void firstStartDeclineClosesWithoutId() {
        app.startSplash().click("btn_disagree");
        // Declining leaves no activity at all, and device info stays uninitialised.
        assertNull(app.activity());
        assertTrue(DeviceInfoUtils.needInit(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void laterStartShowsHomeWithFourTabs() {
        home();
        assertTrue(app.activity() instanceof MainActivity);
        assertNull(app.dialog());
        MainActivity main = (MainActivity) app.activity();
        app.click("广场");
        // visible matches fragments by fully qualified class name, so moving or renaming a
        // fragment class makes these checks fail.
        assertTrue(visible(main, "com.rallenor.club.app.main.frags.SquareFragment"));
        app.click("消息");
        assertTrue(visible(main, "com.rallenor.club.app.main.frags.MessageFragment"));
        app.click("我的");
        assertTrue(visible(main, "com.rallenor.club.app.main.frags.UserFragment"));
        app.click("首页");
        assertTrue(visible(main, "com.rallenor.club.app.main.frags.GameFragment"));
    }

    @Test
    public void backOnHomeAsksToQuit() {
        // Back on home does not leave MainActivity; a visible QuitDialog among its fragments is
        // expected instead.
        home().back();
        assertTrue(app.activity() instanceof MainActivity);
        assertTrue(((MainActivity) app.activity()).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof QuitDialog && f.isVisible()));
    }

    /**
     * True when any fragment in the activity's manager has exactly this class name and is visible;
     * tab fragments that are added but hidden do not count.
     */
    private static boolean visible(MainActivity main, String fragment) {
        return main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getClass().getName().equals(fragment) && f.isVisible());
    }
}

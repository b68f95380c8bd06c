/*
 * Drives the Square and Message tabs of the main screen and checks, after each tap on a sub-tab
 * label, which page that tab's ViewPager2 is showing.
 */
package com.rallenor.club.app.main;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.rallenor.club.ClubTest;
import com.rallenor.club.app.main.frags.MessageFragment;
import com.rallenor.club.app.main.frags.SquareFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PagersTest extends ClubTest {

    /**
     * Returns the current page index of the given tab's pager. The tab fragment is looked up with
     * its simple class name as the fragment tag, so frag is null and the call throws if the tab
     * was never added under that tag.
     */
    private int page(Class<? extends Fragment> tab) {
        Fragment frag = ((MainActivity) app.activity()).getSupportFragmentManager().findFragmentByTag(tab.getSimpleName());
        return ((ViewPager2) frag.requireView().findViewById(com.rallenor.club.R.id.view_pager)).getCurrentItem();
    }

    @Test
    public void squareAndMessageTabsSwitchTheirPages() {
        home().click("广场");
        assertEquals(0, page(SquareFragment.class));
        app.click("关注");
        assertEquals(1, page(SquareFragment.class));
        app.click("广场");
        assertEquals(0, page(SquareFragment.class));
        app.click("消息");
        assertEquals(0, page(MessageFragment.class));
        // The Message tab's labels do not follow pager order: the second label tapped lands on
        // page 2 and the third on page 1, so each assertion pins one label-to-index mapping.
        app.click("互动");
        assertEquals(2, page(MessageFragment.class));
        app.click("通知");
        assertEquals(1, page(MessageFragment.class));
        app.click("客服中心");
        assertEquals(0, page(MessageFragment.class));
    }
}

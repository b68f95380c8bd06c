/*
 * Drives the square feed's image grids and checks which screen a grid tap opens. imagesOf scrolls
 * the feed until the item with the given text is laid out and returns that item's own grid; the
 * two tap helpers stand for a grid click and a finger touch. A grid of two images opens
 * ImageBrowseActivity with a title counting the page, while a single image opens
 * ImagePreviewActivity, which closes on a touch of the image.
 */
package com.rallenor.club.app.common;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.ClubTest;
import com.rallenor.club.R;
import com.rallenor.club.app.common.bean.resp.Content;
import com.rallenor.club.app.main.MainActivity;
import com.rallenor.club.view.syoo.SyViewPager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ImageScreensTest extends ClubTest {
    /** the image grid of the square feed's item with this text, scrolled into view */
    private GridView imagesOf(String text) {
        home().click("广场");
        RecyclerView list = (RecyclerView) app.find("rv_content");
        app.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 3000);
        // Scrolls one position at a time with a 50 ms wait so each row can bind, and stops as soon
        // as the text is laid out or the last item is reached.
        for (int i = 0; app.find(text) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            app.wait(50);
        }
        View v = app.find(text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v.findViewById(R.id.gv_image);
    }

    private void tap(GridView grid, int position) {
        // Hands the grid's click listener the child at the same index, the position and its id, as
        // a real tap on that cell would.
        grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
        app.wait(100);
    }

    /** a finger's tap: PhotoView takes taps by gesture, not by performClick */
    private void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Down and up share one start time and point, 50 ms apart, so they read as one tap; the
        // half-second wait gives the gesture detector time to confirm it.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        app.wait(500);
    }

    @Test
    public void severalImagesPageWithCount() {
        GridView grid = imagesOf("新版本的壁纸已上线，去壁纸页看看吧。");
        assertEquals(2, grid.getCount());
        tap(grid, 1);
        assertTrue(app.activity() instanceof ImageBrowseActivity);
        // The title is position plus one over the count: index 1 of 2 gives 2/2, and paging to 0
        // gives 1/2.
        assertEquals("2/2", app.text("tv_title"));
        SyViewPager pager = (SyViewPager) app.find("view_pager");
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        app.wait(100);
        assertEquals("1/2", app.text("tv_title"));
        app.click("btn_close");
        assertTrue(app.activity() instanceof MainActivity);
    }

    @Test
    public void singleImageOpensPreview() {
        GridView grid = imagesOf("分享一张城池截图。");
        assertEquals(1, grid.getCount());
        tap(grid, 0);
        assertTrue(app.activity() instanceof ImagePreviewActivity);
        Content content = app.activity().getIntent().getParcelableExtra("url");
        assertEquals("http://127.0.0.1:8866/files/seed_d9.png", content.getContentStr());
        // a wide image is fitted, not shown unscaled
        ImageView image = (ImageView) app.find("iv_image");
        assertEquals(ImageView.ScaleType.FIT_CENTER, image.getScaleType());
        tap(app.find("iv_image"));
        assertTrue(app.activity() instanceof MainActivity);
    }
}

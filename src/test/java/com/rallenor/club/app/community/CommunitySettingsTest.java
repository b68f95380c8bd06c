/*
 * Opens the community settings screen directly by intent and checks its title and its three rows,
 * each with a visible switch.
 */
package com.rallenor.club.app.community;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.view.SwitchView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CommunitySettingsTest extends CommunityTestBase {
    @Test
    public void settingsShowTheirSwitchRows() {
        // no screen of the app opens it: started by intent
        app.start(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        assertEquals("设置", app.text("tv_center"));
        assertEquals(3, ((RecyclerView) app.find("rv_content")).getAdapter().getItemCount());
        String[] rows = {"显示设置", "推送设置", "屏蔽设置"};
        for (int i = 0; i < rows.length; i++) {
            assertTrue(app.find(rows[i]) != null);
            // app.row returns the laid-out row at index i, so every one of the three rows must be
            // bound for its switch to be found.
            SwitchView sw = app.row("rv_content", i).findViewById(com.rallenor.club.R.id.btn_switch);
            assertTrue(sw.isShown());
        }
    }
}

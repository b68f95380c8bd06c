package com.rallenor.club.app.community;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rallenor.club.ClubTest;
import com.rallenor.club.R;
import com.rallenor.club.ServerData;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import static com.rallenor.club.AppDriver.id;
import static org.robolectric.Shadows.shadowOf;

/** The community tests' ways in: the Game tab's community card, a topic of a section, the popup menus. */
abstract class CommunityTestBase extends ClubTest {

    /** Game tab -> community card, until the section tabs show */
    protected void openCommunity() {
        if (app.activity() == null) home();
        // a notice shown on the home screen is closed first
        for (int i = 0; i < 3 && app.dialog() != null; i++) app.back();
        app.click("首页");
        app.waitFor(() -> app.find("tv_community_title_ex") != null && !app.text("tv_community_title_ex").isEmpty(), 8000);
        app.click("teahouse_expand_layout");
        app.waitFor(() -> app.activity() instanceof CommunityActivity && app.find("综合讨论") != null, 8000);
    }

    /** Community -> first section -> the topic with this title (first page), until its body shows */
    protected void openTopic(String title) {
        openCommunity();
        app.waitFor(() -> app.find("rv_content") != null && ((RecyclerView) app.find("rv_content")).getAdapter().getItemCount() > 0, 8000);
        RecyclerView list = (RecyclerView) app.find("rv_content");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (((TextView) app.row("rv_content", i).findViewById(R.id.tv_title)).getText().toString().endsWith(title)) {
                app.item("rv_content", i);
                app.waitFor(() -> app.activity() instanceof TopicDetailActivity && title.equals(app.text("tv_title")), 8000);
                return;
            }
        }
        throw new IllegalArgumentException("no topic " + title);
    }

    /** the position of the first comment whose text (tv_content) holds this text, or -1 */
    protected int rowOf(String text) {
        int count = app.count("rv_comment");
        for (int i = 0; i < count; i++) {
            if (app.rowText("rv_comment", i, "tv_content").contains(text)) return i;
        }
        return -1;
    }

    /** the first shown view with this id outside every list (e.g. the topic's own bar, not a comment's) */
    protected View outside(String id) {
        return outside(app.root(), id(id));
    }

    private static View outside(View v, int id) {
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof ViewGroup && !(v instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = outside(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected void clickOutside(String id) {
        outside(id).performClick();
        app.wait(100);
    }

    /** in the comment dialog shown: the text, then the finish button; waits for the reply */
    protected void send(String text) {
        app.type("edit_text", text).click("finish_btn").wait(300);
    }

    /** the live list data/community.json -> key, read as JSON (the server's fastjson is not the sandbox's) */
    protected static List<JSONObject> stored(String key) {
        return JSON.parseArray(ServerData.list(server(), "community", key).toString(), JSONObject.class);
    }

    /** takes the items whose field has this value out of the live list data/community.json -> key */
    protected static void removeStored(String key, String field, String value) {
        ServerData.list(server(), "community", key).removeIf(o -> value.equals(((Map<?, ?>) o).get(field)));
    }

    /** clicks a view of the popup shown last */
    protected void popup(String id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View v = popup.getContentView().findViewById(id(id));
        if (v == null) throw new IllegalArgumentException("no view " + id + " in the popup");
        v.performClick();
        app.wait(100);
    }
}

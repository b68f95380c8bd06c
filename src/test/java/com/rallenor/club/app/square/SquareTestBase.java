package com.rallenor.club.app.square;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rallenor.club.AppDriver;
import com.rallenor.club.ClubTest;
import com.rallenor.club.app.main.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** The square tests' ways in (the Square tab's feeds) and lookups inside one row of a list. */
abstract class SquareTestBase extends ClubTest {

    /** Main -> Square tab, until the hot feed shows its first page */
    protected void openSquare() {
        if (!(app.activity() instanceof MainActivity)) home();
        app.click("广场");
        app.waitFor(() -> app.list("rv_content") != null && app.list("rv_content").getAdapter().getItemCount() > 0, 5000);
    }

    /** pulls the shown list up for its next page, once its refresh has settled */
    protected void loadMore() {
        SmartRefreshLayout refresh = (SmartRefreshLayout) app.find("refresh_layout");
        app.waitFor(() -> refresh.getState() == RefreshState.None, 3000);
        refresh.autoLoadMore();
    }

    /** the position of the first row whose text (tv_content) holds this text, or -1 */
    protected int rowOf(String listId, String text) {
        for (int i = 0; i < app.list(listId).getAdapter().getItemCount(); i++) {
            if (text(app.row(listId, i), "tv_content").contains(text)) return i;
        }
        return -1;
    }

    protected static View view(View root, String id) {
        View v = root.findViewById(AppDriver.id(id));
        if (v == null) throw new IllegalArgumentException("no view " + id);
        return v;
    }

    protected static String text(View root, String id) {
        return ((TextView) view(root, id)).getText().toString();
    }

    protected void click(View root, String id) {
        view(root, id).performClick();
        app.wait(100);
    }

    /** the comment dialog that shows: type the text and send it */
    protected void sendComment(String text) {
        app.waitFor(() -> app.find("edit_text") != null, 2000);
        app.type("edit_text", text).click("finish_btn");
    }

    /** a dynamic as the server now answers it for the logged-in user */
    protected JSONObject dynamic(String dynamicId) {
        return call("queryDynamicList", Map.of("dynamicId", dynamicId, "ownId", userId())).getJSONArray("dynamicRespVos").getJSONObject(0);
    }

    /** the number of stored dynamics */
    protected static int dynamics() {
        return call("queryDynamicList", Map.of("type", 0, "index", 0, "count", 1000)).getJSONArray("dynamicRespVos").size();
    }

    /** the interactions recorded for a user */
    protected static List<JSONObject> interacts(String userId) {
        Object list = ((Map<String, ?>) server().interacts).get(userId);
        return list == null ? List.of() : ((List<?>) list).stream().map(o -> JSON.parseObject(String.valueOf(o)))
                .collect(Collectors.toList());
    }
}

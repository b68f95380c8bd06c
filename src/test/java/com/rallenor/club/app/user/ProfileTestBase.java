package com.rallenor.club.app.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.rallenor.club.ServerData;

import io.tpf.game.client.msg.proto.UserInfo;

/** The ways to the profile screen, the stored profile, and the pickers laid over a screen. */
abstract class ProfileTestBase extends UserTestBase {

    /** logs in, then User tab -> 个人主页 -> 编辑资料 */
    protected void openProfile(String phone) {
        loginByCode(phone);
        app.click("我的").click("个人主页");
        app.waitFor(() -> app.activity() instanceof UserCenterActivity && app.find("tv_modify") != null, 5000);
        app.click("tv_modify");
        app.waitFor(() -> app.activity() instanceof UserProfileActivity && app.count("rv_content") == 6, 3000);
    }

    /** the profile the server keeps for the logged-in user */
    protected UserInfo stored() {
        UserInfo info = ServerData.profile(server(), userId());
        return info == null ? UserInfo.getDefaultInstance() : info;
    }

    /** the column of the picker shown on top, or null */
    protected NumberPicker column(int index) {
        java.util.List<NumberPicker> found = new java.util.ArrayList<>();
        collect(app.root(), found);
        return index < found.size() ? found.get(index) : null;
    }

    private static void collect(View v, java.util.List<NumberPicker> found) {
        if (v instanceof NumberPicker && v.isShown()) found.add((NumberPicker) v);
        if (v instanceof ViewGroup && !(v instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), found);
        }
    }

    /** turns a picker column to this value, as a swipe would (the change is reported) */
    protected void turn(int index, int value) throws ReflectiveOperationException {
        NumberPicker picker = column(index);
        int old = picker.getValue();
        picker.setValue(value);
        java.lang.reflect.Field f = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
        f.setAccessible(true);
        NumberPicker.OnValueChangeListener listener = (NumberPicker.OnValueChangeListener) f.get(picker);
        if (listener != null) listener.onValueChange(picker, old, value);
        app.wait(50);
    }
}

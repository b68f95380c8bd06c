/*
 * Edits the user's nickname, which arrives as the "userName" extra, in a field capped at
 * MAX_WORD_COUNT characters with a live counter. Confirm sends an UpdateUserBean over the socket.
 * The reply comes back later as a UserInfoEvent with client id 14. On success the new name goes
 * back to the caller as the activity result and is written to SyUserInfo, then the screen closes;
 * otherwise the server's error text is shown.
 */
package com.rallenor.club.app.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseActivity;
import com.rallenor.club.common.persistence.SyUserInfo;
import com.rallenor.club.common.socket.SocketManager;
import com.rallenor.club.common.socket.bean.user.UpdateUserBean;
import com.rallenor.club.common.socket.event.UserInfoEvent;
import com.rallenor.club.constant.ResultCode;
import com.rallenor.club.tool.SyToast;
import com.rallenor.club.utils.StringUtils;

import io.tpf.game.client.msg.proto.UserInfo;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NickNameActivity extends BaseActivity {
    private EditText etName;
    /**
     * Name last confirmed by the server. Confirm compares the field against it, and it is replaced
     * with the submitted name once the update succeeds.
     */
    private String oldName;

    private final int MAX_WORD_COUNT = 16;

    @Override
    protected void initArgs(Bundle args) {
        if (args != null) {
            oldName = args.getString("userName");
        }
    }

    @Override
    protected void initView() {
        TextView tvTitle = findViewById(R.id.tv_center);
        tvTitle.setText(R.string.nickname);

        TextView tvWord = findViewById(R.id.tv_word_count);
        etName = findViewById(R.id.et_name);
        etName.addTextChangedListener(new TextWatcher() {
            // Offset of the most recent edit, saved in onTextChanged so that afterTextChanged
            // knows where the overflow was inserted.
            int start;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                if (length <= MAX_WORD_COUNT) {
                    tvWord.setText(String.format("%s/%s", s.length(), MAX_WORD_COUNT));
                } else {
                    // Trims the overflow from the text just inserted. With 15 characters and 4
                    // pasted at offset 5, length is 19, so delete(5, 8) removes 3 of them and
                    // leaves 16. The deletion fires the watcher again, and that pass updates the
                    // counter.
                    s.delete(start, start + length - MAX_WORD_COUNT);
                    showToast("超出最大字数限制哦", false);
                }
            }
        });
        // Setting the initial name also runs the watcher, so the counter starts at the old name's
        // length.
        etName.setText(oldName);
        tvWord.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.tv_word_count) {
            etName.setText(null);
        } else if (id == R.id.btn_confirm) {
            if (StringUtils.isEmpty(etName.getText())) {
                SyToast.show("昵称不能为空", false);
            } else {
                String newName = etName.getText().toString();
                // A null oldName (no extra given) never equals the non-empty text, so the update
                // is sent.
                if (Objects.equals(oldName, newName)) {
                    SyToast.show("昵称未修改", false);
                } else {
                    UpdateUserBean updateUserBean = new UpdateUserBean();
                    updateUserBean.setNickname(newName);
                    // No reply is handled here; the outcome arrives in onUserInfoEvent.
                    SocketManager.getInstance().send(updateUserBean);
                }
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_nickname;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(UserInfoEvent event) {
        // 14: nickname update
        if (event.getClientId() == 14) {
            if (event.isSuccessful()) {
                SyToast.show("昵称修改成功", true);

                // The confirmed name is taken from the field's current text, not from data carried
                // by the event.
                oldName = etName.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("userName", oldName);
                // Returns the new name to the opener under the same "userName" key it was passed
                // in with.
                setResult(ResultCode.MODIFY_NAME, intent);

                // Passes SyUserInfo a UserInfo built with only the new nickname set.
                SyUserInfo.update(UserInfo.newBuilder().setNickName(oldName).build());
                finish();
            } else {
                SyToast.show(event.getErrorDesc(), false);
            }
        }
    }
}

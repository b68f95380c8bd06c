/*
 * Edits the user's signature, which arrives as the "signature" extra, in a field capped at
 * MAX_WORD_COUNT characters with a live counter. Confirm sends an UpdateUserBean over the socket.
 * The reply arrives later as a UserInfoEvent with client id 15. When it succeeds and carries user
 * info, the server's signature goes back to the caller and into SyUserInfo, then the screen
 * closes; otherwise the error text is shown.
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

public class SignatureActivity extends BaseActivity {
    private EditText etSign;
    /**
     * Signature last confirmed by the server. Confirm compares the field against it, and it is
     * replaced by the server's value after a successful update.
     */
    private String oldSign;

    private final int MAX_WORD_COUNT = 50;

    @Override
    protected void initArgs(Bundle args) {
        if (args != null) {
            oldSign = args.getString("signature");
        }
    }

    @Override
    protected void initView() {
        TextView tvTitle = findViewById(R.id.tv_center);
        tvTitle.setText(R.string.signature);

        TextView tvWord = findViewById(R.id.tv_word_count);
        etSign = findViewById(R.id.et_sign);
        etSign.addTextChangedListener(new TextWatcher() {
            // Offset of the latest edit, recorded in onTextChanged so that afterTextChanged can
            // cut the excess out of the inserted text.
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
                    // Removes only the overflow at the edit point. With 48 characters and 5 typed
                    // or pasted at offset 10, length is 53, so delete(10, 13) drops 3 and leaves
                    // 50. The deletion re-enters the watcher, which then refreshes the counter.
                    s.delete(start, start + length - MAX_WORD_COUNT);
                    showToast("超出最大字数限制哦", false);
                }
            }
        });
        // Setting the initial signature runs the watcher, so the counter starts at its length.
        etSign.setText(oldSign);
        tvWord.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.tv_word_count) {
            etSign.setText(null);
        } else if (id == R.id.btn_confirm) {
            if (StringUtils.isEmpty(etSign.getText())) {
                SyToast.show("签名不能为空", false);
            } else {
                String newSign = etSign.getText().toString();
                // With no "signature" extra, oldSign is null and never equals the non-empty text,
                // so the update goes out.
                if (Objects.equals(oldSign, newSign)) {
                    SyToast.show("签名未修改", false);
                } else {
                    UpdateUserBean updateUserBean = new UpdateUserBean();
                    updateUserBean.setSign(newSign);
                    // The result is delivered asynchronously to onUserInfoEvent.
                    SocketManager.getInstance().send(updateUserBean);
                }
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_signature;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(UserInfoEvent event) {
        // 15: signature update
        if (event.getClientId() == 15) {
            UserInfo userInfo = event.getUserInfo();
            // Success also requires the event to carry user info, because the confirmed signature
            // is read from it.
            if (event.isSuccessful() && userInfo != null) {
                SyToast.show("签名修改成功", true);

                // The confirmed signature comes from the server's reply, not from the field.
                oldSign = userInfo.getSign();
                Intent intent = new Intent();
                intent.putExtra("signature", oldSign);
                setResult(ResultCode.MODIFY_SIGN, intent);

                // Passes SyUserInfo a UserInfo built with only the signature set.
                SyUserInfo.update(UserInfo.newBuilder().setSign(oldSign).build());
                finish();
            } else {
                SyToast.show(event.getErrorDesc(), false);
            }
        }
    }
}

/*
 * Collects feedback text and submits it through FeedbackPresenter. The submit button reads the
 * field, rejects empty input with a toast, and passes the stored user's id and nickname with the
 * text to addFeedback. The presenter reports back through load(succ), which shows a result toast.
 */
package com.rallenor.club.app.user;

import android.text.TextUtils;
import android.widget.EditText;

import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpActivity;
import com.rallenor.club.app.user.contract.FeedbackContract;
import com.rallenor.club.app.user.presenter.FeedbackPresenter;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.persistence.SyUserInfo;

import io.tpf.game.client.msg.proto.UserInfo;

public class FeedbackActivity extends MvpActivity<FeedbackPresenter> implements FeedbackContract.View {
    private EditText etFeedback;

    @Override
    protected void initView() {
        mPresenter = new FeedbackPresenter();
        mPresenter.attachView(this);

        etFeedback = findViewById(R.id.et_feedback);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_feedback).setOnClickListener(view -> {
            // A tap while no account is logged in does nothing and shows no prompt.
            if (SyAccount.hasLogin()) {
                String content = etFeedback.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    showToast("提交内容不能为空", false);
                } else {
                    UserInfo userInfo = SyUserInfo.load();
                    mPresenter.addFeedback(userInfo.getUserId(), userInfo.getNickName(), content);
                }
            }
        });
    }

    @Override
    public void load(boolean succ) {
        if (succ) {
            showToast("提交成功", true);
            // The field is cleared only on success, so after a failed submission the text stays in
            // place to retry.
            etFeedback.setText(null);
        } else {
            showToast("提交失败", false);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_feedback;
    }
}

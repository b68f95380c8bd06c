/*
 * Shows the user's profile card above a record query and points the user to login when needed.
 * initArgs reads recordType first, then initView picks the tip text and fills the card: type 1
 * shows the item-use tip, type 2 the card tip, and any other value leaves the layout's own text. A
 * logged-in session fills the card from SyUserInfo.load(), while a logged-out one shows
 * placeholders and makes the card open the login screen.
 */
package com.rallenor.club.app.atlas.frags;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallenor.club.R;
import com.rallenor.club.app.atlas.RecordMiActivity;
import com.rallenor.club.app.atlas.RecordPrActivity;
import com.rallenor.club.app.base.BaseFragment;
import com.rallenor.club.app.login.LoginActivity;
import com.rallenor.club.common.persistence.SyUserInfo;
import com.rallenor.club.common.socket.SocketManager;
import com.rallenor.club.constant.Avatar;

import io.tpf.game.client.msg.proto.UserInfo;

public class RecordProfileFragment extends BaseFragment {

    // 控件
    private ImageView ivAvatar;

    private TextView tvUser;

    private TextView tvPassId;

    private View box;

    // 查询类型
    private int type;


    /**
     * 初始化Fragment 参数
     *
     * @param bundle bundle
     */
    @Override
    protected void initArgs(Bundle bundle) {
        if (null != bundle) {
            type = bundle.getInt("recordType");
        }
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView(final View root) {
        ivAvatar = root.findViewById(R.id.iv_avatar);
        tvUser = root.findViewById(R.id.tv_username);
        tvPassId = root.findViewById(R.id.tv_pass_id);
        box = root.findViewById(R.id.box_user);

        TextView tipsTextView = root.findViewById(R.id.tv_query_content);
        if (type == 1) {
            tipsTextView.setText(R.string.query_use_item_record);
        } else if (type == 2) {
            tipsTextView.setText(R.string.query_card_record);
        }

        // 检查登录信息
        boolean hasLogin = SocketManager.getInstance().hasLogin();
        if (hasLogin) {
            initProfile(SyUserInfo.load());
        } else {
            initProfile();
        }
    }


    /**
     * 已登录 初始化 用户信息
     *
     * @param load 用户信息
     */
    protected void initProfile(final UserInfo load) {
        String userId = load.getUserId();
        ivAvatar.setImageResource(Avatar.get(load.getAvatar()));
        tvUser.setText(load.getNickName());
        tvPassId.setText(String.format("通行证ID:%s", userId));
        // Clears any login click handler that an earlier logged-out fill set, so tapping a
        // logged-in user's card opens nothing.
        if (box.hasOnClickListeners()) {
            box.setOnClickListener(null);
        }
    }

    /**
     * 未登录 初始化 用户信息
     */
    protected void initProfile() {
        ivAvatar.setImageResource(Avatar.get());
        tvUser.setText(R.string.click_to_login);
        tvPassId.setText(R.string.login_to_unlock);
        box.setOnClickListener((click) -> {
            // 跳转到登录页面
            Intent intent = new Intent(getContext(), LoginActivity.class);
            // The record activity class is passed as the "class" extra for the login screen to
            // use; type 1 maps to RecordPrActivity and type 2 to RecordMiActivity, and other types
            // add no extra.
            if (type == 1) {
                intent.putExtra("class", RecordPrActivity.class);
            } else if (type == 2) {
                intent.putExtra("class", RecordMiActivity.class);
            }
            startActivity(intent);
        });
    }


    /**
     * 获取 布局id
     *
     * @return 布局id
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_record_user_profile;
    }
}

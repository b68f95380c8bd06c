/*
 * Builds the avatar grid in code rather than in the layout. Each avatar index gets one tappable
 * ImageView whose tap passes the index to the listener and then closes the dialog; cancel closes
 * without reporting.
 */
package com.rallenor.club.app.user.frags;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseDialog;
import com.rallenor.club.app.common.listener.ItemListener;
import com.rallenor.club.constant.Avatar;
import com.rallenor.club.utils.ScreenUtils;

/**
 * 切换头像，底部弹出。Shows the Avatar.COUNT avatars; a pick reports its index (0 to COUNT-1)
 * and closes.
 */
public class ToggleAvatarFragment extends BaseDialog {

    private ItemListener dialogListener;

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_toggle_avatar;
    }

    @Override
    protected void initWindow(View view) {
        // 高度随内容，不使用默认的 90% 屏高
    }

    @Override
    protected void initView(View rootView) {
        GridLayout glAvatar = rootView.findViewById(R.id.gl_avatar);
        // Each cell is 60dp square with 10dp on every side, so it takes 80dp each way, converted
        // to pixels for the screen density.
        int size = ScreenUtils.dp2px(getContext(), 60);
        int margin = ScreenUtils.dp2px(getContext(), 10);
        for (int i = 0; i < Avatar.COUNT; i++) {
            ImageView ivAvatar = new ImageView(getContext());
            ivAvatar.setImageResource(Avatar.get(i));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            // The loop variable is not effectively final, so its value is copied for the lambda.
            final int index = i;
            ivAvatar.setOnClickListener(v -> {
                if (dialogListener != null) {
                    dialogListener.onItemClick(index);
                }
                dismiss();
            });
            // Views are added in index order, so grid position follows the avatar index.
            glAvatar.addView(ivAvatar, params);
        }
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
    }

    public void setDialogListener(ItemListener dialogListener) {
        this.dialogListener = dialogListener;
    }
}

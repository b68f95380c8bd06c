/*
 * Shows a notice popup built from an ActivityTips object passed in the arguments under "content".
 * onCreate reads that object, and onCreateView picks a text layout (title, description and
 * buttons) or an image layout from the tips type and whether an image URL is present. onStart
 * sizes and centres the window. Clicks either open a URL through a VIEW intent or dismiss the
 * dialog.
 */
package com.rallenor.club.app.main.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.rallenor.club.R;
import com.rallenor.club.app.main.bean.resp.ActivityTips;
import com.rallenor.club.tool.ImageLoader;
import com.rallenor.club.utils.ScreenUtils;
import com.rallenor.club.utils.StringUtils;

/**
 * @program: ActivityDialog
 * @description 广告弹窗
 */

public class ActivityDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Filled in onCreate from the "content" argument. It stays null when no arguments were given,
     * and then onCreateView leaves every optional view as the layout defines it.
     */
    private ActivityTips mTips;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // getParcelable returns null when the "content" key is absent, so mTips can still be
            // null after this line.
            mTips = bundle.getParcelable("content");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_dialog_activity, container, false);

        TextView tvTitle = v.findViewById(R.id.tv_title);
        TextView tvContent = v.findViewById(R.id.tv_content);

        ImageView ivContent = v.findViewById(R.id.iv_content);
        ImageView ivClose = v.findViewById(R.id.iv_close);
        Button btnConfirm = v.findViewById(R.id.btn_confirm);
        Button btnCancel = v.findViewById(R.id.btn_cancel);
        v.findViewById(R.id.layout_content);

        if (mTips != null) {
            int tipsType = mTips.getTipsType();
            String tipsImageUrl = mTips.getTipsImage();
            // Only the value 1 counts as cancellable. Any other value, such as 0, leaves the
            // cancel button and the close icon hidden.
            boolean canCancel = mTips.getCanCancel() == 1;
            // Text mode is used for type 1, or whenever the image URL is empty; for example, type
            // 0 with no image still shows its title and description. Image mode is reached only
            // for type 0 with a non-empty URL, and any other type that has an image shows neither
            // branch.
            if (tipsType == 1 || StringUtils.isEmpty(tipsImageUrl)) {
                v.setVisibility(View.VISIBLE);

                String title = mTips.getTipsTitle();
                String content = mTips.getTipsDesc();
                tvTitle.setText(title);
                tvContent.setText(content);
                if (canCancel) {
                    btnCancel.setVisibility(View.VISIBLE);
                }
                // Type 1 relabels the buttons as update and later, matching onClick, where confirm
                // acts only for type 1.
                if (tipsType == 1) {
                    btnConfirm.setText("更新");
                    btnCancel.setText("以后再说");
                }
            } else if (tipsType == 0) {
                if (canCancel) {
                    ivClose.setVisibility(View.VISIBLE);
                }
                ivContent.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(getContext(), ivContent, tipsImageUrl, 15);
            }
        }

        // Listeners are attached whichever mode was chosen. A view left hidden gets no clicks, so
        // only the controls that mode made visible can act.
        ivClose.setOnClickListener(this);
        ivContent.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
                int screenWidth = ScreenUtils.getScreenWidth(getActivity());
                // The window is 85% of the screen width; for example, a 1080 px screen gives 918
                // px. The transparent background lets the layout's own shape show.
                window.setLayout((int) (screenWidth * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        // For type 1, confirm opens the Android update URL. For any other type, confirm does
        // nothing and the dialog stays open.
        if (id == R.id.btn_confirm) {
            int tipsType = mTips.getTipsType();
            if (tipsType == 1) {
                String updateUrl = mTips.getUpdateUrl_android();
                jumpUrl(updateUrl);
            }
        } else if (id == R.id.iv_content) {
            // Tapping the image opens the tip's jump URL and then closes the dialog.
            String jumpUrl = mTips.getJumpUrl();
            jumpUrl(jumpUrl);
        } else if (id == R.id.iv_close || id == R.id.btn_cancel) {
            dismiss();
        }
    }

    /**
     * Opens the URL only when it is non-empty, and dismisses in every case, so an empty URL just
     * closes the dialog.
     */
    private void jumpUrl(String url) {
        if (!StringUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent();
            // This string is the value of Intent.ACTION_VIEW, so the system picks an app that can
            // handle the parsed URI.
            intent.setAction("android.intent.action.VIEW");
            intent.setData(uri);
            startActivity(intent);
        }
        dismiss();
    }
}

/*
 * Reads the topic or news item from its arguments once in initArgs, turning type and id into one
 * share address. Each target button then goes to the matching ShareUtils call with that address,
 * title, synopsis and image, and every button, cancel included, dismisses the sheet afterwards.
 */
package com.rallenor.club.app.common.dialog;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseDialog;
import com.rallenor.club.common.http.HttpConfig;
import com.rallenor.club.utils.syoo.LinkUtils;
import com.rallenor.club.utils.syoo.ShareUtils;

/**
 * Bottom sheet of share targets for a topic (shareType 1) or an official news item (2).
 * Arguments: "shareType", "contentId", "title", "synopsis", "image". The shared page is the
 * server's share address carrying LinkUtils' encoded {type, contentId}.
 */
public class ShareDialog extends BaseDialog implements View.OnClickListener {
    /**
     * This stays null when the dialog has no arguments.
     */
    private String mUrl;
    private String mTitle;
    private String mSynopsis;
    private String mImage;

    @Override
    protected void initArgs(Bundle bundle) {
        if (bundle != null) {
            String link = LinkUtils.getLinkStr(bundle.getInt("shareType"), bundle.getString("contentId"));
            // The link is trimmed and then percent-encoded by Uri.encode, so it travels as the
            // single query value of link.
            mUrl = HttpConfig.BASE_URL + "share?link=" + Uri.encode(link.trim());
            mTitle = bundle.getString("title");
            mSynopsis = bundle.getString("synopsis");
            mImage = bundle.getString("image");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    protected void initWindow(View view) {
        // The sheet wraps to its content, as ReportDialog does.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
    }

    @Override
    protected void initView(View rootView) {
        rootView.findViewById(R.id.btn_wx).setOnClickListener(this);
        rootView.findViewById(R.id.btn_wx_circle).setOnClickListener(this);
        rootView.findViewById(R.id.btn_qq).setOnClickListener(this);
        rootView.findViewById(R.id.btn_qzone).setOnClickListener(this);
        rootView.findViewById(R.id.btn_weibo).setOnClickListener(this);
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The QQ and Weibo results come back to the host activity's onActivityResult.
        Activity activity = requireActivity();
        if (id == R.id.btn_wx) {
            // The last argument is true for the wx button and false for wx_circle; both share the
            // same page.
            ShareUtils.shareToWx(activity, mUrl, mTitle, mSynopsis, mImage, true);
        } else if (id == R.id.btn_wx_circle) {
            ShareUtils.shareToWx(activity, mUrl, mTitle, mSynopsis, mImage, false);
        } else if (id == R.id.btn_qq) {
            ShareUtils.shareToQq(activity, mUrl, mTitle, mSynopsis, mImage);
        } else if (id == R.id.btn_qzone) {
            ShareUtils.shareToQzone(activity, mUrl, mTitle, mSynopsis, mImage);
        } else if (id == R.id.btn_weibo) {
            ShareUtils.shareToWeibo(activity, mUrl, mTitle, mSynopsis, mImage);
        }
        // No branch handles btn_cancel, so a cancel tap only reaches this dismiss.
        dismiss();
    }
}

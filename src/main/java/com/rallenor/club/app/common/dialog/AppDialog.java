/*
 * Builds the consent text as one SpannableStringBuilder with two link spans, each of which opens
 * ProtocolActivity with its address in the "url" extra. The agree and disagree buttons report the
 * answer through the listener and then dismiss.
 */
package com.rallenor.club.app.common.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.rallenor.club.R;
import com.rallenor.club.app.common.listener.AlertListener;
import com.rallenor.club.app.login.ProtocolActivity;
import com.rallenor.club.constant.SyClub;
import com.rallenor.club.view.span.ProtocolSpan;

/**
 * First-run consent to the user agreement and the privacy policy, both readable from links in the
 * text. The listener hears true for agree and false for decline.
 */
public class AppDialog extends DialogFragment {
    private AlertListener mAlertListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_app, container, false);

        TextView tvContent = contentView.findViewById(R.id.tv_content);
        SpannableStringBuilder builder = new SpannableStringBuilder("欢迎使用").append(getString(R.string.app_name))
                .append("！在使用前，请仔细阅读");
        appendLink(builder, "《用户协议》", SyClub.USER_PROTOCOL);
        builder.append("和");
        appendLink(builder, "《隐私政策》", SyClub.PRIVACY_POLICY);
        builder.append("。点击“同意”即表示您已阅读并同意上述条款。");
        // Without this movement method, taps on the text would not reach the link spans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(builder);

        contentView.findViewById(R.id.btn_disagree).setOnClickListener(v -> close(false));
        contentView.findViewById(R.id.btn_agree).setOnClickListener(v -> close(true));
        return contentView;
    }

    private void appendLink(SpannableStringBuilder builder, String text, String url) {
        // The start is taken before the append, so the span covers just the link text.
        int start = builder.length();
        builder.append(text);
        // The span is exclusive at both ends, so the "和" and the closing sentence appended right
        // after it do not become part of the link. requireActivity runs at tap time and needs the
        // dialog to still be attached.
        builder.setSpan(new ProtocolSpan(url, link -> {
            Intent intent = new Intent(requireActivity(), ProtocolActivity.class);
            intent.putExtra("url", link);
            startActivity(intent);
        }), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * With no listener, the buttons only close the dialog.
     */
    private void close(boolean agree) {
        if (mAlertListener != null) {
            mAlertListener.onClose(agree);
        }
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is 80% of the screen width, wider than the 75% used by AlertDialog and
        // SyooDialog.
        CentredWindow.apply(this, 0.8);
    }

    public void setDialogListener(AlertListener listener) {
        this.mAlertListener = listener;
    }
}

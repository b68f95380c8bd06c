/*
 * Builds a centred yes/no box from its argument bundle. onCreateView fills in the title and text
 * and wires both buttons to close, which reports the choice and then dismisses; onStart sizes the
 * window.
 */
package com.rallenor.club.app.common.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.rallenor.club.R;
import com.rallenor.club.app.common.listener.AlertListener;

/**
 * Centred confirm box. Arguments: "title" (optional; hidden when null) and "content". The listener
 * is optional and hears true for confirm, false for cancel.
 */
public class AlertDialog extends DialogFragment {
    /**
     * The listener is held only in this field, not in the arguments, so it must be set again on a
     * dialog the system recreates.
     */
    private AlertListener mAlertListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_alert, container, false);

        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        Bundle args = getArguments();
        if (args != null) {
            String title = args.getString("title");
            // With no title, the view keeps the visibility set in the layout.
            if (title != null) {
                tvTitle.setText(title);
                tvTitle.setVisibility(View.VISIBLE);
            }
            tvContent.setText(args.getString("content"));
        }

        contentView.findViewById(R.id.btn_cancel).setOnClickListener(v -> close(false));
        contentView.findViewById(R.id.btn_confirm).setOnClickListener(v -> close(true));
        return contentView;
    }

    private void close(boolean agree) {
        if (mAlertListener != null) {
            // The listener hears the choice before dismiss is called.
            mAlertListener.onClose(agree);
        }
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 75% of the screen width, as QuitDialog.
        CentredWindow.apply(this, 0.75);
    }

    /**
     * A later call replaces the earlier listener.
     */
    public void setDialogListener(AlertListener listener) {
        this.mAlertListener = listener;
    }
}

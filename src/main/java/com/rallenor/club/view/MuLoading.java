/*
 * A loading dialog that cannot be cancelled and shows an optional message; the message line is
 * hidden whenever the text is empty.
 */
package com.rallenor.club.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rallenor.club.R;
import com.rallenor.club.utils.StringUtils;

public class MuLoading extends Dialog {
    private TextView msgText;

    public MuLoading(Context context) {
        this(context, null);
    }

    public MuLoading(Context context, String message) {
        super(context, R.style.default_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        msgText = view.findViewById(R.id.tipTextView);

        setMsgContent(message);
        setContentView(view);
        // Neither the back key nor an outside touch closes it, so the caller has to dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Can also be called while the dialog is showing to change the text.
     */
    public void setMessage(String message) {
        setMsgContent(message);
    }

    private void setMsgContent(String msg) {
        // A message StringUtils judges empty hides the text view instead of leaving a blank line.
        if (StringUtils.isEmpty(msg)) {
            msgText.setVisibility(View.GONE);
        } else {
            msgText.setText(msg);
            msgText.setVisibility(View.VISIBLE);
        }
    }
}

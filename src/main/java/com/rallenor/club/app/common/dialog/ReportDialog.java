/*
 * Turns each row of the layout's reason list into a button. A tap passes that row's own text to
 * the listener as the reason and closes the sheet, while cancel closes it without a report.
 */
package com.rallenor.club.app.common.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseDialog;
import com.rallenor.club.app.common.listener.ReportListener;

/**
 * Bottom sheet of report reasons. A tap on a reason hands its text to the listener and closes.
 */
public class ReportDialog extends BaseDialog {
    private ReportListener mReportListener;

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_report;
    }

    @Override
    protected void initWindow(View view) {
        // As high as its rows, not BaseDialog's 90%.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
    }

    @Override
    protected void initView(View rootView) {
        ViewGroup layoutReason = rootView.findViewById(R.id.layout_reason);
        // Every child of layout_reason must be a TextView, or the cast fails; a row added to the
        // layout becomes a reason with no code change.
        for (int i = 0; i < layoutReason.getChildCount(); i++) {
            TextView tvReason = (TextView) layoutReason.getChildAt(i);
            tvReason.setOnClickListener(v -> {
                if (mReportListener != null) {
                    // The displayed text is the value handed on, so changing a row's wording
                    // changes the reported reason.
                    mReportListener.onReport(tvReason.getText().toString());
                }
                dismiss();
            });
        }
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
    }

    public void setDialogListener(ReportListener listener) {
        this.mReportListener = listener;
    }
}

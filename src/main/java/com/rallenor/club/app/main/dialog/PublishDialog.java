/*
 * Bottom sheet offering two ways to publish. The topic button opens BoardDialog to choose a board.
 * The dynamic button opens DynamicEditorActivity directly when logged in, or LoginActivity with
 * the editor class as an extra when not. The close button dismisses the sheet.
 */
package com.rallenor.club.app.main.dialog;

import android.content.Intent;
import android.view.View;

import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseDialog;
import com.rallenor.club.app.login.LoginActivity;
import com.rallenor.club.app.square.DynamicEditorActivity;
import com.rallenor.club.common.persistence.SyAccount;

/**
 * @program: PublishDialog
 * @description 发布：发帖子（先选板块）或发动态
 */
public class PublishDialog extends BaseDialog implements View.OnClickListener {

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_dialog_publish;
    }

    /**
     * The sheet keeps the height of its content.
     */
    @Override
    protected void initWindow(View view) {
    }

    @Override
    protected void initView(View root) {
        root.findViewById(R.id.btn_topic).setOnClickListener(this);
        root.findViewById(R.id.btn_dynamic).setOnClickListener(this);
        root.findViewById(R.id.btn_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_topic) {
            // The board dialog opens the topic editor; this sheet closes once a board is chosen.
            BoardDialog dialog = new BoardDialog();
            // BoardDialog calls this listener back to dismiss the sheet, so the sheet stays open
            // until that callback fires.
            dialog.setListener(this::dismiss);
            dialog.show(getParentFragmentManager(), BoardDialog.class.getSimpleName());
        } else if (id == R.id.btn_dynamic) {
            Intent intent;
            if (SyAccount.hasLogin()) {
                intent = new Intent(getContext(), DynamicEditorActivity.class);
            } else {
                intent = new Intent(getContext(), LoginActivity.class);
                // The target activity is passed as the "class" extra, a Class object, which is
                // Serializable.
                intent.putExtra("class", DynamicEditorActivity.class);
            }
            startActivity(intent);
            // The sheet is dismissed after either activity is started, whether or not the user is
            // logged in.
            dismiss();
        } else if (id == R.id.btn_close) {
            dismiss();
        }
    }
}

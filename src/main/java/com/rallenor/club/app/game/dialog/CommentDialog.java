/*
 * Bottom-anchored comment editor. onViewCreated seeds the draft and the reply hint from the
 * arguments, focuses the field and then asks for the keyboard. The emoji button swaps the keyboard
 * for an emoji grid and back. Sending sets isSend and then dismisses, and onDismiss hands the text
 * and that flag to DialogSendListener. The listener has to be set before the dialog closes;
 * otherwise the text is not passed on.
 */
package com.rallenor.club.app.game.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.rallenor.club.R;
import com.rallenor.club.SyApp;
import com.rallenor.club.app.chat.adapter.EmojiAdapter;
import com.rallenor.club.app.chat.bean.Emojicon;
import com.rallenor.club.app.community.listener.DialogSendListener;
import com.rallenor.club.tool.SyToast;
import com.rallenor.club.utils.StringUtils;
import com.rallenor.club.view.emoji.EmojiHandler;

import java.util.List;

/**
 * 官方资讯评论输入框：纯文字（含表情）。发送或关闭时都把文字交回，关闭时宿主保留草稿
 */
public class CommentDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Both views are found in onCreateView, so they are usable only after it has run.
     */
    private EditText etContent;
    private GridView gvEmoji;
    /**
     * Stays false unless the blank check passes, so a back press or an outside tap reports false.
     */
    private boolean isSend;//是否点击了发送
    private DialogSendListener mDialogListener;

    public void setDialogListener(DialogSendListener listener) {
        mDialogListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_dialog_official_comment, container, false);
        etContent = root.findViewById(R.id.edit_text);
        gvEmoji = root.findViewById(R.id.gv_emoji);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The draft is plain text, as official comments are shown with setText.
            if (bundle.containsKey("content")) {
                // Restores the draft and puts the cursor at its end.
                etContent.setText(bundle.getString("content"));
                etContent.setSelection(etContent.length());
            }
            if (bundle.containsKey("replyUser")) {
                // For example, a replyUser of "abc" gives the hint "回复abc".
                etContent.setHint(String.format("回复%s", bundle.getString("replyUser")));
            }
        }
        etContent.requestFocus();
        // The keyboard request is posted 100 ms later instead of being made at once, while the
        // dialog is still being shown.
        etContent.postDelayed(this::showSoftInput, 100);//自动弹起软键盘
        // A tap on the field itself hides the emoji grid; see the edit_text branch in onClick.
        etContent.setOnClickListener(this);
        List<Emojicon> emojicons = EmojiHandler.getEmojiList();
        // The same list backs the grid and the click handler, so a grid position maps to the emoji
        // shown there.
        gvEmoji.setAdapter(new EmojiAdapter(emojicons));
        // The emoji's name is inserted as text at the cursor.
        gvEmoji.setOnItemClickListener((parent, v, position, id) ->
                etContent.getText().insert(etContent.getSelectionStart(), emojicons.get(position).getName()));
        view.findViewById(R.id.ibtn_emoji).setOnClickListener(this);
        view.findViewById(R.id.finish_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        if (vid == R.id.finish_btn) {
            // Text that is only whitespace counts as blank: a toast is shown and the dialog stays
            // open.
            if (StringUtils.isBlank(etContent.getText())) {
                SyToast.show("发送内容不能为空哦", false);
            } else {
                isSend = true;
                dismiss();
            }
        } else if (vid == R.id.ibtn_emoji) {
            // The emoji panel takes the keyboard's place, and a second tap brings the keyboard back.
            boolean show = gvEmoji.getVisibility() != View.VISIBLE;
            // The button's selected look follows whether the grid is about to be shown.
            view.setSelected(show);
            if (show) {
                hideSoftInput();
                gvEmoji.setVisibility(View.VISIBLE);
            } else {
                gvEmoji.setVisibility(View.GONE);
                showSoftInput();
            }
        } else if (vid == R.id.edit_text) {
            gvEmoji.setVisibility(View.GONE);
            // Clears the button's selected look to match the hidden grid.
            requireView().findViewById(R.id.ibtn_emoji).setSelected(false);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Every close reports the text; isSend tells a send from a cancel.
        if (null != mDialogListener) {
            String content = etContent.getText().toString();
            // A send is trimmed, a cancel is not, so a kept draft comes back exactly as typed: "
            // hi " is sent as "hi" but kept as "  hi ".
            mDialogListener.backInput(isSend ? content.trim() : content, isSend);
        }
        // The text is reported before the base class finishes the dismissal.
        super.onDismiss(dialog);
    }

    private void showSoftInput() {
        // The keyboard service is taken from the application instance rather than from this
        // fragment's context.
        InputMethodManager manager = (InputMethodManager) SyApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(etContent, 0);
    }

    private void hideSoftInput() {
        InputMethodManager manager = (InputMethodManager) SyApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs the token of the window that holds the field.
        manager.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog) {
            Window window = dialog.getWindow();
            if (null != window) {
                // Full width at the bottom, wrapped height, transparent behind the layout.
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
    }
}

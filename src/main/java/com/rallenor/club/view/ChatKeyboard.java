/*
 * A chat input bar that switches between the soft keyboard and a ViewPager2 panel holding either
 * the face menu or the more menu. Whether the panel is open depends only on its visibility, while
 * layoutType records which menu the pager's adapter holds. Tapping a function button opens that
 * menu and hides the keyboard, or, if that same menu is already open, closes it and raises the
 * keyboard. A SoftKeyboardHelper on the window reports keyboard changes, which close the panel,
 * and panel or keyboard changes are passed on through OnToolBoxListener.
 */
package com.rallenor.club.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.rallenor.club.R;
import com.rallenor.club.app.chat.adapter.ChatPanelAdapter;
import com.rallenor.club.app.chat.listener.OnOperationListener;
import com.rallenor.club.tool.SoftKeyboardHelper;

public class ChatKeyboard extends FrameLayout implements SoftKeyboardHelper.SoftKeyboardStateListener{
    private ViewPager2 mViewPager;
    private EditText mEtMsg;
    private Button mBtnSend;
    private ImageView mBtnMore;
    /**
     * Holds the type last given to changeLayout and is not reset when the panel hides, so it only
     * counts together with isShow().
     */
    private int layoutType=LAYOUT_TYPE_HIDE;
    private OnOperationListener listener;
    private ChatPanelAdapter adapter;
    private OnToolBoxListener mBoxListener;
    public static final int LAYOUT_TYPE_HIDE=0,LAYOUT_TYPE_FACE=1,LAYOUT_TYPE_MORE=2;

    public ChatKeyboard(Context context) {
        this(context, null);
    }

    public ChatKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatKeyboard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout is inflated without a parent and then added, so its root becomes this frame's
        // only child.
        addView(inflate(context, R.layout.frag_chat_box, null));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs when the view comes from XML; a ChatKeyboard built with new never reaches
        // initWidget and its fields stay null.
        initWidget();
    }

    private void initWidget() {
        mEtMsg=findViewById(R.id.toolbox_et_message);
        mBtnSend=findViewById(R.id.toolbox_btn_send);
        ImageView faceBtn=findViewById(R.id.toolbox_btn_face);
        mBtnMore=findViewById(R.id.toolbox_btn_more);
        mViewPager = findViewById(R.id.view_pager);

        // The cast requires the context to be a FragmentActivity; this adapter is not set on the
        // pager until changeLayout replaces it.
        adapter=new ChatPanelAdapter((FragmentActivity) getContext(), LAYOUT_TYPE_FACE);
        // 发送按钮
        mBtnSend.setOnClickListener(v-> {
                   if (listener!=null) {
                       String content=mEtMsg.getText().toString();
                       listener.send(content);
                       // Clearing the text fires afterTextChanged with empty text, which swaps the
                       // send button back to the more button.
                       mEtMsg.setText(null);
                   }
        });
        faceBtn.setOnClickListener(getFunctionBtnListener(LAYOUT_TYPE_FACE));
        mBtnMore.setOnClickListener(getFunctionBtnListener(LAYOUT_TYPE_MORE));
        // Tapping the text field closes the panel; if the keyboard then opens,
        // onSoftKeyboardOpened closes it again, which does nothing the second time.
        mEtMsg.setOnClickListener(v-> hideLayout());
        mEtMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send and more share one slot: zero-length text shows more, and any character,
                // even a space, shows send.
                if (TextUtils.isEmpty(s)) {
                    mBtnMore.setVisibility(VISIBLE);
                    mBtnSend.setVisibility(GONE);
                }else {
                    mBtnMore.setVisibility(GONE);
                    mBtnSend.setVisibility(VISIBLE);
                }
            }
        });

        // The helper watches the activity window's decor view, so the context must also be an
        // Activity; it is not kept in a field.
        SoftKeyboardHelper softKeyboardHelper = new SoftKeyboardHelper(((Activity) getContext()).getWindow().getDecorView());
        softKeyboardHelper.addSoftKeyboardStateListener(this);
    }

    /**
     * 功能按钮事件
     * @param type FACE/MORE
     */
    private View.OnClickListener getFunctionBtnListener(final int type) {
        return view -> {
                    // 视图已显示且布局对应时，切为文字输入
                    if (isShow() && type == layoutType) {
                        hideLayout();
                        showKeyboard(getContext());
                        // 否则切为对应布局并显示
                    }else {
                        changeLayout(type);
                        showLayout();
                    }

        };
    }

    /**
     * 切换菜单布局
     */
    private void changeLayout(int type) {
        // A new adapter is made on every switch, so the listener has to be set on it here or the
        // new pages would have none.
        adapter = new ChatPanelAdapter((FragmentActivity) getContext(), type);
        adapter.setOnOperationListener(listener);
        layoutType = type;
        mViewPager.setAdapter(adapter);
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        // The keyboard and the panel are never left open together.
        hideLayout();
        if(mBoxListener!=null){
            mBoxListener.onBoxHeightChanged();
        }
    }

    @Override
    public void onSoftKeyboardClosed() {
        if(mBoxListener!=null){
            mBoxListener.onBoxHeightChanged();
        }
    }

    /**
     * 获取输入框
     */
    public EditText getEditTextBox(){
        return mEtMsg;
    }

    /**
     * 显示菜单
     */
    public void showLayout() {
        int preVisibility=mViewPager.getVisibility();
        hideKeyboard(getContext());

        // The panel is made visible 50 ms after the keyboard hide request instead of at once.
        postDelayed(() -> {
            mViewPager.setVisibility(View.VISIBLE);
            // preVisibility is read before the delay, so switching menus while the panel is
            // already visible sends no callback.
            if(mBoxListener!=null && preVisibility!=mViewPager.getVisibility()){
                mBoxListener.onBoxHeightChanged();
            }
        }, 50);
    }

    public boolean isShow() {
        return mViewPager.getVisibility()==VISIBLE;
    }

    public void hideLayout() {
        int preVisibility=mViewPager.getVisibility();
        mViewPager.setVisibility(View.GONE);
        // Calling this when the panel is already GONE sends no callback.
        if(mBoxListener!=null && preVisibility!=mViewPager.getVisibility()){
            mBoxListener.onBoxHeightChanged();
        }
    }



    /**
     * 隐藏键盘
     * @param context ctx
     */
    public void hideKeyboard(Context context) {
        Activity activity=(Activity) context;
        if (activity!=null) {
            InputMethodManager imm=(InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Nothing is hidden unless the input method is active and some view in the activity
            // has focus.
            if (imm.isActive()) {
                if (activity.getCurrentFocus()!=null) {
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                }
            }
        }
    }

    public void showKeyboard(Context context) {
        Activity activity=(Activity) context;
        if (activity!=null) {
            InputMethodManager imm=(InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Does nothing when no view in the activity has focus.
            if(activity.getCurrentFocus()!=null){
                imm.showSoftInputFromInputMethod(activity.getCurrentFocus().getWindowToken(),0);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 绑定监听器
     */
    public void setOnOperationListener(OnOperationListener listener) {
        this.listener=listener;
        // Needs initWidget to have run first, because adapter is only created there.
        adapter.setOnOperationListener(listener);
    }

    public OnOperationListener getOnOperationListener(){
        return this.listener;
    }

    public void setBoxListener(OnToolBoxListener l){
        mBoxListener=l;
    }

    /**
     * Called when the panel opens or closes and when the keyboard opens or closes, so the host can
     * react to the bar's height.
     */
    public interface OnToolBoxListener{
        void onBoxHeightChanged();
    }
}

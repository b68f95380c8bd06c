/*
 * Shows a row of digit boxes, four by default, and takes input through a transparent numeric
 * EditText stacked over them. The EditText's length filter caps the text at the box count. After
 * each change, afterTextChanged copies the digits into the boxes and marks the next empty box as
 * selected. Once the text fills every box, it hands the code to the listener.
 */
package com.rallenor.club.view.syoo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.rallenor.club.R;
import com.rallenor.club.utils.ScreenUtils;

/**
 * Digit boxes for an SMS code or a PIN. The digits are typed into a transparent EditText laid
 * over the boxes; the listener gets the code once every box is filled.
 */
public class SyVcodeView extends FrameLayout {
    private final TextView[] mBoxes;
    private final EditText mEditText;
    private CodeListener mCodeListener;

    public SyVcodeView(Context context) {
        this(context, null);
    }

    public SyVcodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SyVcodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The box count comes from the vcodeCount attribute and is 4 when that is absent. The
        // TypedArray is recycled as soon as it has been read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SyVcodeView, defStyleAttr, 0);
        int count = ta.getInt(R.styleable.SyVcodeView_vcodeCount, 4);
        ta.recycle();

        LinearLayout boxLayout = new LinearLayout(context);
        boxLayout.setOrientation(LinearLayout.HORIZONTAL);
        int size = ScreenUtils.dp2px(context, 48);
        int space = ScreenUtils.dp2px(context, 12);
        int textColor = ResourcesCompat.getColor(getResources(), R.color.black_1e, null);
        mBoxes = new TextView[count];
        for (int i = 0; i < count; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            // A plain number passed here is read as sp, so the digits follow the user's font
            // scale.
            box.setTextSize(22);
            box.setTextColor(textColor);
            box.setBackgroundResource(R.drawable.common_bg_vcode_box);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            // Only boxes after the first get a left margin, so the row has no leading gap.
            if (i > 0) lp.leftMargin = space;
            boxLayout.addView(box, lp);
            mBoxes[i] = box;
        }
        addView(boxLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mEditText = new EditText(context);
        mEditText.setBackground(null);
        // The typed text is transparent and the cursor hidden, so only the boxes show the digits.
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter keeps the text at most count characters long, so the completion test below
        // matches only when every box is filled.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s.toString());
                // The listener runs on every change that leaves the text full, including text set
                // through getEditText. A code that is deleted and retyped is reported again.
                if (s.length() == mBoxes.length && mCodeListener != null) {
                    mCodeListener.onCodeComplete(s.toString());
                }
            }
        });
        // Over the boxes and the same size, so a tap on any box focuses it.
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Sets the initial state: all boxes empty, with the first marked as the one to fill.
        showCode("");
    }

    private void showCode(String code) {
        for (int i = 0; i < mBoxes.length; i++) {
            mBoxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            // Only the box at the next input position is selected. With count 4 and the code "12",
            // box 2 is selected, and a full code selects none.
            mBoxes[i].setSelected(i == code.length());
        }
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void setCodeListener(CodeListener listener) {
        this.mCodeListener = listener;
    }

    public interface CodeListener {
        void onCodeComplete(String code);
    }
}

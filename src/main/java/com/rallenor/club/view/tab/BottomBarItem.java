/*
 * Builds one bottom tab from a layout holding an icon, a title and an unread badge, reading its
 * normal icon, selected icon and title from XML attributes. Each setter stores its value and calls
 * refresh, which redraws the icon, colour and title from the stored state, so the state can change
 * in any order. In the selected, multi-content state the title is replaced by a fixed text.
 */
package com.rallenor.club.view.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.res.ResourcesCompat;

import com.rallenor.club.R;

/**
 * One tab of BottomBarLayout: icon, title and an unread badge. In the multi-content state the
 * selected tab reads "刷新", for a tab whose reselection refreshes it.
 */
public class BottomBarItem extends LinearLayout {
    private static final String REFRESH_TEXT = "刷新";

    private final ImageView mImageView;
    private final TextView mTextView;
    private final TextView mTvUnread;

    private final int mIconNormal;
    private int mIconSelected;
    private final String mText;
    private final int mTextColorNormal;
    private final int mTextColorSelected;

    private boolean mStatus;
    private boolean mMultiContent;

    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBarItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        inflate(context, R.layout.view_bottom_bar_item, this);
        mImageView = findViewById(R.id.iv_icon);
        mTextView = findViewById(R.id.tv_text);
        mTvUnread = findViewById(R.id.tv_unread);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BottomBarItem, defStyleAttr, 0);
        mIconNormal = ta.getResourceId(R.styleable.BottomBarItem_iconNormal, 0);
        // With no selected icon given, the normal icon is used for both states.
        mIconSelected = ta.getResourceId(R.styleable.BottomBarItem_iconSelected, mIconNormal);
        mText = ta.getString(R.styleable.BottomBarItem_itemText);
        ta.recycle();
        // text size and icon size are those of view_bottom_bar_item
        mTextColorNormal = ResourcesCompat.getColor(getResources(), R.color.gray_7f, null);
        mTextColorSelected = ResourcesCompat.getColor(getResources(), R.color.blue_f9_main, null);

        // Applies the initial, unselected look once all fields are set.
        refresh();
    }

    /**
     * Selected or not, as BottomBarLayout sets it.
     */
    public void setStatus(boolean isSelected) {
        mStatus = isSelected;
        refresh();
    }

    public void setSelectedIcon(@DrawableRes int resId) {
        mIconSelected = resId;
        refresh();
    }

    /**
     * This changes the look only while the tab is selected.
     */
    public void setMultiContent(boolean multiContent) {
        mMultiContent = multiContent;
        refresh();
    }

    /**
     * Shows the badge with the count ("99+" above 99); 0 or less hides it.
     */
    public void setUnreadNum(int count) {
        if (count <= 0) {
            mTvUnread.setVisibility(View.GONE);
        } else {
            // Counts above 99 show as 99+: 5 shows 5, and 150 shows 99+.
            mTvUnread.setText(count > 99 ? "99+" : String.valueOf(count));
            mTvUnread.setVisibility(View.VISIBLE);
        }
    }

    private void refresh() {
        int icon = mStatus ? mIconSelected : mIconNormal;
        // An icon id of 0 means none was set, so the image keeps whatever it showed before.
        if (icon != 0) mImageView.setImageResource(icon);
        mTextView.setTextColor(mStatus ? mTextColorSelected : mTextColorNormal);
        // The title becomes the fixed text only when the tab is both selected and in multi-content
        // mode; otherwise the XML title is shown.
        mTextView.setText(mStatus && mMultiContent ? REFRESH_TEXT : mText);
    }
}

/*
 * Shows one tab as a centred TextView inside a FrameLayout, with the icon drawn as a compound
 * drawable of that TextView. The current TabIcon and TabTitle are kept, and refresh() rebuilds
 * text, size, colour and icon from them and from the view's selected state. The constructor
 * installs default-built descriptors before its first refresh, so refresh never reads null.
 * setIcon, setTitle and setChecked all end in refresh, so any change is shown at once.
 */
package com.rallenor.club.view.tab.child;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.rallenor.club.utils.ScreenUtils;

/**
 * One tab: a centred title with its icon as a compound drawable. Checking it switches the title
 * colour and the icon between their selected and normal forms.
 */
public class TabView extends FrameLayout implements ITabView {
    /**
     * The title carries the icon as well, so both centre together.
     */
    private final TextView mTitle;
    private TabIcon mTabIcon;
    private TabTitle mTabTitle;

    public TabView(Context context) {
        super(context);
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setCompoundDrawablePadding(ScreenUtils.dp2px(context, 4));
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Defaults guarantee refresh has non-null descriptors.
        mTabIcon = new TabIcon.Builder().build();
        mTabTitle = new TabTitle.Builder().build();
        refresh();
    }

    @Override
    public TabView setIcon(TabIcon icon) {
        // A null icon keeps the previous one but still redraws.
        if (icon != null) mTabIcon = icon;
        refresh();
        return this;
    }

    @Override
    public TabView setTitle(TabTitle title) {
        if (title != null) mTabTitle = title;
        refresh();
        return this;
    }

    @Override
    public View getTabView() {
        return this;
    }

    /**
     * Selects the tab (its selected state) and redraws its title and icon to match.
     */
    public void setChecked(boolean checked) {
        // The checked state is the View's selected flag, which refresh reads back through
        // isSelected.
        setSelected(checked);
        refresh();
    }

    private void refresh() {
        // Everything is reapplied each time, so refresh works after any change.
        mTitle.setText(mTabTitle.getContent());
        mTitle.setTextSize(mTabTitle.getTextSize());
        boolean selected = isSelected();
        mTitle.setTextColor(selected ? mTabTitle.getColorSelected() : mTabTitle.getColorNormal());

        int resId = selected ? mTabIcon.getSelectedIcon() : mTabIcon.getNormalIcon();
        // Resource id 0 means no drawable, which clears any icon shown before.
        Drawable drawable = resId == 0 ? null : ResourcesCompat.getDrawable(getResources(), resId, null);
        if (drawable != null) {
            // Each side falls back separately: size -1 by 20 on a 48x48 drawable gives bounds 48
            // by 20.
            int w = mTabIcon.getIconWidth() != -1 ? mTabIcon.getIconWidth() : drawable.getIntrinsicWidth();
            int h = mTabIcon.getIconHeight() != -1 ? mTabIcon.getIconHeight() : drawable.getIntrinsicHeight();
            // Bounds are needed because setCompoundDrawables, unlike the intrinsic-bounds variant,
            // draws at the drawable's own bounds.
            drawable.setBounds(0, 0, w, h);
        }
        // The drawable goes in one slot and the others are set to null, so a change of gravity
        // removes the old icon.
        switch (mTabIcon.getIconGravity()) {
            case Gravity.TOP:
                mTitle.setCompoundDrawables(null, drawable, null, null);
                break;
            case Gravity.BOTTOM:
                mTitle.setCompoundDrawables(null, null, null, drawable);
                break;
            case Gravity.END:
            case Gravity.RIGHT:
                mTitle.setCompoundDrawables(null, null, drawable, null);
                break;
            default:
                mTitle.setCompoundDrawables(drawable, null, null, null);
                break;
        }
    }
}

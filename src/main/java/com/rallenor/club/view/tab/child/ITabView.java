/*
 * Describes a tab that takes an icon and a title, each an object built by a small builder with
 * defaults. TabIcon and TabTitle keep a reference to their builder rather than copying its fields,
 * and their getters read that builder directly. Changing a builder after build() therefore also
 * changes every object it already built. The setters return the tab so calls can be chained, as
 * VerticalTabLayout does with setIcon(...).setTitle(...).
 */
package com.rallenor.club.view.tab.child;

import android.view.Gravity;
import android.view.View;

/**
 * A tab of VerticalTabLayout (after q.rorbin's VerticalTabLayout), with its icon and title
 * descriptions and their builders.
 */
public interface ITabView {

    /**
     * Returns the tab itself for chaining; TabView narrows the return type to TabView.
     */
    ITabView setIcon(TabIcon icon);

    ITabView setTitle(TabTitle title);

    /**
     * Gives the view to place in a layout; TabView returns itself.
     */
    View getTabView();

    /**
     * Icon drawn beside the title, on the side given by iconGravity. A size of -1 keeps the
     * drawable's own size in that direction.
     */
    class TabIcon {
        /**
         * Getters read this builder live, so later builder calls show through.
         */
        private final Builder mBuilder;

        private TabIcon(Builder builder) {
            this.mBuilder = builder;
        }

        /**
         * Drawable resource ids; 0 (the unset default) makes TabView show no icon in that state.
         */
        public int getSelectedIcon() {
            return mBuilder.mSelectedIcon;
        }

        public int getNormalIcon() {
            return mBuilder.mNormalIcon;
        }

        public int getIconGravity() {
            return mBuilder.mIconGravity;
        }

        public int getIconWidth() {
            return mBuilder.mIconWidth;
        }

        public int getIconHeight() {
            return mBuilder.mIconHeight;
        }

        public static class Builder {
            private int mSelectedIcon;
            private int mNormalIcon;
            /**
             * TabView puts the icon on the left for START and for any gravity other than TOP,
             * BOTTOM, END or RIGHT.
             */
            private int mIconGravity = Gravity.START;
            /**
             * TabView passes these straight to Drawable.setBounds, so they are pixels; -1 means
             * use the intrinsic size.
             */
            private int mIconWidth = -1;
            private int mIconHeight = -1;

            public Builder setIcon(int selectIconResId, int normalIconResId) {
                mSelectedIcon = selectIconResId;
                mNormalIcon = normalIconResId;
                return this;
            }

            public Builder setIconSize(int width, int height) {
                mIconWidth = width;
                mIconHeight = height;
                return this;
            }

            public Builder setIconGravity(int gravity) {
                mIconGravity = gravity;
                return this;
            }

            public TabIcon build() {
                return new TabIcon(this);
            }
        }
    }

    /**
     * Title text, its size in sp and its selected and normal colours.
     */
    class TabTitle {
        private final Builder mBuilder;

        private TabTitle(Builder builder) {
            this.mBuilder = builder;
        }

        public String getContent() {
            return mBuilder.mContent;
        }

        public int getTextSize() {
            return mBuilder.mTextSize;
        }

        public int getColorSelected() {
            return mBuilder.mColorSelected;
        }

        public int getColorNormal() {
            return mBuilder.mColorNormal;
        }

        public static class Builder {
            /**
             * An empty default shows no title text instead of failing on null.
             */
            private String mContent = "";
            /**
             * TabView hands this to TextView.setTextSize(float), which takes sp.
             */
            private int mTextSize = 16;
            /**
             * Colours are ARGB ints, used as given, not resource ids.
             */
            private int mColorSelected = 0xFF2F6CF9;
            private int mColorNormal = 0xFF7F7F7F;

            public Builder setContent(String content) {
                mContent = content;
                return this;
            }

            public Builder setTextSize(int sp) {
                mTextSize = sp;
                return this;
            }

            public Builder setTextColor(int colorSelected, int colorNormal) {
                mColorSelected = colorSelected;
                mColorNormal = colorNormal;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }
}

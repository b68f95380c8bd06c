/*
 * Splits the full emoji list from EmojiHandler into pages of up to 28 and shows one EmojiFragment
 * per page in a ViewPager2, with a row of dot RadioButtons marking the current page. onViewCreated
 * loads the data, then initWidget builds pages and dots in the same index order, so page i and
 * pointViews[i] match. A page change checks the dot at that position. The listener is copied into
 * each page when the pages are built.
 */
package com.rallenor.club.app.chat.frags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.rallenor.club.R;
import com.rallenor.club.app.chat.bean.Emojicon;
import com.rallenor.club.app.chat.listener.OnOperationListener;
import com.rallenor.club.utils.ScreenUtils;
import com.rallenor.club.view.emoji.EmojiHandler;

import java.util.ArrayList;
import java.util.List;

public class EmojiPageFragment extends Fragment {
    /**
     * Maximum emoji per page, and the step between page start indices.
     */
    private static final int ITEM_PAGE_COUNT = 28;
    private List<Emojicon> datas;
    private OnOperationListener listener;
    private RadioButton[] pointViews;
    private List<Fragment> fragments;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_chat_emoji_face, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        datas = EmojiHandler.getEmojiList();
        fragments = new ArrayList<>();
        initWidget(view);
    }

    protected void initWidget(View rootView) {
        ViewPager2 viewPager2 = rootView.findViewById(R.id.view_pager);
        LinearLayout llPoint = rootView.findViewById(R.id.frag_point);

        int count = datas.size();
        // Ceiling division: 60 emoji give 60/28 = 2, plus 1 for the remainder of 4, so 3 pages. An
        // empty list gives 0 pages and no dots.
        int pageCount = count / ITEM_PAGE_COUNT + (count % ITEM_PAGE_COUNT == 0 ? 0 : 1);
        int roundSize = ScreenUtils.dp2px(getContext(), 8);
        // The dot row shows only when there is more than one page.
        llPoint.setVisibility(pageCount > 1 ? View.VISIBLE : View.GONE);
        pointViews = new RadioButton[pageCount];
        for (int i = 0; i < pageCount; i++) {

            int fromIndex = i * ITEM_PAGE_COUNT;
            // Clamped to count so the last page takes the remainder; with 60 emoji, page 2 covers
            // indices 56 to 59.
            int toIndex = Math.min(fromIndex + ITEM_PAGE_COUNT, count);

            // Copied into a new ArrayList because putParcelableArrayList takes an ArrayList, and
            // subList is only a view of datas.
            ArrayList<Emojicon> items = new ArrayList<>(datas.subList(fromIndex, toIndex));
            EmojiFragment emojiFragment = new EmojiFragment();
            Bundle args = new Bundle();
            args.putParcelableArrayList("emoji", items);
            // The listener is passed here, once, so setOnOperationListener has to run before this
            // fragment's view is created; a later call does not reach pages already built.
            emojiFragment.setOnOperationListener(listener);
            emojiFragment.setArguments(args);
            fragments.add(emojiFragment);

            RadioButton pointView = new RadioButton(rootView.getContext());
            pointView.setBackgroundResource(R.drawable.sl_chat_emoji_indicator);
            // Dots are indicators only. Removing the button drawable leaves the selector
            // background as their whole look.
            pointView.setClickable(false);
            pointView.setButtonDrawable(null);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(roundSize, roundSize);
            layoutParams.leftMargin = roundSize;
            llPoint.addView(pointView, layoutParams);
            // The first dot starts checked to match the pager's first page.
            if (i == 0) {
                pointView.setChecked(true);
            }
            pointViews[i] = pointView;
        }

        viewPager2.setAdapter(getAdapter());
        viewPager2.registerOnPageChangeCallback(getCallback());
    }

    @NonNull
    private ViewPager2.OnPageChangeCallback getCallback() {
        return new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // position indexes pointViews, which holds one dot per page.
                pointViews[position].setChecked(true);
            }
        };
    }

    @NonNull
    private FragmentStateAdapter getAdapter() {
        return new FragmentStateAdapter(
                getChildFragmentManager(),
                getLifecycle()
        ) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the page built in initWidget for this position rather than a new
                // instance.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        };
    }

    /**
     * Call before the view is created, or the pages will not receive the listener.
     */
    public void setOnOperationListener(OnOperationListener listener) {
        this.listener = listener;
    }
}

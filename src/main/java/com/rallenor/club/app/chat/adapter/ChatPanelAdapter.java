/*
 * Feeds a one-page ViewPager2 with either the emoji panel or the function panel, chosen once by
 * the mode passed at construction. The operation listener is copied into the fragment only when it
 * is created, so setOnOperationListener has to be called before the pager builds its page.
 */
package com.rallenor.club.app.chat.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.rallenor.club.app.chat.frags.EmojiPageFragment;
import com.rallenor.club.app.chat.frags.FunPageFragment;
import com.rallenor.club.app.chat.listener.OnOperationListener;

public class ChatPanelAdapter extends FragmentStateAdapter {

    private final int mode;
    private OnOperationListener listener;

    public ChatPanelAdapter(@NonNull FragmentActivity fragmentActivity, int mode) {
        super(fragmentActivity);
        this.mode = mode;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // mode 1: emoji panel, otherwise: function panel
        if (mode == 1) {
            EmojiPageFragment emojiFrag = new EmojiPageFragment();
            // Read at creation time; setting a new listener later does not reach a fragment
            // already created.
            emojiFrag.setOnOperationListener(listener);
            return emojiFrag;
        } else {
            FunPageFragment emptyFrag = new FunPageFragment();
            emptyFrag.setOnOperationListener(listener);
            return emptyFrag;
        }
    }

    public void setOnOperationListener(OnOperationListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The panel always has exactly one page.
        return 1;
    }
}

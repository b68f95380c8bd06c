/*
 * Shows a two-tab picker dialog, followed users on the first tab and atlas entries on the second,
 * paged with ViewPager2 and titled by a TabLayoutMediator. The game id read from the arguments
 * goes to the atlas tab, and the listener set from outside goes to both tab fragments when they
 * are created. Cancel and confirm both simply dismiss the dialog.
 */
package com.rallenor.club.app.community.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseDialog;
import com.rallenor.club.app.community.frags.AtlasSelectorFragment;
import com.rallenor.club.app.community.frags.FollowFragment;
import com.rallenor.club.app.community.listener.SelectorListener;

public class AtSelectorDialog extends BaseDialog implements View.OnClickListener {

    private String mGameId;
    /**
     * Should be set before the pager creates its pages, because each fragment receives the value
     * current at its creation; a later call does not reach pages already built.
     */
    private SelectorListener listener;

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_dialog_selector_at;
    }

    @Override
    protected void initArgs(Bundle arguments) {
        if (arguments != null) mGameId = arguments.getString("gameId");
    }

    @Override
    protected void initView(View view) {
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        ViewPager2 viewPager2 = view.findViewById(R.id.view_pager);
        // The pager's first child is its internal RecyclerView; turning off its over-scroll
        // removes the edge glow when swiping past the first or last tab.
        viewPager2.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager2.setAdapter(getAdapter());
        String[] fragTitle = {getString(R.string.my_follow), getString(R.string.atlas)};
        // Passing true makes the tabs follow adapter changes; titles are taken from the array by
        // position, so its order must match createFragment: follow first, atlas second.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager2,
                true, getStrategy(fragTitle));
        mediator.attach();

        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    private FragmentStateAdapter getAdapter() {
        return new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Any position other than 1 yields the follow list, so position 0 maps there.
                if (position == 1) {
                    AtlasSelectorFragment fragment = new AtlasSelectorFragment();
                    Bundle arguments = new Bundle();
                    arguments.putString("gameId", mGameId);
                    fragment.setArguments(arguments);
                    fragment.setListener(listener);
                    return fragment;
                } else {
                    FollowFragment fragment = new FollowFragment();
                    fragment.setListener(listener);
                    return fragment;
                }
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        };
    }

    private TabLayoutMediator.TabConfigurationStrategy getStrategy(String[] fragTitle) {
        return (tab, position) -> tab.setText(fragTitle[position]);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel || v.getId() == R.id.btn_confirm) dismiss();
    }

    public void setListener(SelectorListener listener) {
        this.listener = listener;
    }
}

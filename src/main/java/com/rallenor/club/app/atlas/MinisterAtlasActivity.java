/*
 * Shows the minister atlas. It uses the same search box and tab layout as the other atlas screens,
 * with the dynasty names of SyAtlas.DYNASTY_A as tabs, and a single MinisterFragment in
 * frag_container. The fragment stays in place. Selecting a tab passes that tab's dynasty name to
 * it through the TabListener interface, so the fragment handles which dynasty is shown.
 */
package com.rallenor.club.app.atlas;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rallenor.club.R;
import com.rallenor.club.app.atlas.frags.MinisterFragment;
import com.rallenor.club.app.atlas.listener.TabListener;
import com.rallenor.club.constant.SyAtlas;
import com.rallenor.club.view.tab.VerticalTabLayout;
import com.rallenor.club.view.tab.adapter.SimpleTabAdapter;
import com.rallenor.club.view.tab.child.ITabView;
import com.rallenor.club.view.tab.child.TabView;

/**
 * 大臣图鉴
 */
public class MinisterAtlasActivity extends AtlasActivity {

    /**
     * Same array as the culture atlas tabs. Tab position i maps to tabName[i].
     */
    private final String[] tabName = SyAtlas.DYNASTY_A;
    private TabListener tabListener;
    private int dynastyPos;

    @Override
    protected void initView() {
        super.initView();

        final ImageView ivTitleText = findViewById(R.id.iv_title_text);
        ivTitleText.setImageResource(R.drawable.atlas_bg_minister);
        initTabLayout();
        // 大臣图鉴
        MinisterFragment ministerFragment = new MinisterFragment();
        // Kept so tab selections reach this fragment directly instead of through a FragmentManager
        // lookup.
        tabListener = ministerFragment;
        Bundle bundle = new Bundle();
        // mGameId comes from AtlasActivity.initArgs and is null if no start bundle was given.
        bundle.putString("gameId", super.mGameId);
        ministerFragment.setArguments(bundle);

        FragmentManager manager = super.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The tag is the class's simple name, so the fragment can be found later under
        // "MinisterFragment".
        transaction.replace(R.id.frag_container, ministerFragment, MinisterFragment.class.getSimpleName());
        transaction.commit();

        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    /**
     * 初始化TabLayout
     */
    private void initTabLayout() {
        VerticalTabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setTabAdapter(new SimpleTabAdapter() {
            @Override
            public int getCount() {
                return tabName.length;
            }

            @Override
            public ITabView.TabIcon getIcon(int position) {
                return new ITabView.TabIcon.Builder().setIconSize(-1, 3)
                        .setIcon(R.drawable.ic_atlas_tab_blue, R.drawable.ic_atlas_tab_gray)
                        .setIconGravity(Gravity.BOTTOM).build();
            }

            @Override
            public ITabView.TabTitle getTitle(int position) {
                // Selected tabs draw their title in the first color and unselected tabs in the
                // second. Both colors are parsed again on every call.
                int SELECTED = Color.parseColor("#FF25D0E7");
                int UNSELECTED = Color.parseColor("#FF7F7F7F");
                return new ITabView.TabTitle.Builder()
                        .setContent(tabName[position]).setTextSize(17)
                        .setTextColor(SELECTED, UNSELECTED).build();
            }
        });
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
               // Sends the label rather than the index, so the fragment receives the dynasty name
               // exactly as displayed.
               tabListener.onTabClick(tabName[position]);
               dynastyPos = position;
            }

            @Override
            public void onTabReselected(TabView tab, int position) {

            }
        });
    }
}

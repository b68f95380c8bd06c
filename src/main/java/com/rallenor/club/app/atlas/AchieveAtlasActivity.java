/*
 * Shows the achievement atlas. It builds on the shared search box and game id handling from
 * AtlasActivity, sets the title image, builds a vertical tab list from SyAtlas.EVENT and places
 * one AchieveFragment in frag_container. The fragment is created once and never swapped. Each tab
 * change is forwarded to it through the TabListener interface as the selected tab's name, so the
 * fragment decides what to show for that tab. super.initView must run first because it wires the
 * search box.
 */
package com.rallenor.club.app.atlas;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rallenor.club.R;
import com.rallenor.club.app.atlas.frags.AchieveFragment;
import com.rallenor.club.app.atlas.listener.TabListener;
import com.rallenor.club.constant.SyAtlas;
import com.rallenor.club.view.tab.VerticalTabLayout;
import com.rallenor.club.view.tab.adapter.SimpleTabAdapter;
import com.rallenor.club.view.tab.child.ITabView;
import com.rallenor.club.view.tab.child.TabView;

/**
 * 成就图鉴
 */
public class AchieveAtlasActivity extends AtlasActivity {

    /**
     * Tab labels. The adapter's count, the tab titles and the names passed to the fragment all
     * index into this one array, so tab position i always maps to tabName[i].
     */
    private final String[] tabName = SyAtlas.EVENT;
    private TabListener tabListener;
    private int eventPos;

    @Override
    protected void initView() {
        super.initView();

        final ImageView ivTitleText = findViewById(R.id.iv_title_text);
        ivTitleText.setImageResource(R.drawable.atlas_bg_achievement);
        initTabLayout();

        findViewById(R.id.btn_back).setOnClickListener(this);
        // 成就图鉴
        AchieveFragment achieveFragment = new AchieveFragment();
        Bundle bundle = new Bundle();
        // The fragment reads the game id from its arguments. mGameId is filled by
        // AtlasActivity.initArgs and stays null when no start bundle was given.
        bundle.putString("gameId", super.mGameId);
        achieveFragment.setArguments(bundle);
        // Kept so tab clicks can reach the fragment without looking it up again in the
        // FragmentManager.
        tabListener = achieveFragment;

        FragmentManager manager = super.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.frag_container, achieveFragment, AchieveFragment.class.getSimpleName());
        transaction.commit();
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
                // Passes the label rather than the index, so the fragment receives the same string
                // that is shown on the tab.
                tabListener.onTabClick(tabName[position]);
                eventPos = position;
            }

            @Override
            public void onTabReselected(TabView tab, int position) {

            }
        });
    }
}

/*
 * Shows the culture atlas with one AtlasFragment per dynasty tab. Each fragment is built with
 * atlasType 3, the game id and that tab's dynasty name. At start, initFragment puts the first
 * tab's fragment in frag_container. Later tab selections call changeFragment, which reuses a
 * fragment still held by the FragmentManager under the tab's tag or creates a new one, then
 * replaces the container's content with it. Unlike the minister and achievement screens, this
 * screen swaps the fragment instead of telling a fixed fragment about the tab.
 */
package com.rallenor.club.app.atlas;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rallenor.club.R;
import com.rallenor.club.app.atlas.frags.AtlasFragment;
import com.rallenor.club.constant.SyAtlas;
import com.rallenor.club.view.tab.VerticalTabLayout;
import com.rallenor.club.view.tab.adapter.SimpleTabAdapter;
import com.rallenor.club.view.tab.child.ITabView;
import com.rallenor.club.view.tab.child.TabView;

/**
 * 人文图鉴
 */
public class CultureAtlasActivity extends AtlasActivity {

    /**
     * Dynasty names. Position i of the tab list is tabName[i], and that name also forms the
     * fragment's tag.
     */
    private final String[] tabName = SyAtlas.DYNASTY_A;
    /**
     * Index of the last selected tab. It starts at 0, which matches the fragment that initFragment
     * shows.
     */
    private int dynastyPos;

    @Override
    protected void initView() {
        super.initView();

        final ImageView ivTitleText = findViewById(R.id.iv_title_text);
        ivTitleText.setImageResource(R.drawable.atlas_bg_culture);
        // The tabs are set up before the first fragment. initFragment reads tabName[0], so an
        // empty SyAtlas.DYNASTY_A would throw there.
        initTabLayout();

        initFragment();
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
                return new ITabView.TabIcon.Builder().setIconSize(-1, 2)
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
                changeFragment(dynastyPos, position);
                dynastyPos = position;
            }

            @Override
            public void onTabReselected(TabView tab, int position) {

            }
        });
    }

    /**
     * 切换Fragment（以新Fragment替换容器中的Fragment）
     */
    private void changeFragment(int oldPos, int newPos) {
        // 新Fragment标签
        String dynastyStr = tabName[newPos];
        // The tag is the fragment class's simple name followed by the tab's dynasty text, so each
        // dynasty gets its own tag.
        String newFragTag = String.format("%s%s", AtlasFragment.class.getSimpleName(), dynastyStr);
        // 获取Fragment
        FragmentManager fragmentManager = super.getSupportFragmentManager();
        Fragment newFragment = fragmentManager.findFragmentByTag(newFragTag);
        // Arguments are set only on a newly created fragment. A fragment found by tag keeps the
        // arguments it was built with.
        if (newFragment == null) {
            newFragment = new AtlasFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("atlasType", 3);
            bundle.putString("gameId", super.mGameId);
            bundle.putString("dynastyStr", dynastyStr);
            newFragment.setArguments(bundle);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 参数：容器id，Fragment，Fragment标签
        transaction.replace(R.id.frag_container, newFragment, newFragTag);
        transaction.commit();
    }

    private void initFragment() {
        String dynastyStr = tabName[0];
        // Uses the same tag scheme as changeFragment, so a later selection of the first tab can
        // look this fragment up by tag.
        String newFragTag = String.format("%s%s", AtlasFragment.class.getSimpleName(), dynastyStr);
        AtlasFragment newFragment = new AtlasFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("atlasType", 3);
        bundle.putString("gameId", super.mGameId);
        bundle.putString("dynastyStr", dynastyStr);
        newFragment.setArguments(bundle);

        FragmentManager fragmentManager = super.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 参数：容器id，Fragment，Fragment标签
        transaction.replace(R.id.frag_container, newFragment, newFragTag);
        transaction.commit();
    }
}

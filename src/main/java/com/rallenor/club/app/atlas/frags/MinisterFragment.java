/*
 * Shows one page per minister level from SyAtlas.MINISTER_LEVEL in a ViewPager2 tied to a
 * TabLayout. Each page is an AtlasFragment of atlas type 1, filtered by game id, dynasty and
 * level. initArgs stores the game id and dynasty before initView builds the adapter, because the
 * adapter's createFragment reads those fields when each page is made. onPageSelected records the
 * chosen level in levelPos and restyles every custom tab view that strategy inflated. When a
 * dynasty arrives through onTabClick, a fresh adapter is installed so new pages carry that
 * dynasty, and levelPos puts the pager back on the same level.
 */
package com.rallenor.club.app.atlas.frags;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.rallenor.club.R;
import com.rallenor.club.app.atlas.listener.TabListener;
import com.rallenor.club.app.base.BaseFragment;
import com.rallenor.club.constant.SyAtlas;

/**
 * 名臣图Fragment
 */
public class MinisterFragment extends BaseFragment implements TabListener {

    // 官职列表
    private final String[] mTabName = SyAtlas.MINISTER_LEVEL;

    // 朝代 名称
    private String mDynastyStr;

    // 游戏id
    private String mGameId;

    // tabLayout
    private TabLayout tabLayout;

    // ViewPager2
    private ViewPager2 viewPager;

    // 记录当前TabLayout选中的 官阶index
    private int levelPos;

    /**
     * 初始化Fragment 参数
     *
     * @param bundle bundle
     */
    @Override
    protected void initArgs(Bundle bundle) {
        if (null != bundle) {
            mDynastyStr = bundle.getString("dynastyStr");
            mGameId = bundle.getString("gameId");
            // The first entry of SyAtlas.DYNASTY_A is turned into null, so pages created for it
            // get a null dynastyStr in their bundle rather than that entry's text.
            if (SyAtlas.DYNASTY_A[0].equals(mDynastyStr)) {
                mDynastyStr = null;
            }
        }
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView(final View root) {
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        // ViewPager2's first child is its internal RecyclerView; turning off its overscroll stops
        // the edge effect when paging past the first or last level.
        View child = viewPager.getChildAt(0);
        child.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 设置 adapter
        viewPager.setAdapter(getFragmentAdapter());
        // 注册 callback
        viewPager.registerOnPageChangeCallback(changeCallback);
        // 构建 mediator
        TabLayoutMediator layoutMediator = new TabLayoutMediator(tabLayout, viewPager, true, strategy);
        // The adapter is set above before attach, since TabLayoutMediator refuses to attach to a
        // ViewPager2 without an adapter; attach then creates one tab per page and calls strategy
        // for each.
        layoutMediator.attach();
    }

    /**
     * TabLayout ViewPage2 页面切换 回调
     */
    private final ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            levelPos = position;
            // 遍历执行 Tab 样式处理
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (null != tab) {
                    View tabView = tab.getCustomView();
                    if (null != tabView) {
                        TextView textView = tabView.findViewById(R.id.tab_name);
                        // Tab styling depends on both selection and position: the selected tab
                        // gets white text and the two end tabs use their own left or right
                        // drawables. For example, with four levels and page 2 selected, tab 2 gets
                        // the blue_f9_main colour, tabs 0 and 3 get the bg_blue_f0 end drawables
                        // and tab 1 the blue_f0 colour.
                        if (position == i) {
                            textView.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white));
                            if (i == 0) {
                                tabView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_blue_13l, null));
                            } else if (i == mTabName.length - 1) {
                                tabView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_blue_13r, null));
                            } else {
                                tabView.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.blue_f9_main, null));
                            }
                        } else {
                            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_7f));
                            if (i == 0) {
                                tabView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_blue_f0_13l, null));
                            } else if (i == mTabName.length - 1) {
                                tabView.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_blue_f0_13r, null));
                            } else {
                                tabView.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.blue_f0, null));
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Tab 自定义视图配置
     */
    private final TabLayoutMediator.TabConfigurationStrategy strategy = ((tab, i) -> {
        // Inflated against tabLayout without attaching, so the layout params resolve while the tab
        // takes the view through setCustomView; onPageSelected later finds tab_name in this view.
        View inflate = getLayoutInflater().inflate(R.layout.tab_atlas, tabLayout, false);
        TextView textView = inflate.findViewById(R.id.tab_name);
        textView.setText(mTabName[i]);
        tab.setCustomView(inflate);
    });

    /**
     * 处理点击事件
     */
    @Override
    public void onTabClick(final String tabName) {
        mDynastyStr = tabName;
        // 更新adapter 参数
        viewPager.setAdapter(getFragmentAdapter());
        viewPager.invalidate();
        // 修正 已选择的Tab
        viewPager.setCurrentItem(levelPos);
    }


    /**
     * 获取 FragmentStateAdapter
     *
     * @return FragmentStateAdapter
     */
    private FragmentStateAdapter getFragmentAdapter() {
        // Pages are owned by this fragment's child fragment manager and follow its lifecycle;
        // getItemCount equals the number of level names, so the page index is always a valid index
        // into mTabName.
        return new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // 详情 fragment
                AtlasFragment fragment = new AtlasFragment();
                // Fragment Bundle
                Bundle bundle = new Bundle();
                bundle.putString("gameId", mGameId);
                // 名臣图
                bundle.putInt("atlasType", 1);
                // 朝代
                bundle.putString("dynastyStr", mDynastyStr);
                bundle.putString("levelStr", mTabName[position]);
                // args
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getItemCount() {
                return mTabName.length;
            }
        };
    }

    /**
     * 获取 布局id
     *
     * @return 布局id
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_atlas_horizontal;
    }
}

/*
 * Shows a bottom-anchored dialog that pairs a vertical tab strip of dynasty names with a
 * MinisterTypeFragment. The gameId and ministerType arguments are read in onCreate and copied into
 * the child fragment's arguments in onViewCreated, together with the caller's AtlasListener.
 * Selecting a tab repaints the tab backgrounds and passes that dynasty name to the child through
 * its TabListener side. onStart sizes the window once the dialog exists.
 */
package com.rallenor.club.app.game.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.rallenor.club.R;
import com.rallenor.club.app.atlas.listener.TabListener;
import com.rallenor.club.app.game.frags.MinisterTypeFragment;
import com.rallenor.club.app.game.listener.AtlasListener;
import com.rallenor.club.constant.SyAtlas;
import com.rallenor.club.utils.ScreenUtils;
import com.rallenor.club.view.tab.VerticalTabLayout;
import com.rallenor.club.view.tab.adapter.SimpleTabAdapter;
import com.rallenor.club.view.tab.child.ITabView;
import com.rallenor.club.view.tab.child.TabView;

public class MinisterDialog extends DialogFragment {
    private String gameId;
    private int ministerType;
    /**
     * Holds the child fragment, seen through its TabListener type. It is assigned in onViewCreated
     * right after the tabs are built.
     */
    private TabListener tabListener;
    /**
     * Tab titles come from this array. A tab's position is the index of its name here, so
     * getCount, getTitle and onTabSelected all depend on it.
     */
    private final String[] tabName = SyAtlas.DYNASTY_A;
    /**
     * Index of the last selected tab. It starts at 0, matching the first tab that is painted as
     * selected when the tabs are built.
     */
    private int dynastyPos;
    private AtlasListener atlasListener;

    /**
     * Must be called before the view is created, because onViewCreated hands the listener to the
     * child only once; a later call does not reach the child.
     */
    public void setAtlasListener(AtlasListener atlasListener) {
        this.atlasListener = atlasListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, gameId stays null and ministerType stays 0, and those defaults are
        // what the child fragment then receives.
        Bundle bundle = getArguments();
        if (bundle != null) {
            gameId = bundle.getString("gameId");
            ministerType = bundle.getInt("ministerType");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Window.requestFeature has to run before the window gets its content, so the
                // title bar is removed here rather than in onStart.
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
            // Both the back key and a touch outside the window dismiss the dialog.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
        return inflater.inflate(R.layout.frag_dialog_minister, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化左侧的tab导航栏
        initTabLayout(view);
        //初始化右侧的功臣榜单页面
        MinisterTypeFragment frag = new MinisterTypeFragment();
        // The child doubles as the tab listener, so each tab selection goes straight to the
        // fragment that shows the list.
        tabListener = frag;
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        bundle.putInt("ministerType", ministerType);
        frag.setArguments(bundle);
        // Passes whatever listener is set at this moment, which is null if setAtlasListener was
        // not called earlier.
        frag.setAtlasListener(atlasListener);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace removes any fragment already in frag_container before adding this one under its
        // class-name tag.
        transaction.replace(R.id.frag_container, frag, MinisterTypeFragment.class.getSimpleName());
        transaction.commit();
    }

    /**
     * 1、与VerticalTabLayout控件结合使用
     * 2、定义自己的adapter,设置tab的标题，字体大小、颜色、选中或未选中颜色
     * 3、动态添加每个的item的tabView,并对tabLayout进行其他控制
     */
    private void initTabLayout(View view) {
        VerticalTabLayout tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.setTabAdapter(new SimpleTabAdapter() {
            @Override
            public int getCount() {
                return tabName.length;
            }

            @Override
            public ITabView.TabTitle getTitle(int position) {
                return new ITabView.TabTitle.Builder()
                        .setContent(tabName[position])
                        .setTextSize(16)
                        .setTextColor(Color.parseColor("#FFFFFFFF"), Color.parseColor("#FF7F5033"))
                        .build();
            }

        });
        // Only the first tab is painted selected at start, in line with dynastyPos starting at 0.
        tabLayout.getTabAt(0).getTabView().setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.brown_33, null));
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                // Clears every other tab to transparent and then paints the chosen one, so exactly
                // one tab shows brown_33 after each selection. For example, with six tabs and
                // position 2, tabs 0, 1, 3, 4 and 5 are cleared.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    if (i != position) {
                        tabLayout.getTabAt(i).getTabView().setBackgroundColor(ResourcesCompat.getColor(getResources(), android.R.color.transparent, null));
                    }
                }
                tab.getTabView().setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.brown_33, null));

                // The child receives the dynasty name itself, not its index; picking the third tab
                // sends tabName[2].
                tabListener.onTabClick(tabName[position]);
                dynastyPos = position;
            }

            @Override
            public void onTabReselected(TabView tab, int position) {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Gravity, size and background are set here, where the dialog and its window
                // already exist, and they are applied again each time the dialog starts.
                window.setGravity(Gravity.BOTTOM);
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // Height is the screen height minus 180 dp, at full width. For example, on a
                    // 2000 px screen where 180 dp comes to 540 px, the dialog is 1460 px tall.
                    // Without an activity, the size is left as it was.
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(activity) - ScreenUtils.dp2px(activity, 180));
                }
                // Replaces the window's default background with transparent, so only the inflated
                // layout's own drawing shows.
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
    }

}

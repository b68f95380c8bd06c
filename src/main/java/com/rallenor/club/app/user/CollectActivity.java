/*
 * Shows the user's favourites in two tabs, posts and official items, with a manage toggle that
 * applies only to the posts tab. The fragments are created in initData and served from
 * listFragment by a FragmentStateAdapter. A TabLayoutMediator labels the tabs from tabName. The
 * right-hand title button forwards taps to the posts fragment's onToggleManage and shows "取消" or
 * "管理" according to the returned state.
 */
package com.rallenor.club.app.user;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseActivity;
import com.rallenor.club.app.base.BaseFragment;
import com.rallenor.club.app.user.frags.CollectNewsFragment;
import com.rallenor.club.app.user.frags.CollectTopicFragment;
import com.rallenor.club.app.user.listener.CollectListener;

import java.util.ArrayList;
import java.util.List;

public class CollectActivity extends BaseActivity {

    private TextView tvRight;

    /**
     * Fragments are added in initData after the adapter is set. The adapter reads this list on
     * each call, so its size sets the tab count. Index 0 must stay a CollectTopicFragment because
     * currentTopicListener casts it.
     */
    private final List<BaseFragment> listFragment = new ArrayList<>();
    /**
     * Labels are indexed by page position, so this array needs at least as many entries as
     * listFragment.
     */
    private final String[] tabName = {"帖子", "官方"};
    private TabLayoutMediator mediator;

    /**
     * Non-null only while the posts tab is selected. onClick treats null as a sign to ignore taps
     * on the button.
     */
    private CollectListener collectListener;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_collect;
    }

    @Override
    protected void initView() {
        TextView tvMain = findViewById(R.id.tv_center);
        tvMain.setText("收藏");
        tvMain.setVisibility(View.VISIBLE);

        this.tvRight = findViewById(R.id.tv_right);
        this.tvRight.setText("管理");
        this.tvRight.setVisibility(View.VISIBLE);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager2 viewPager = findViewById(R.id.view_pager);
        // 将RecyclerView的OverScrollMode设置为never, 来隐藏水波纹
        View view = viewPager.getChildAt(0);
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 注册页面变换监听器
        viewPager.registerOnPageChangeCallback(getChangeCallback());
        // Initialize adapter, independently from the tabs
        viewPager.setAdapter(getAdapter());
        // 创建TabLayout与ViewPager2的关联，在initData中attach
        this.mediator = new TabLayoutMediator(tabLayout, viewPager, true, getStrategy());

        this.tvRight.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        CollectTopicFragment f1 = new CollectTopicFragment();
        this.collectListener = f1;

        this.listFragment.add(f1);
        this.listFragment.add(new CollectNewsFragment());
        // Attaching only after both fragments are in the list makes the mediator build tabs for
        // the full adapter count.
        this.mediator.attach();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.tv_right) {
            if (this.collectListener != null) {
                // The listener is looked up again before each toggle because the fragment manager
                // may hold a different CollectTopicFragment instance than the one created in
                // initData, for example after the activity is recreated.
                this.collectListener = currentTopicListener();
                boolean manage = this.collectListener.onToggleManage();

                if (manage) {
                    this.tvRight.setText("取消");
                } else {
                    this.tvRight.setText("管理");
                }
            }
        }
    }

    private ViewPager2.OnPageChangeCallback getChangeCallback() {
        return new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    // Position 0 always holds a CollectTopicFragment. Other tabs clear the listener
                    // and hide the button, so taps do nothing there.
                    collectListener = currentTopicListener();
                    tvRight.setVisibility(View.VISIBLE);
                } else {
                    collectListener = null;
                    tvRight.setVisibility(View.GONE);
                }
            }
        };
    }

    /**
     * Prefers a CollectTopicFragment already registered with the fragment manager. It falls back
     * to listFragment[0] when none is, such as before the first page has been created.
     */
    private CollectListener currentTopicListener() {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof CollectTopicFragment) {
                return (CollectTopicFragment) f;
            }
        }
        return (CollectTopicFragment) listFragment.get(0);
    }

    private FragmentStateAdapter getAdapter() {
        return new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @Override
            public BaseFragment createFragment(int position) {
                // Returns the stored instance rather than a new one, so each position maps to a
                // single fragment object.
                return listFragment.get(position);
            }

            @Override
            public int getItemCount() {
                return listFragment.size();
            }
        };
    }

    private TabLayoutMediator.TabConfigurationStrategy getStrategy() {
        return (tab, position) -> tab.setText(tabName[position]);
    }
}

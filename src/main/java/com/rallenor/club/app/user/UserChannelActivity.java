/*
 * Shows a user's standing in one channel, using the Channel passed in the launch bundle and that
 * channel's task string for today. The header shows a level label, a progress bar and the
 * experience still available today. Below it, a two-tab ViewPager2 pages between a task fragment,
 * which receives today's task string, and a level fragment. Both the header and the task tab read
 * the channel and taskStr fields set in initArgs.
 */
package com.rallenor.club.app.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseActivity;
import com.rallenor.club.app.base.BaseFragment;
import com.rallenor.club.app.user.bean.resp.Channel;
import com.rallenor.club.app.user.frags.ChannelLevelFragment;
import com.rallenor.club.app.user.frags.ChannelTaskFragment;
import com.rallenor.club.constant.UserChannel;
import com.rallenor.club.utils.syoo.DateTimeUtils;
import com.rallenor.club.view.syoo.SyProgressBar;

public class UserChannelActivity extends BaseActivity {

    /**
     * Today's entry from the channel's community-task map. It stays null when there are no
     * arguments or no entry for today, and it is passed both to UserChannel.getRemainExp and to
     * the task fragment.
     */
    private String taskStr;
    private Channel channel;

    /**
     * Tab titles. The length is the adapter's page count, and getStrategy indexes the array by tab
     * position, so it must be filled before setAdapter and mediator.attach run.
     */
    private String[] tabName;

    @Override
    protected void initArgs(@Nullable Bundle arguments) {
        if (arguments != null) {
            channel = arguments.getParcelable("channel");
            // The map is keyed by today's date string from DateTimeUtils, so only the current
            // day's task entry is used.
            taskStr = channel.getCommunityTasks().get(DateTimeUtils.getTodayStr());
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_channel;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_center)).setText(R.string.channel_level);

        ((TextView) findViewById(R.id.tv_exp)).setText(String.format("今日还可以获得%s", UserChannel.getRemainExp(taskStr)));

        if (channel != null) {
            TextView tvLevel = findViewById(R.id.tv_level);
            int level = channel.getExperienceLevels();
            tvLevel.setText(String.format("Lv%s", level));

            SyProgressBar progressBar = findViewById(R.id.progress);
            int exp = channel.getExperienceValue();
            // Only levels 1 to 17 get computed progress text and a fraction. Level 0, or 18 and
            // above, show the raw experience with a full bar; for example, level 18 with 5000
            // experience shows "5000" at 1F.
            if (level > 0 && level < 18) {
                progressBar.setText(UserChannel.getProgressStr(exp, level));
                progressBar.setProgress(UserChannel.getProgress(exp, level));
            } else {
                progressBar.setText(String.format("%s", exp));
                progressBar.setProgress(1F);
            }
        }

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabName = new String[]{"升级任务", "成长等级"};

        ViewPager2 viewPager = findViewById(R.id.view_pager);
        // 关闭ViewPager2内部列表滑动到边界时的越界效果
        viewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 给ViewPager2设置适配器
        viewPager.setAdapter(getAdapter());
        // 通过TabLayoutMediator将TabLayout和ViewPager2进行关联，并实现两者的联动
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, true, getStrategy());
        // 实行联动
        mediator.attach();

        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    private TabLayoutMediator.TabConfigurationStrategy getStrategy() {
        // Tab position maps straight onto tabName, so position 0 is titled with the first name and
        // position 1 with the second.
        return (tab, position) -> tab.setText(tabName[position]);
    }

    private FragmentStateAdapter getAdapter() {
        return new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {

            @NonNull
            @Override
            public BaseFragment createFragment(int position) {
                // With two tabs, position 1 is the level page and position 0 is the task page. The
                // task fragment receives today's task string under the key "taskStr", which may be
                // null.
                if (position == 1) {
                    return new ChannelLevelFragment();
                } else {
                    ChannelTaskFragment fragment = new ChannelTaskFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("taskStr", taskStr);
                    fragment.setArguments(bundle);
                    return fragment;
                }
            }

            @Override
            public int getItemCount() {
                return tabName.length;
            }
        };
    }
}

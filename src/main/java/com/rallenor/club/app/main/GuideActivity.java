/*
 * Shows the guide as a ViewPager2 of pages built from two parallel string arrays. A page-change
 * callback shows the start button only on the last page. Both the start and skip buttons open
 * MainActivity and close this activity.
 */
package com.rallenor.club.app.main;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.rallenor.club.R;
import com.rallenor.club.app.base.BaseActivity;

/**
 * 引导页，首次同意协议后展示，最后一页或跳过进入首页
 */
public class GuideActivity extends BaseActivity {

    /**
     * Parallel to descs: page n shows titles[n] and descs[n]. The page count comes from
     * titles.length, so descs needs at least as many entries.
     */
    private final String[] titles = {"游戏资讯", "玩家广场", "客服中心"};
    private final String[] descs = {"官方资讯、攻略与热门话题，一手掌握", "分享动态，结识志同道合的玩家", "账号自助工具与游戏客服，随时为你服务"};

    private View btnStart;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        ViewPager2 viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guide, parent, false);
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made; the
                // text views are looked up again on every bind.
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(titles[position]);
                ((TextView) holder.itemView.findViewById(R.id.tv_content)).setText(descs[position]);
            }

            @Override
            public int getItemCount() {
                return titles.length;
            }
        });
        btnStart = findViewById(R.id.btn_start);
        // The start button shows only on the last page.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // With three titles, only position 2 shows the button; any other page hides it
                // with GONE.
                btnStart.setVisibility(position == titles.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        btnStart.setOnClickListener(this);
        findViewById(R.id.btn_skip).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_start || id == R.id.btn_skip) {
            startActivity(new Intent(this, MainActivity.class));
            // finish() takes the guide off the back stack, so Back from MainActivity does not
            // return to it.
            finish();
        }
    }
}

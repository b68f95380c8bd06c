/*
 * Shows one community as a tab pager, with one topic tab per type 1 label plus a final official
 * tab, above a row of selectable chips built from type 0 labels. initView wires the views and asks
 * the presenter for the labels and, when logged in, for the sign-in; the presenter answers through
 * loadLabel and loadSign. Until loadLabel succeeds childList is empty, so the pager has no pages.
 * Chip choices and the refresh button reach the topic pages only as TopicEvent posts on EventBus,
 * and NotifyEvent posts toggle the unread markers.
 */
package com.rallenor.club.app.community;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpActivity;
import com.rallenor.club.app.community.bean.resp.Label;
import com.rallenor.club.app.community.contract.CommunityContract;
import com.rallenor.club.app.community.frags.OfficialFragment;
import com.rallenor.club.app.community.frags.TopicFragment;
import com.rallenor.club.app.community.presenter.CommunityPresenter;
import com.rallenor.club.app.login.LoginActivity;
import com.rallenor.club.app.main.MainActivity;
import com.rallenor.club.app.search.SearchActivity;
import com.rallenor.club.app.user.UserCenterActivity;
import com.rallenor.club.common.event.NotifyEvent;
import com.rallenor.club.common.event.TopicEvent;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.persistence.SySettings;
import com.rallenor.club.constant.SyAction;
import com.rallenor.club.tool.ImageLoader;
import com.rallenor.club.tool.SyToast;
import com.rallenor.club.utils.ScreenUtils;
import com.rallenor.club.utils.StatusBarUtils;
import com.rallenor.club.view.LabelsView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityActivity extends MvpActivity<CommunityPresenter> implements CommunityContract.View {
    /**
     * Labels of type 1 in the order received; pager position i shows childList[i], and position
     * childList.size() is the official page.
     */
    private final List<Label> childList = new ArrayList<>();
    /**
     * Labels of type 0, shown as chips in labelsView.
     */
    private final List<Label> tagList = new ArrayList<>();

    private String gameId;
    private String communityId;
    private String spreadImageUrl;
    private String sendPosImg;
    private String refreshImg;

    /**
     * Read from the "tab" extra; any value above 0 opens the official page once labels load.
     */
    private int tabType;
    /**
     * Label of the topic page last selected; null until labels load, and the edit button does
     * nothing while it is null.
     */
    private Label mLabel;
    private ViewPager2 viewPager;

    private TextView tvTitle;
    private TabLayout tabLayout;
    private LabelsView labelsView;
    private PopupWindow pwMenu;
    private ImageView ivMessage, ivMainMessage;
    private boolean mRefreshing;

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtils.setTransparentForImageView(this, findViewById(R.id.layout_tool));
    }

    @Override
    protected void initArgs(Bundle bundle) {
        // With no extras every string stays null and tabType stays 0.
        if (bundle != null) {
            gameId = bundle.getString("gameId");
            communityId = bundle.getString("communityId");
            spreadImageUrl = bundle.getString("spreadImageUrl");
            sendPosImg = bundle.getString("sendPosImg");
            refreshImg = bundle.getString("refreshImg");
            tabType = bundle.getInt("tab", 0);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_forum;
    }

    @Override
    protected void initView() {
        // The presenter must be attached before the queries, whose results come back through
        // loadLabel and loadSign.
        mPresenter = new CommunityPresenter();
        mPresenter.attachView(this);
        mPresenter.queryCommunityLabels(communityId);
        // 签到
        if (SyAccount.hasLogin()) {
            mPresenter.signCommunityInfos(communityId, SyAccount.getUserId(this));
        }

        // The spread image is only null-checked, while the other two images also skip empty
        // strings.
        if (spreadImageUrl != null) {
            ImageLoader.loadImage(this, findViewById(R.id.iv_main), spreadImageUrl);
        }
        if (sendPosImg != null && !sendPosImg.isEmpty()) {
            ImageLoader.loadImage(this, findViewById(R.id.iv_edit), sendPosImg);
        }
        if (refreshImg != null && !refreshImg.isEmpty()) {
            ImageLoader.loadImage(this, findViewById(R.id.iv_refresh), refreshImg);
        }

        labelsView = findViewById(R.id.labels_view);
        // Every selection change calls setDisSelect(true); selecting posts the chip's label id,
        // and a deselect posts a null id only if the chip view is no longer selected.
        labelsView.setOnLabelSelectChangeListener((label, data, isSelect, position) -> {
            labelsView.setDisSelect(true);
            if (isSelect) {
                Label l = (Label) data;
                EventBus.getDefault().post(new TopicEvent(l.getLabelId()));
            } else if (!label.isSelected()) {
                EventBus.getDefault().post(new TopicEvent(null));
            }
        });

        tvTitle = findViewById(R.id.tv_title);
        ivMainMessage = findViewById(R.id.iv_message);
        AppBarLayout appbarLayout = findViewById(R.id.app_bar_layout);
        // The title fades in as the app bar collapses: alpha is the absolute offset over the total
        // range, so offset -150 of a range of 300 gives 0.5, and full collapse gives 1.
        appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            int maxOffset = appbarLayout.getTotalScrollRange();
            float percent = Math.abs(verticalOffset) / (float) maxOffset;
            tvTitle.setAlpha(percent);
        });

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        // The pager's first child is the list it scrolls; turning off its overscroll removes the
        // edge effect.
        viewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);

        // 给TabLayout设置分隔线
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        // The tab layout's first child is the strip holding the tab views; this draws a divider
        // between each pair of tabs, inset by 10dp.
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.ic_divider_c0));
        linearLayout.setDividerPadding(ScreenUtils.dp2px(this, 10));

        viewPager.registerOnPageChangeCallback(getChangeCallback());
        // The adapter reads childList live, so it starts with zero pages until loadLabel fills the
        // list and notifies it.
        viewPager.setAdapter(getAdapter());

        int width = ScreenUtils.dp2px(this, 130);
        View contentView = LayoutInflater.from(this).inflate(R.layout.gp_forum_menu, null);
        ivMessage = contentView.findViewById(R.id.iv_message);
        // The menu popup is 130dp wide and as tall as its content, and it is set to be touchable
        // outside.
        pwMenu = new PopupWindow(contentView, width, WindowManager.LayoutParams.WRAP_CONTENT);
        pwMenu.setOutsideTouchable(true);

        findViewById(R.id.tv_expand).setOnClickListener(this);
        findViewById(R.id.iv_edit).setOnClickListener(this);
        findViewById(R.id.iv_refresh).setOnClickListener(this);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_search).setOnClickListener(this);
        findViewById(R.id.btn_menu).setOnClickListener(this);

        contentView.findViewById(R.id.tv_user_center).setOnClickListener(this);
        contentView.findViewById(R.id.tv_message).setOnClickListener(this);
        contentView.findViewById(R.id.tv_record).setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both unread markers, in the popup and on the toolbar, are set from the stored flag each
        // time the screen starts.
        int visible = SySettings.hadUnread(this) ? View.VISIBLE : View.GONE;
        ivMessage.setVisibility(visible);
        ivMainMessage.setVisibility(visible);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_expand) {
            // Switches the chip row between single-line mode and the full set.
            labelsView.setSingleLine(!labelsView.isSingleLine());
        } else if (id == R.id.iv_edit) {
            // 跳转编辑页面
            Bundle bundle = new Bundle();
            bundle.putString("gameId", gameId);
            bundle.putString("communityId", communityId);
            // Before any topic page is known there is no child id to pass, so no editor opens.
            if (mLabel == null) {
                return;
            }
            bundle.putString("childId", mLabel.getLabelId());
            jumpActivity(TopicEditorActivity.class, bundle);
        } else if (id == R.id.iv_refresh) {
            // Refresh makes the same setDisSelect(true) call as a chip change, then posts a
            // TopicEvent built without a label id.
            labelsView.setDisSelect(true);
            EventBus.getDefault().post(new TopicEvent());
        } else if (id == R.id.btn_search) {
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("isRecord", true);
            startActivity(intent);
        } else if (id == R.id.btn_menu) {
            View anchorView = findViewById(R.id.btn_menu);
            // An open popup is dismissed and opened again, so every tap shows it anchored below
            // the button and shifted 95dp toward the start.
            if (pwMenu.isShowing()) {
                pwMenu.dismiss();
            }
            int xOffset = ScreenUtils.dp2px(this, 95);
            pwMenu.showAsDropDown(anchorView, -xOffset, 0, Gravity.START | Gravity.BOTTOM);
        } else if (id == R.id.tv_user_center || id == R.id.tv_message || id == R.id.tv_record) {
            // Each menu item closes the popup before acting.
            if (pwMenu.isShowing()) {
                pwMenu.dismiss();
            }
            if (id == R.id.tv_user_center) {
                if (SyAccount.hasLogin()) {
                    startActivity(new Intent(this, UserCenterActivity.class));
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    // Logged-out users go to login with the target screen in the "class" extra.
                    intent.putExtra("class", UserCenterActivity.class);
                    startActivity(intent);
                }
            } else if (id == R.id.tv_message) {
                // 跳转消息页
                Intent intent = new Intent(this, MainActivity.class);
                // Messages open through MainActivity with the GO_INTERACT action.
                intent.putExtra("action", SyAction.GO_INTERACT);
                startActivity(intent);
            } else if (id == R.id.tv_record) {
                if (SyAccount.hasLogin()) {
                    startActivity(new Intent(this, TopicRecordActivity.class));
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("class", TopicRecordActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void loadLabel(List<Label> labels, boolean isSuccess) {
        // A failed load changes nothing and leaves the pager empty.
        if (isSuccess) {
            List<String> tabName = new ArrayList<>();
            for (Label l : labels) {
                String name = l.getLabelName();
                // Type 0 becomes a chip and type 1 a topic tab; labels of any other type are
                // dropped.
                if (l.getType() == 0) {
                    tagList.add(l);
                } else if (l.getType() == 1) {
                    childList.add(l);
                    tabName.add(name);
                }
            }
            initLabelsView();
            // The adapter only sees the filled list after this notify; without it the pager keeps
            // zero pages.
            if (viewPager.getAdapter() != null) {
                viewPager.getAdapter().notifyDataSetChanged();
            }
            if (tabType > 0) {
                // Index childList.size() is the official page; with 3 topic tabs that is position
                // 3, shown without animation.
                viewPager.setCurrentItem(childList.size(), false);
            }
            // The official name goes last so tab names line up with pager positions: n topic
            // names, then the official tab at n.
            tabName.add(getString(R.string.official));
            // Passing true lets the mediator rebuild the tabs when the adapter's data changes.
            new TabLayoutMediator(tabLayout, viewPager, true, getStrategy(tabName)).attach();
            if (!childList.isEmpty()) {
                // The first topic label is the default target of the edit button, matching page 0.
                mLabel = childList.get(0);
            }
        }
    }

    private void initLabelsView() {
        // Each chip gets state-based text and background colors from its label and shows the label
        // name as its text.
        labelsView.setLabels(tagList, (label, position, data) -> {
            String textColor = data.getLabelTextColor();
            String backColor = data.getLabelBackColor();

            // A ColorStateList uses the first spec that matches, and the empty spec matches every
            // state, so the selected spec must come first.
            int[][] states = new int[2][];
            int[] textColors = new int[2];
            // 第一个参数结合下面的第一个文本颜色
            states[0] = new int[]{android.R.attr.state_selected};
            // 第二个参数结合下面的第二个文本颜色
            states[1] = new int[]{};
            // text_color_selected
            if (textColor == null) {
                textColors[0] = ContextCompat.getColor(this, android.R.color.white);
            } else {
                // textColor must be a form Color.parseColor accepts, such as #RRGGBB, or it throws
                // IllegalArgumentException.
                textColors[0] = Color.parseColor(textColor);
            }
            // text_color_normal
            textColors[1] = ContextCompat.getColor(this, R.color.black_1e);
            // 生成ColorStateList对象
            label.setTextColor(new ColorStateList(states, textColors));

            StateListDrawable stateListDrawable = new StateListDrawable();
            float[] roundRectRadius = new float[8];
            // Eight radii, an x and a y for each of the four corners, all 15dp, shared by both
            // backgrounds.
            Arrays.fill(roundRectRadius, ScreenUtils.dp2px(this, 15));
            RoundRectShape roundRectShape = new RoundRectShape(roundRectRadius, null, null);

            ShapeDrawable normalDrawable = new ShapeDrawable(roundRectShape);
            normalDrawable.setTint(ContextCompat.getColor(this, R.color.gray_e1));

            ShapeDrawable selectedDrawable = new ShapeDrawable(roundRectShape);
            // Selected chips use the label's background color, or blue_f9_main when none is given;
            // unselected chips are gray_e1.
            if (backColor == null) {
                selectedDrawable.setTint(ContextCompat.getColor(this, R.color.blue_f9_main));
            } else {
                selectedDrawable.setTint(Color.parseColor(backColor));
            }
            // StateListDrawable also picks the first matching state, so the catch-all normal
            // drawable must be added last.
            stateListDrawable.addState(states[0], selectedDrawable);
            stateListDrawable.addState(states[1], normalDrawable);

            label.setBackground(stateListDrawable);
            return data.getLabelName();
        });
    }

    @Override
    public void loadSign(boolean success) {
        // Only failure is reported; a successful sign-in is silent.
        if (!success) {
            SyToast.show("签到失败", false);
        }
    }

    private TabLayoutMediator.TabConfigurationStrategy getStrategy(List<String> tabName) {
        // Relies on tabName having one entry per pager position, as loadLabel builds it.
        return (tab, position) -> tab.setText(tabName.get(position));
    }

    private ViewPager2.OnPageChangeCallback getChangeCallback() {
        return new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Topic pages set the edit target and the title and show the tool and chip bars;
                // the official page hides both bars and leaves mLabel at its last topic.
                if (position >= 0 && position < childList.size()) {
                    mLabel = childList.get(position);
                    tvTitle.setText(String.format("无悔华夏 %s", mLabel.getLabelName()));
                    findViewById(R.id.tool_layout).setVisibility(View.VISIBLE);
                    findViewById(R.id.label_layout).setVisibility(View.VISIBLE);
                } else if (position == childList.size()) {
                    tvTitle.setText("无悔华夏 官方");
                    findViewById(R.id.tool_layout).setVisibility(View.GONE);
                    findViewById(R.id.label_layout).setVisibility(View.GONE);
                }
            }
        };
    }

    private FragmentStateAdapter getAdapter() {
        return new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Position childList.size() is the trailing official page, which receives only
                // gameId.
                if (position == childList.size()) {
                    Fragment fragment = new OfficialFragment();
                    Bundle args = new Bundle();
                    args.putString("gameId", gameId);
                    fragment.setArguments(args);
                    return fragment;
                } else {
                    Label label = childList.get(position);
                    Fragment fragment = new TopicFragment();
                    Bundle args = new Bundle();
                    args.putString("communityId", communityId);
                    args.putString("childId", label.getLabelId());
                    args.putString("childName", label.getLabelName());
                    fragment.setArguments(args);
                    ((TopicFragment) fragment).setRefreshListener(() -> labelsView.postDelayed(() -> labelsView.setDisSelect(false), 1000));
                    return fragment;
                }
            }

            @Override
            public int getItemCount() {
                int num = childList.size();
                // No topic labels means no pages at all, the official page included; 3 labels give
                // 4 pages.
                return num > 0 ? num + 1 : 0;
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyMsgEvent(NotifyEvent event) {
        // Only message id "3" drives the unread markers; a clear event hides both, any other shows
        // both.
        if ("3".equals(event.getMsgId())) {
            int visible = event.isClear() ? View.GONE : View.VISIBLE;
            ivMessage.setVisibility(visible);
            ivMainMessage.setVisibility(visible);
        }
    }

}

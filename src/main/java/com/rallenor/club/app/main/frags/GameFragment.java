/*
 * Builds the game home tab: it attaches a GamePresenter, asks for the game list, and each
 * successful result starts the next request. The first game's id drives the community and official
 * news queries, and the first community's id drives the hot topic query. The stored game id,
 * community id and community image values are shared by the click handlers, and the community
 * screen opens only once both ids are set. An app bar offset listener swaps between a compact and
 * an expanded community header, and a refresh event handled while resumed reloads the data and
 * plays a short animation.
 */
package com.rallenor.club.app.main.frags;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.rallenor.club.R;
import com.rallenor.club.app.atlas.AtlasServiceActivity;
import com.rallenor.club.app.base.MvpFragment;
import com.rallenor.club.app.chat.ChatActivity;
import com.rallenor.club.app.common.ImageBrowseActivity;
import com.rallenor.club.app.common.ImagePreviewActivity;
import com.rallenor.club.app.common.bean.resp.Content;
import com.rallenor.club.app.common.decoration.DividerDecoration;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.common.item.IconItem;
import com.rallenor.club.app.community.CommunityActivity;
import com.rallenor.club.app.community.TopicDetailActivity;
import com.rallenor.club.app.community.bean.diff.TopicDiff;
import com.rallenor.club.app.community.bean.resp.Community;
import com.rallenor.club.app.community.bean.resp.TopicList;
import com.rallenor.club.app.game.EmulatorActivity;
import com.rallenor.club.app.game.OfficialDetailActivity;
import com.rallenor.club.app.game.WallpaperActivity;
import com.rallenor.club.app.game.bean.diff.NewsDiff;
import com.rallenor.club.app.game.bean.resp.OfficialNews;
import com.rallenor.club.app.main.adapter.HotTopicAdapter;
import com.rallenor.club.app.main.adapter.NewsAdapter;
import com.rallenor.club.app.main.adapter.ToolAdapter;
import com.rallenor.club.app.main.bean.resp.GameInfo;
import com.rallenor.club.app.main.contract.GameContract;
import com.rallenor.club.app.main.listener.GameListener;
import com.rallenor.club.app.main.presenter.GamePresenter;
import com.rallenor.club.app.search.SearchActivity;
import com.rallenor.club.common.database.DbManager;
import com.rallenor.club.common.event.RefreshEvent;
import com.rallenor.club.common.persistence.SyAccount;
import com.rallenor.club.common.persistence.SySearch;
import com.rallenor.club.tool.ImageLoader;
import com.rallenor.club.utils.ScreenUtils;
import com.rallenor.club.utils.StringUtils;
import com.rallenor.club.utils.syoo.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameFragment extends MvpFragment<GamePresenter> implements GameContract.View, View.OnClickListener {

    private ImageView ivTitle, ivBack, ivTeahouse, ivTeahouseEx;
    private RecyclerView rvTool;

    private final List<IconItem> toolList = new ArrayList<>();
    private ToolAdapter toolAdapter;

    private NewsAdapter newsAdapter;
    private final List<OfficialNews> newsList = new ArrayList<>();

    private View root, teahouse, teahouseEx;
    private TextView tvTeahouseTitle, tvTeahouseTitleEx, tvTeahouseSynopsis;

    private final List<TopicList> topicList = new ArrayList<>();
    private HotTopicAdapter topicAdapter;

    private AppBarLayout appBarLayout;
    /**
     * Set from the first community in loadCommunity. Together with mGameId it decides whether
     * checkCommunity lets any community navigation through.
     */
    private String mCommunityId;
    /**
     * Set from the first game in loadAllGames and null until that succeeds. It is passed to
     * presenter queries and to the first two tool screens.
     */
    private String mGameId;
    private GameListener gameListener;
    private NestedScrollView scrollView;
    private LottieAnimationView lottieView;

    /**
     * These three image values come from the loaded community and are only forwarded as extras to
     * CommunityActivity.
     */
    private String spreadImageUrl;
    private String sendPosImg;
    private String refreshImg;

    @Override
    protected void initView(View view) {
        // The presenter must exist and be attached before quaryAllGames, because its results
        // arrive through this fragment's GameContract.View callbacks.
        mPresenter = new GamePresenter();
        mPresenter.attachView(this);

        root = view;
        ivTitle = view.findViewById(R.id.iv_title);
        ivBack = view.findViewById(R.id.iv_back);
        rvTool = view.findViewById(R.id.rv_tool);
        lottieView = view.findViewById(R.id.lottie_view);
        scrollView = view.findViewById(R.id.scroll_view);

        teahouse = view.findViewById(R.id.teahouse_layout);
        ivTeahouse = teahouse.findViewById(R.id.iv_teahouse);
        tvTeahouseTitle = teahouse.findViewById(R.id.tv_community_title);

        teahouseEx = view.findViewById(R.id.teahouse_expand_layout);
        ivTeahouseEx = teahouseEx.findViewById(R.id.iv_teahouse_ex);
        tvTeahouseTitleEx = teahouseEx.findViewById(R.id.tv_community_title_ex);
        tvTeahouseSynopsis = teahouseEx.findViewById(R.id.tv_community_synopsis);
        // Starts the load chain: the game result requests community and news, and the community
        // result requests hot topics.
        mPresenter.quaryAllGames();

        appBarLayout = view.findViewById(R.id.app_bar_layout);
        // 折叠后剩余高度不超过30dp时显示小尺寸社区栏并隐藏工具栏
        final int normalRange = ScreenUtils.dp2px(getContext(), 30);
        appBarLayout.addOnOffsetChangedListener((layout, offset) -> {
            // 以剩余可见高度做对比
            final int offsetRange = layout.getTotalScrollRange();
            // The offset is 0 when fully expanded and falls to minus the total range when
            // collapsed, so offset + range is the height still visible. With a 300px range and a
            // 90px threshold, an offset of -250 leaves 50, so the compact bar shows and the tools
            // hide. An offset of -100 leaves 200 and shows the expanded layout. isExpand is
            // therefore true when the bar is nearly collapsed.
            final boolean isExpand = (offset + offsetRange) <= normalRange;
            if (isExpand) {
                teahouse.setVisibility(View.VISIBLE);
                teahouseEx.setVisibility(View.GONE);
                rvTool.setVisibility(View.GONE);
            } else {
                teahouse.setVisibility(View.GONE);
                teahouseEx.setVisibility(View.VISIBLE);
                rvTool.setVisibility(View.VISIBLE);
            }
        });
        final EditText editText = view.findViewById(R.id.edit_search);
        // The search action is consumed (returns true) even when the text is empty, so nothing
        // else handles it. Other editor actions return false and keep their default handling.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                final String content = editText.getText().toString();
                if (!StringUtils.isEmpty(content)) {
                    // The box is cleared and the query saved to search history before
                    // SearchActivity opens, so the field is empty on return.
                    editText.setText(null);
                    SySearch.saveSearchRecord(getContext(), content);
                    final Intent intent = new Intent(getContext(), SearchActivity.class);
                    intent.putExtra("search", content);
                    startActivity(intent);
                }
                return true;
            }
            return false;
        });
        initRecyclerView(view);
        teahouse.setOnClickListener(this);
        teahouseEx.setOnClickListener(this);
        view.findViewById(R.id.tv_all).setOnClickListener(this);
    }

    private void initRecyclerView(View view) {
        initToolRecyclerView(view);
        initOfficialRecyclerView(view);
        initTopicRecyclerView(view);
    }

    private void initToolRecyclerView(View view) {
        final LinearLayoutManager toolLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvTool.setLayoutManager(toolLayout);
        toolAdapter = new ToolAdapter(toolList);
        // Positions follow the order of items added in initData, so reordering that list means
        // changing these cases. Cases 0 and 1 pass mGameId, which is still null if the game load
        // has not succeeded.
        toolAdapter.setItemListener(position -> {
            switch (position) {
                case 0:
                    final Intent serviceIntent = new Intent(getContext(), AtlasServiceActivity.class);
                    serviceIntent.putExtra("gameId", mGameId);
                    startActivity(serviceIntent);
                    break;
                case 1:
                    final Intent intent = new Intent(getContext(), EmulatorActivity.class);
                    intent.putExtra("gameId", mGameId);
                    startActivity(intent);
                    break;
                case 2:
                    startActivity(new Intent(getContext(), WallpaperActivity.class));
                    break;
                case 3:
                    final FragmentManager manager = getChildFragmentManager();
                    DialogUtils.showDialog(manager.beginTransaction(), "正在开发中...");
                    break;
                case 4:
                    jumpActivity(ChatActivity.class);
                    break;
                default:
                    break;
            }
        });
        rvTool.setAdapter(toolAdapter);
        // 设置工具栏左右间距
        final int padding = ScreenUtils.dp2px(getContext(), 8);
        final int space = ScreenUtils.dp2px(getContext(), 10);
        rvTool.addItemDecoration(new SpaceLinearDecoration(padding, space));
    }

    private void initOfficialRecyclerView(View view) {
        final RecyclerView rvOfficial = view.findViewById(R.id.rv_official);
        final LinearLayoutManager officialLayout = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        rvOfficial.setLayoutManager(officialLayout);
        newsAdapter = new NewsAdapter(newsList);
        newsAdapter.setItemListener(position -> {
            // Ignores any position outside the current list, so a stale index after a diff update
            // cannot throw.
            if (position >= 0 && position < newsList.size()) {
                final String officialId = newsList.get(position).getOfficialId();
                final Intent intent = new Intent(getActivity(), OfficialDetailActivity.class);
                intent.putExtra("officialId", officialId);
                startActivity(intent);
            }
        });
        rvOfficial.setAdapter(newsAdapter);
        final int space1 = ScreenUtils.dp2px(getContext(), 10);
        rvOfficial.addItemDecoration(new SpaceLinearDecoration(0, 0, space1));
        // A color resource is loaded as a drawable to paint the divider between news rows, added
        // after the spacing decoration.
        final Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.color.gray_e5, null);
        final DividerDecoration divider = new DividerDecoration(drawable);
        rvOfficial.addItemDecoration(divider);
    }

    private void initTopicRecyclerView(View view) {
        final RecyclerView rvTopic = view.findViewById(R.id.rv_recommend);
        final LinearLayoutManager topicLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvTopic.setLayoutManager(topicLayout);
        topicAdapter = new HotTopicAdapter(topicList);
        topicAdapter.setListener(new HotTopicAdapter.HotTopicListener() {
            @Override
            public void onAllClick(int position) {
                // checkCommunity returns true when community data is missing, after showing a
                // toast, so true means stop here.
                if (checkCommunity()) {
                    return;
                }

                // Only the "all" action at position 0 opens the community screen. Other positions
                // are ignored.
                if (position == 0) {
                    final Intent intent = new Intent(getContext(), CommunityActivity.class);
                    intent.putExtra("communityId", mCommunityId);
                    intent.putExtra("gameId", mGameId);
                    intent.putExtra("spreadImageUrl", spreadImageUrl);
                    intent.putExtra("sendPosImg", sendPosImg);
                    intent.putExtra("refreshImg", refreshImg);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemClick(int position) {
                // Guards against positions outside the current topic list before indexing it.
                if (position < 0 || position >= topicList.size()) {
                    return;
                }
                final TopicList topic = topicList.get(position);
                final Intent intent = new Intent(getContext(), TopicDetailActivity.class);
                intent.putExtra("topicId", topic.getTopicId());
                intent.putExtra("title", "热帖");
                startActivity(intent);
                // The topic is recorded as browsed in the local database after the detail screen
                // has been started.
                DbManager.getInstance().browseTopic(topic);
            }

            @Override
            public void onImageClick(List<Content> images, int position) {
                if (images == null || images.isEmpty()) {
                    return;
                }
                // With several images, the browser opens at the tapped position and receives a
                // copy as an ArrayList, as putParcelableArrayListExtra requires. With exactly one
                // image, the preview gets that single entry and position is not used.
                if (images.size() > 1) {
                    final Intent intent = new Intent(getContext(), ImageBrowseActivity.class);
                    intent.putExtra("position", position);
                    intent.putParcelableArrayListExtra("list", new ArrayList<>(images));
                    startActivity(intent);
                } else {
                    final Intent intent = new Intent(getContext(), ImagePreviewActivity.class);
                    intent.putExtra("url", images.get(0));
                    startActivity(intent);
                }
            }
        });
        rvTopic.setAdapter(topicAdapter);
        final int space = ScreenUtils.dp2px(getContext(), 15);
        rvTopic.addItemDecoration(new SpaceLinearDecoration(0, 0, space));
    }

    /**
     * Returns true, after a toast, when StringUtils.isEmpty reports the community or game id as
     * empty. Callers return on true.
     */
    private boolean checkCommunity() {
        if (StringUtils.isEmpty(mCommunityId, mGameId)) {
            showToast("没有社区信息", false);
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause limits refresh handling to while
        // the fragment is resumed. The pair must stay balanced, since EventBus throws on a second
        // register of the same subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        // The insertion order defines the positions handled by the tool click switch in
        // initToolRecyclerView.
        toolList.add(new IconItem(R.drawable.home_btn_self_tool, "自助工具"));
        toolList.add(new IconItem(R.drawable.home_btn_minister_emulator, "名臣模拟器"));
        toolList.add(new IconItem(R.drawable.home_btn_game_wallpaper, "游戏壁纸"));
        toolList.add(new IconItem(R.drawable.home_btn_activity_alarm, "活动闹钟"));
        toolList.add(new IconItem(R.drawable.home_btn_customer, "游戏客服"));
        // The adapter already wraps toolList, so a single range-insert notification for all five
        // items is enough.
        toolAdapter.notifyItemRangeInserted(0, toolList.size());
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // All three views open the community screen with the same extras. Only tv_all also asks
        // for tab 1.
        if (id == R.id.teahouse_layout || id == R.id.teahouse_expand_layout || id == R.id.tv_all) {
            if (checkCommunity()) {
                return;
            }
            final Intent intent = new Intent(getContext(), CommunityActivity.class);
            intent.putExtra("communityId", mCommunityId);
            intent.putExtra("gameId", mGameId);
            intent.putExtra("spreadImageUrl", spreadImageUrl);
            intent.putExtra("sendPosImg", sendPosImg);
            intent.putExtra("refreshImg", refreshImg);
            if (id == R.id.tv_all) {
                intent.putExtra("tab", 1);
            }
            startActivity(intent);
        }
    }

    @Override
    public void loadAllGames(List<GameInfo> data, boolean success) {
        if (success) {
            // Only the first game in the result is used. Its id feeds the listener and both
            // follow-up queries.
            final GameInfo gameInfo = data.get(0);
            mGameId = gameInfo.getGameId();
            if (gameListener != null) {
                gameListener.onGameId(mGameId);
            }
            mPresenter.queryCommunityList(mGameId);
            mPresenter.getOfficialNews(mGameId);

            final String titleUrl = gameInfo.getTitleUrl();
            if (!StringUtils.isEmpty(titleUrl)) {
                ImageLoader.loadImage(getContext(), ivTitle, titleUrl);
            }
            final String publicityUrl = gameInfo.getPublicityUrl();
            if (!StringUtils.isEmpty(publicityUrl)) {
                ImageLoader.loadImage(getContext(), ivBack, publicityUrl);
            }
            final String colorStr = gameInfo.getColorStr();
            if (!StringUtils.isEmpty(colorStr)) {
                // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException for a string it cannot parse.
                root.setBackgroundColor(Color.parseColor(colorStr));
            }
        }
    }

    @Override
    public void loadCommunity(List<Community> data, boolean success) {
        if (success) {
            // Only the first community is used. Its id and images are kept for later navigation
            // before the hot topic query is sent.
            final Community community = data.get(0);
            mCommunityId = community.getCommunityId();
            spreadImageUrl = community.getSpreadImageUrl();
            sendPosImg = community.getSendPosImg();
            refreshImg = community.getRefreshImg();

            final String userId = SyAccount.getUserId(getContext());
            mPresenter.getHotTopic(userId, mCommunityId, 1, 10);

            final String communityName = community.getCommunityName();
            tvTeahouseTitle.setText(communityName);
            tvTeahouseTitleEx.setText(communityName);
            tvTeahouseSynopsis.setText(community.getSynopsis());

            final String imageUrl = community.getImageUrl();
            final String smallImage = community.getSmallImageUrl();
            // The full image goes to the expanded header and the small image to the compact header
            // shown when the bar is collapsed.
            if (imageUrl != null && !imageUrl.isEmpty()) {
                ImageLoader.loadImage(getContext(), ivTeahouseEx, imageUrl);
            }
            if (smallImage != null && !smallImage.isEmpty()) {
                ImageLoader.loadImage(getContext(), ivTeahouse, smallImage);
            }
        }
    }

    @Override
    public void loadOfficialNews(List<OfficialNews> data, boolean success) {
        if (success) {
            // The diff runs against a snapshot copy, because newsList is overwritten next. Updates
            // are dispatched only after the swap, so the adapter binds the new items.
            final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new NewsDiff(new ArrayList<>(newsList), data));
            newsList.clear();
            newsList.addAll(data);
            result.dispatchUpdatesTo(newsAdapter);
        }
    }

    @Override
    public void loadHotTopic(List<TopicList> data, boolean success) {
        if (success) {
            // Same snapshot, replace and dispatch order as the news list, so TopicDiff compares
            // the old topics with the new ones.
            final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new TopicDiff(new ArrayList<>(topicList), data));
            topicList.clear();
            topicList.addAll(data);
            result.dispatchUpdatesTo(topicAdapter);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        // Only position 0 is handled. Hot topics are not queried here directly; they reload
        // through loadCommunity's chained request.
        if (event.getPos() == 0) {
            mPresenter.queryCommunityList(mGameId);
            mPresenter.getOfficialNews(mGameId);
            final String userId = SyAccount.getUserId(getContext());
            // Expands the app bar and scrolls the content to the top so the refreshed data and the
            // animation are visible.
            appBarLayout.setExpanded(true, true);
            scrollView.scrollTo(0, 0);

            lottieView.setVisibility(View.VISIBLE);
            lottieView.playAnimation();

            // After 1500 ms the animation stops and RefreshEvent(-1) is posted. This handler
            // ignores that event because only position 0 acts, so no refresh loop occurs.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                lottieView.cancelAnimation();
                lottieView.setVisibility(View.GONE);
                EventBus.getDefault().post(new RefreshEvent(-1));
            }, 1500);
        }
    }

    /**
     * The listener receives the game id only when loadAllGames succeeds, so it must be set before
     * that result arrives.
     */
    public void setGameListener(GameListener gameListener) {
        this.gameListener = gameListener;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_main_home;
    }
}

/*
 * Shows a goods catalogue as tabbed pages: a ViewPager2 whose first page covers all games and
 * whose other pages each hold a GoodsFragment for one game. Game1Presenter fetches the game list,
 * and loadAllGames diffs it into gameList and forwards the shifted changes to the page adapter.
 * TabLayoutMediator relabels the tabs from the same list. Page count, fragment arguments and tab
 * titles all read gameList, so all three change together.
 */
package com.rallenor.club.app.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.rallenor.club.R;
import com.rallenor.club.app.base.MvpActivity;
import com.rallenor.club.app.goods.frag.GoodsFragment;
import com.rallenor.club.app.main.bean.diff.GameDiff;
import com.rallenor.club.app.main.bean.resp.GameInfo;
import com.rallenor.club.app.main.contract.Game1Contract;
import com.rallenor.club.app.main.presenter.Game1Presenter;
import com.rallenor.club.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsActivity extends MvpActivity<Game1Presenter<Game1Contract.View>> implements Game1Contract.View {

    /**
     * Games in server order, where index i backs page i + 1. It starts empty, so until the first
     * successful load there is just the all-games page.
     */
    private final List<GameInfo> gameList = new ArrayList<>();

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtils.setLightMode(this);
    }

    @Override
    protected void initView() {
        // Attached before quaryAllGames so the reply has a view to reach.
        mPresenter = new Game1Presenter<>();
        mPresenter.attachView(this);
        mPresenter.quaryAllGames();

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager2 viewPager = findViewById(R.id.view_pager);
        // Child 0 of a ViewPager2 is its internal RecyclerView; turning off its overscroll removes
        // the edge glow when swiping past the first or last page.
        viewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.setAdapter(adapter);
        // With autoRefresh true the mediator rebuilds the tabs whenever the adapter is notified,
        // which is how tab titles follow the updates sent in loadAllGames.
        new TabLayoutMediator(tabLayout, viewPager, true, getStrategy()).attach();

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_right).setOnClickListener(v -> {
            Intent intent = new Intent(GoodsActivity.this, GoodsRecordActivity.class);
            startActivity(intent);
        });

    }

    // Page 0 shows all games, the following pages one game each
    private FragmentStateAdapter adapter = new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
        @NonNull
        @Override
        public Fragment createFragment(int position) {
            GoodsFragment goodsFragment = new GoodsFragment();
            // Page 0 gets no arguments; any other page gets the gameId of gameList[position - 1],
            // e.g. position 2 reads the second game.
            if (position > 0) {
                Bundle bundle = new Bundle();
                bundle.putString("gameId", gameList.get(position - 1).getGameId());
                goodsFragment.setArguments(bundle);
            }
            return goodsFragment;
        }

        @Override
        public int getItemCount() {
            return gameList.size() + 1;
        }
    };

    private TabLayoutMediator.TabConfigurationStrategy getStrategy() {
        return (tab, position) -> {
            if (position == 0) {
                tab.setText("全部游戏");
            } else {
                tab.setText(gameList.get(position - 1).getGameName());
            }
        };
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_goods;
    }

    @Override
    public void loadAllGames(List<GameInfo> dataList, boolean loadSucc) {
        // A failed load leaves the current pages and tabs untouched.
        if (loadSucc) {
            // GameDiff receives a copy of the old list because gameList is cleared right after.
            // Example: old [A, B] and new [A, C, B] give an insert at list index 1, which is
            // forwarded as page 2.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new GameDiff(new ArrayList<>(gameList), dataList));
            gameList.clear();
            gameList.addAll(dataList);
            // Updates are sent only after gameList holds the new data, because the adapter reads
            // gameList when it is notified. gameList[i] is page i + 1, so they are shifted past the
            // "all games" page.
            diffResult.dispatchUpdatesTo(new ListUpdateCallback() {
                @Override
                public void onInserted(int position, int count) {
                    adapter.notifyItemRangeInserted(position + 1, count);
                }

                @Override
                public void onRemoved(int position, int count) {
                    adapter.notifyItemRangeRemoved(position + 1, count);
                }

                @Override
                public void onMoved(int fromPosition, int toPosition) {
                    adapter.notifyItemMoved(fromPosition + 1, toPosition + 1);
                }

                @Override
                public void onChanged(int position, int count, Object payload) {
                    adapter.notifyItemRangeChanged(position + 1, count, payload);
                }
            });
        }
    }
}

/*
 * Shows one page of minister atlas entries in a three-column grid with pull-to-refresh and
 * load-more. The entries are filtered by game, minister type, dynasty and level. initArgs reads
 * the filters from the arguments Bundle, and initView attaches a new presenter, builds the grid
 * and asks for page 1. The presenter answers through loadAtlas, which replaces the list for page 1
 * and appends for later pages. atlasList is the adapter's backing list, so each change to it is
 * followed by a matching notify call. Taps go to the AtlasListener set by the host, which must be
 * set before an entry is tapped.
 */
package com.rallenor.club.app.game.frags;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.rallenor.club.R;
import com.rallenor.club.app.atlas.bean.resp.Atlas;
import com.rallenor.club.app.base.MvpFragment;
import com.rallenor.club.app.common.decoration.SpaceGridDecoration;
import com.rallenor.club.app.game.adapter.MinisterAtlasAdapter;
import com.rallenor.club.app.game.contract.MinisterAtlasContract;
import com.rallenor.club.app.game.listener.AtlasListener;
import com.rallenor.club.app.game.presenter.MinisterAtlasPresenter;
import com.rallenor.club.constant.SyAtlas;
import com.rallenor.club.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MinisterAtlasFragment extends MvpFragment<MinisterAtlasPresenter> implements MinisterAtlasContract.View {

    private AtlasListener atlasListener;
    private RefreshLayout mRefreshLayout;
    private MinisterAtlasAdapter atlasAdapter;

    private final List<Atlas> atlasList = new ArrayList<>();

    /**
     * Last page asked for by load-more; loadAtlas puts it back to 1 whenever page 1 arrives.
     */
    private int pageIndex = 1;
    private String gameId;
    private int ministerType;
    private String dynastyStr;
    private String levelStr;

    public void setAtlasListener(AtlasListener atlasListener) {
        this.atlasListener = atlasListener;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        if (bundle != null) {
            gameId = bundle.getString("gameId");
            dynastyStr = bundle.getString("dynastyStr");
            levelStr = bundle.getString("levelStr");
            ministerType = bundle.getInt("ministerType");
            // The first entry stands for "all" and means no filter
            if (SyAtlas.DYNASTY_A[0].equals(dynastyStr)) {
                // A null filter is left out of the request by MinisterAtlasModel, so the server
                // gets no dynasty condition at all.
                dynastyStr = null;
            }
            if (SyAtlas.MINISTER_LEVEL_A[0].equals(levelStr)) {
                levelStr = null;
            }
        }
    }

    @Override
    protected void initView(View rootView) {
        mPresenter = new MinisterAtlasPresenter();
        mPresenter.attachView(this);
        initRecyclerView(rootView);
        mRefreshLayout = rootView.findViewById(R.id.refresh_layout);
        // Load-more stays off until a successful response reports hasMore.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(layout -> mPresenter.queryAtlasInfos(gameId, ministerType, dynastyStr, levelStr, 1));
        // Pre-increment bumps pageIndex before the call, so the first load-more after page 1 asks
        // for page 2, the next for page 3.
        mRefreshLayout.setOnLoadMoreListener(layout -> mPresenter.queryAtlasInfos(gameId, ministerType, dynastyStr, levelStr, ++pageIndex));
        mPresenter.queryAtlasInfos(gameId, ministerType, dynastyStr, levelStr, 1);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_common_refresh_a;
    }

    private void initRecyclerView(View rootView) {
        RecyclerView mRecyclerView = rootView.findViewById(R.id.rv_content);
        final GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        atlasAdapter = new MinisterAtlasAdapter(atlasList);
        atlasAdapter.setItemListener(index -> {
            // Guards against a position that no longer matches the list, such as one reported
            // while a refresh has just cleared it.
            if (index >= 0 && index < atlasList.size()) {
                atlasListener.onAtlasSelected(atlasList.get(index));
            }
        });
        mRecyclerView.setAdapter(atlasAdapter);
        // Spacings are given in dp and converted to pixels for the current screen density.
        int space10 = ScreenUtils.dp2px(getContext(), 10);
        int space15 = ScreenUtils.dp2px(getContext(), 15);
        mRecyclerView.addItemDecoration(new SpaceGridDecoration(space10, space15, 0, space15, 0, space15));
    }

    @Override
    public void loadAtlas(List<Atlas> atlas, int page, boolean hasMore, boolean success) {
        // Only a successful response touches the list or the refresh state.
        if (success) {
            if (page == 1) {
                mRefreshLayout.finishRefresh(100);
            } else if (page > 1) {
                mRefreshLayout.finishLoadMore(100);
            }
            // hasMore decides whether the next swipe up can trigger load-more.
            mRefreshLayout.setEnableLoadMore(hasMore);

            if (page == 1) {
                pageIndex = 1;
                // The count is read before clearing so that the removal covers every old row. For
                // example, with 9 old rows and 12 new ones, rows 0 to 8 are removed and then 12
                // rows are inserted at 0.
                final int itemCount = atlasAdapter.getItemCount();
                atlasList.clear();
                atlasAdapter.notifyItemRangeRemoved(0, itemCount);
                atlasList.addAll(atlas);
                atlasAdapter.notifyItemRangeInserted(0, atlas.size());
            } else if (page > 1) {
                int itemCount = atlasAdapter.getItemCount();
                atlasList.addAll(atlas);
                // The old last row is rebound with payload 1 before the new rows are inserted
                // after it. For example, with 9 rows and 6 new ones, row 8 is changed and rows 9
                // to 14 are inserted.
                atlasAdapter.notifyItemChanged(itemCount - 1, 1);
                atlasAdapter.notifyItemRangeInserted(itemCount, atlas.size());
            }
        }
    }
}

/*
 * Shows a pull-to-refresh list of Atlas entries loaded page by page through AtlasPresenter. The
 * request filters come from the fragment arguments. Refresh and the first load ask for page 1, and
 * load-more asks for the next page. loadAtlas closes the matching spinner, turns load-more on only
 * when more pages exist and the load succeeded, then diffs a new page 1 into the list or appends a
 * later page. Clicks go to the SelectorListener if one is set, otherwise to AtlasDetailActivity.
 */
package com.rallenor.club.app.atlas.frags;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.rallenor.club.R;
import com.rallenor.club.app.atlas.AtlasDetailActivity;
import com.rallenor.club.app.atlas.adapter.AtlasAdapter;
import com.rallenor.club.app.atlas.bean.diff.AtlasDiff;
import com.rallenor.club.app.atlas.bean.req.AtlasReq;
import com.rallenor.club.app.atlas.bean.resp.Atlas;
import com.rallenor.club.app.atlas.contract.AtlasContract;
import com.rallenor.club.app.atlas.presenter.AtlasPresenter;
import com.rallenor.club.app.base.MvpFragment;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.app.community.listener.SelectorListener;
import com.rallenor.club.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class AtlasFragment extends MvpFragment<AtlasPresenter> implements AtlasContract.View {

    /**
     * One builder is reused for every request; each call sets the index and then builds, so the
     * filters stay the same across pages.
     */
    private final AtlasReq.AtlasReqBuilder req = AtlasReq.builder();
    private RefreshLayout mRefreshLayout;
    private AtlasAdapter atlasAdapter;
    private final List<Atlas> atlasList = new ArrayList<>();
    private SelectorListener listener;

    /**
     * Last page number requested; loadAtlas resets it to 1 when page 1 arrives.
     */
    private int pageIndex = 1;

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_common_refresh_a;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        if (bundle != null) {
            this.req
                    .gameId(bundle.getString("gameId"))
                    .atlasType(bundle.getInt("atlasType"))
                    .dynastyStr(bundle.getString("dynastyStr"))
                    .eventStr(bundle.getString("eventStr"))
                    .levelStr(bundle.getString("levelStr"));
        }
    }

    @Override
    protected void initView(View view) {
        // The presenter must exist and be attached before the first query.
        mPresenter = new AtlasPresenter();
        mPresenter.attachView(this);

        initRecyclerView(view);
        mPresenter.queryAtlasInfos(req.index(1).build());

        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        // Load-more stays off until a response reports more pages.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(layout -> mPresenter.queryAtlasInfos(req.index(1).build()));
        // Pre-increment: after page 1 has loaded, the first load-more asks for page 2.
        mRefreshLayout.setOnLoadMoreListener(layout -> mPresenter.queryAtlasInfos(req.index(++pageIndex).build()));
    }

    private void initRecyclerView(View view) {
        RecyclerView rvContent = view.findViewById(R.id.rv_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvContent.setLayoutManager(layoutManager);

        atlasAdapter = new AtlasAdapter(getContext(), atlasList);
        atlasAdapter.setItemListener(i -> {
            // Guards against a click position outside the current list.
            if (i >= 0 && i < atlasList.size()) {
                Atlas atlas = atlasList.get(i);
                // A listener set through setListener takes over clicks, so no detail screen opens.
                if (listener != null) {
                    listener.onAtSelected(3, atlas.getNameStr(), atlas.getAtlasId());
                } else {
                    Intent intent = new Intent(getContext(), AtlasDetailActivity.class);
                    intent.putExtra("atlasId", atlas.getAtlasId());
                    startActivity(intent);
                }
            }
        });
        rvContent.setAdapter(atlasAdapter);
        // Converts 15dp to pixels for the decoration.
        int space = ScreenUtils.dp2px(getContext(), 15);
        rvContent.addItemDecoration(new SpaceLinearDecoration(0, space));
    }

    @Override
    public void loadAtlas(List<Atlas> atlasList, int index, boolean isMore, boolean isLoadSuccess) {
        // An index below 1 finishes neither refresh nor load-more.
        if (index == 1) {
            mRefreshLayout.finishRefresh(100);
        } else if (index > 1) {
            mRefreshLayout.finishLoadMore(100);
        }

        // Both flags must hold. For example, isMore true with a failed load still disables
        // load-more.
        mRefreshLayout.setEnableLoadMore(isMore & isLoadSuccess);

        if (index == 1) {
            pageIndex = 1;
            int itemCount = atlasAdapter.getItemCount();
            // Snapshots the old list before the field is cleared, because the diff compares old
            // and new items.
            List<Atlas> oldList = new ArrayList<>(this.atlasList);
            DiffUtil.DiffResult diffCb = DiffUtil.calculateDiff(new AtlasDiff(oldList, atlasList));
            this.atlasList.clear();
            this.atlasList.addAll(atlasList);
            // The diff is dispatched only after the backing list holds the new items, so the
            // adapter binds the new data.
            diffCb.dispatchUpdatesTo(atlasAdapter);
        } else if (index > 1) {
            int itemCount = atlasAdapter.getItemCount();
            this.atlasList.addAll(atlasList);
            // Refreshes the old last row with payload 0, then inserts the new rows after it. For
            // example, with 20 items and 10 new ones, row 19 is changed and rows 20 to 29 are
            // inserted.
            atlasAdapter.notifyItemChanged(itemCount - 1, 0);
            atlasAdapter.notifyItemRangeInserted(itemCount, atlasList.size());
        }
    }

    /**
     * Set this before the user clicks; clicks read the field each time.
     */
    public void setListener(SelectorListener listener) {
        this.listener = listener;
    }
}

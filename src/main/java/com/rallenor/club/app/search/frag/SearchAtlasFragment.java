/*
 * Shows image atlas search results as one unpaged list: initView requests them at once, a refresh
 * requests them again, and loadAtlas replaces the whole list through a DiffUtil pass. Tapping an
 * item opens the atlas detail screen for that atlas's id.
 */
package com.rallenor.club.app.search.frag;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.rallenor.club.app.atlas.AtlasDetailActivity;
import com.rallenor.club.app.atlas.adapter.AtlasAdapter;
import com.rallenor.club.app.atlas.bean.diff.AtlasDiff;
import com.rallenor.club.app.atlas.bean.resp.Atlas;
import com.rallenor.club.app.common.decoration.SpaceLinearDecoration;
import com.rallenor.club.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 图集
 */
public class SearchAtlasFragment extends AbstractSearchFragment {

    private final List<Atlas> atlasList = new ArrayList<>();
    private AtlasAdapter atlasAdapter;

    @Override
    protected void initView(View root) {
        super.initView(root);
        // Results are not paged, so load-more is turned off. A new search and the retry button
        // refresh, which asks again with the current text.
        mPresenter.getSearchAtlas(req.getSearch());
        refreshLayout.setOnRefreshListener(layout -> mPresenter.getSearchAtlas(req.getSearch()));
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initRecyclerView(RecyclerView view) {
        atlasAdapter = new AtlasAdapter(getContext(), atlasList);
        // atlasList is the list passed to the adapter, so the position indexes the tapped entry.
        atlasAdapter.setItemListener(position -> {
            Intent intent = new Intent(getContext(), AtlasDetailActivity.class);
            Atlas atlas = atlasList.get(position);
            intent.putExtra("atlasId", atlas.getAtlasId());
            startActivity(intent);
        });
        int dp = ScreenUtils.dp2px(getContext(), 15);
        view.addItemDecoration(new SpaceLinearDecoration(0, dp));
        view.setAdapter(atlasAdapter);
    }


    @Override
    public void loadAtlas(List<Atlas> atlasList, boolean haveNext, boolean success) {
        // Ends the refresh animation with a 500 ms delay on every result, success or not.
        refreshLayout.finishRefresh(500);
        if (success) {
            if (atlasList != null && !atlasList.isEmpty()) {
                layoutError.setVisibility(View.GONE);
                btnError.setOnClickListener(null);
                // The diff is computed before this.atlasList is refilled, so it compares the old
                // entries with the new ones.
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(new AtlasDiff(this.atlasList, atlasList));
                this.atlasList.clear();
                this.atlasList.addAll(atlasList);
                // Dispatched after the refill so the adapter sees the new entries when it rebinds.
                result.dispatchUpdatesTo(atlasAdapter);
            } else {
                showEmptyData();
            }
        } else {
            // A failed request shows the network error only when haveNext is true; otherwise the
            // screen is left as it was.
            if (haveNext) {
                showNetworkError();
            }
        }
    }
}
